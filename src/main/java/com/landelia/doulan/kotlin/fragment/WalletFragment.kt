/*
 * Shows three wallet balances and today's withdrawal count, and passes taps on three rows to a
 * listener as action codes 1 to 3. Data comes in through setWalletInfo, which stores the response
 * and redraws. initViews attaches the click handlers and then calls refreshViews through
 * initRefreshLayout. That call draws nothing until a response has been stored.
 */
package com.landelia.doulan.kotlin.fragment

import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.databinding.FragmentWalletBinding

class WalletFragment : BaseFragment(), View.OnClickListener {

    interface  WalletActionListener {
        fun onAction(action: Int)
    }

    lateinit var binding: FragmentWalletBinding
    /**
     * Must be set before any row is tapped, because onClick dereferences it with !!.
     */
    var listener: WalletActionListener? = null

    override fun initAdapter() {

    }

    override fun initListeners() {
        binding.row1.setOnClickListener(this)
        binding.row2.setOnClickListener(this)
        binding.row3.setOnClickListener(this)
    }

    private var walletInfo: MyWalletInfoResponse? = null

    fun setWalletInfo(data: MyWalletInfoResponse) {
        walletInfo = data
        refreshViews()
    }

    private fun refreshViews() {
        if (walletInfo == null) {
            return
        }
        // For example, withdraw_apply 1 and total_withdraw 3 show as "今日提现次数: 1/3"; a null part is
        // concatenated as the text "null".
        binding.takeOutMoney.text = "今日提现次数: " + walletInfo?.data?.withdraw_apply + "/" + walletInfo?.data?.total_withdraw

        binding.liveProfit.text = walletInfo?.data?.live_profit_wallet?.money
        binding.secondaryProfit.text = walletInfo?.data?.invite_profit_wallet?.money
        binding.familyProfit.text = walletInfo?.data?.org_profit_wallet?.money
    }

    override fun onReset() {

    }

    override fun inflateView(): View {
        binding = FragmentWalletBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        initListeners()
        initRefreshLayout()
    }

    override fun initRefreshLayout() {
        refreshViews()
    }

    override fun onClick(v: View?) {
        // Any view other than the three rows, including null, is ignored.
        when (v?.id) {
            R.id.row1 -> {
                listener!!.onAction(1)
            }
            R.id.row2 -> {
                listener!!.onAction(2)
            }
            R.id.row3 -> {
                listener!!.onAction(3)
            }
        }
    }


}
