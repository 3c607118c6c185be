/*
 * Shows the live profit wallet's today and total amounts, and routes four tappable rows to the
 * profit details, diamond conversion and reward screens. Wallet data arrives through
 * setWalletInfo, which may run before or after the view is inflated. For that reason, both that
 * call and initRefreshLayout go through bindWalletText, which does nothing until data has been
 * set.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import com.landelia.doulan.R
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.databinding.FragmentLiveProfitBinding
import com.landelia.doulan.kotlin.activity.LiveProfitDetailsActivity
import com.landelia.doulan.kotlin.activity.MyRewardActivity
import com.landelia.doulan.kotlin.activity.TransformDiamondsActivity

class LiveProfitFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding : FragmentLiveProfitBinding
    /**
     * Last wallet response passed to setWalletInfo. It stays null until then and is read again
     * when the conversion screen opens.
     */
    private var walletInfo: MyWalletInfoResponse? = null

    override fun initAdapter() {

    }


    /**
     * 显示今日收益和累计收益
     *
     */
    private fun bindWalletText() {
        // This does nothing until setWalletInfo has been called. It binds during
        // initRefreshLayout and again on later setWalletInfo calls once the view is inflated.
        if (walletInfo != null) {
            binding!!.todayProfitText.text = walletInfo?.data?.live_profit_wallet?.day_money
            binding!!.totalProfitText.text = walletInfo?.data?.live_profit_wallet?.total_money
        }
    }

    override fun initListeners() {
        // Each lookup is forced with !!, so the fragment's view and all four rows must exist when
        // initListeners runs. Every row routes its clicks to onClick.
        view?.findViewById<RelativeLayout>(com.landelia.doulan.R.id.rl_layout1)!!.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(com.landelia.doulan.R.id.rl_layout2)!!.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(com.landelia.doulan.R.id.rl_layout3)!!.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(com.landelia.doulan.R.id.rl_layout4)!!.setOnClickListener(this)

    }

    override fun initRefreshLayout() {
        bindWalletText()
    }

    override fun initViews() {
        initListeners()
        initRefreshLayout()
    }

    override fun inflateView(): View {
        binding =  FragmentLiveProfitBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onReset() {

    }

    fun setWalletInfo(data: MyWalletInfoResponse) {
        walletInfo = data
        // Binding is skipped while the view is not inflated yet, and initRefreshLayout binds the
        // stored data later.
        if (::binding.isInitialized) bindWalletText()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //今日收益
            R.id.rl_layout1 -> {
                //收益明细
               val  intent = Intent(activity, LiveProfitDetailsActivity::class.java)
                // Both detail rows open the same activity and differ only in the type extra: 1
                // here and 2 for the cumulative row.
                intent.putExtra("type","1")
                startActivity(intent)
            }
            //累积收益
            R.id.rl_layout2 -> {
                //收益明细
                val  intent = Intent(activity, LiveProfitDetailsActivity::class.java)
                intent.putExtra("type","2")
                startActivity(intent)
            }
            //转换钻石
            R.id.rl_layout3 -> {
                var  intent = Intent(activity, TransformDiamondsActivity::class.java)
                intent.putExtra("type","1")
                // The money balance is passed on, not the day or total amount. It is null when no
                // wallet info has been set.
                val profitMoney = walletInfo?.data?.live_profit_wallet?.money
                intent.putExtra("money",profitMoney)
                // Started for a result with request code 200.
                startActivityForResult(intent,"200".toInt())
            }
            //我的奖励
            R.id.rl_layout4 -> {
                startActivity(Intent(activity, MyRewardActivity::class.java))
            }
        }
    }
}
