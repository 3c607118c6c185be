/*
 * Shows today's profit and total profit for one of two wallets, and opens the matching detail
 * screen or the diamond-transfer screen. Before the views are built, the host calls updateType,
 * where "1" reads invite_profit_wallet and "2" reads org_profit_wallet, and updateWalletInfo.
 * initViews then sets the heading, fills in the amounts and wires up the two click targets.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.landelia.doulan.R
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.databinding.FragmentInvitationAndFamilyProfitBinding
import com.landelia.doulan.kotlin.activity.FamilyDetailsActivity
import com.landelia.doulan.kotlin.activity.InvitationDetailsActivity
import com.landelia.doulan.kotlin.activity.TransformDiamondsActivity

class InvitationAndFamilyProfitFragment : BaseFragment(), View.OnClickListener {

  lateinit var binding : FragmentInvitationAndFamilyProfitBinding

  /**
   * Must be set through updateType before initViews runs, or reading it throws. Any other value
   * leaves the heading and amounts unset, but the profit card still opens
   * TransformDiamondsActivity, with no extras.
   */
  lateinit var type: String

  override fun initAdapter() {

  }

  override fun initListeners() {
    binding.profitCardOne.setOnClickListener(this)
    view?.findViewById<RelativeLayout>(R.id.rl_layout2)!!.setOnClickListener(this)
  }

  override fun initRefreshLayout() {
    if (type == "1") {
      binding.profitValue.setText("邀请详情")
    }
    if (type == "2") {
      binding.profitValue.setText("主播详情")
    }
    // Uses whatever walletInfo holds at this moment. If updateWalletInfo is called later, call
    // updateMoney again.
    updateMoney()
  }

  override fun onReset() {

  }

  override fun initViews() {
    initAdapter()
    initRefreshLayout()
    initListeners()
  }

  fun updateType(type: String) {
    this.type = type
  }

  override fun inflateView(): View {
    // binding is created here, so initListeners and initRefreshLayout depend on this running
    // first.
    binding=FragmentInvitationAndFamilyProfitBinding.inflate(inflater)
    return binding.root
  }

  /**
   * Stays null until updateWalletInfo is called, and while it is null updateMoney leaves the text
   * unchanged.
   */
  private var walletInfo: MyWalletInfoResponse? = null

  fun updateWalletInfo(data: MyWalletInfoResponse) {
    // Only stores the data; nothing on screen changes until updateMoney runs.
    walletInfo = data
  }

  fun updateMoney() {


    if (walletInfo != null) {
      if (type == "1") {
        binding.toDayProfit.setText(walletInfo?.data?.invite_profit_wallet?.day_money)
        binding.myTotalProfit.setText(walletInfo?.data?.invite_profit_wallet?.total_money)
      } else if (type == "2") {
        binding.toDayProfit.setText(walletInfo?.data?.org_profit_wallet?.day_money)
        binding.myTotalProfit.setText(walletInfo?.data?.org_profit_wallet?.total_money)
      }
    }
  }


  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.rl_layout2 -> {

        if (type == "1") {
          startActivity(Intent(activity, InvitationDetailsActivity::class.java))
        } else if (type == "2") {
          startActivity(Intent(activity, FamilyDetailsActivity::class.java))
        }
      }
      R.id.profit_card_one -> {

        val intent = Intent(activity, TransformDiamondsActivity::class.java)
        if (type == "1") {
          // The invitation wallet is passed on as type "2" and the org wallet as type "3". money
          // is null when walletInfo or its nested fields are missing.
          intent.putExtra("type", "2")
          intent.putExtra("money", walletInfo?.data?.invite_profit_wallet?.money)
        } else if (type == "2") {
          intent.putExtra("type", "3")
          intent.putExtra("money", walletInfo?.data?.org_profit_wallet?.money)
        }
        // Request code 200 identifies this launch when its result comes back.
        startActivityForResult(intent, "200".toInt())
      }

    }
  }


}
