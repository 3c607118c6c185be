/*
 * Hosts a wallet screen whose header and fragment area switch between a balance view and three
 * profit views (live, invitation, family). onCreate runs initView, then initData, then initEvent.
 * initData fetches wallet info through the repository and caches it in data. Wallet fragment
 * actions swap in a profit fragment, relabel the header and set currentType, which the cash button
 * and returned results read. Back and the left button go through finish, which restores the wallet
 * view while a profit view is showing.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.landelia.doulan.R
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.kotlin.fragment.InvitationAndFamilyProfitFragment
import com.landelia.doulan.kotlin.fragment.LiveProfitFragment
import com.landelia.doulan.kotlin.fragment.WalletFragment
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyWalletActivity : BaseActivity(){

    /**
     * Created in initView and given its listener in initEvent, so initView has to run before
     * initEvent.
     */
    lateinit var walletFragment: WalletFragment
    /**
     * Created on the first live-profit action and reused for every later one.
     */
    var liveProfitFragment: LiveProfitFragment? = null
    /**
     * One instance serves both the invitation and family views; updateType picks which one it
     * shows.
     */
    var invitationAndFamilyProfitFragment: InvitationAndFamilyProfitFragment? = null
    /**
     * Holds the last successful fetch and is read by the header, the fragments and the cash
     * screen; the amounts in it are overwritten by onActivityResult.
     */
    private lateinit var data: MyWalletInfoResponse
    /**
     * When false, finish restores the wallet view instead of closing the activity.
     */
    var isWalletShown: Boolean = true
    // "0" wallet, "1" live profit, "2" invitation profit, "3" family profit
    var currentType = "0"
    /**
     * Built on first use and bound to this activity.
     */
    val repository by lazy { MyWalletRepository(this) }

    override fun finish() {
        if (isWalletShown)
            super.finish()
        else{
            walletFragment.setWalletInfo(data)
            replaceFragment(walletFragment)
            isWalletShown = true
            findViewById<TextView>(R.id.tv_txt).text = "我的蓝钻"
            findViewById<TextView>(R.id.tv_txt1).text = "充值蓝钻"
            findViewById<TextView>(R.id.tv_title).text = "我的钱包"
            findViewById<TextView>(R.id.tv_diamond_count).text = data.data.user_balance
            currentType = "0"
            initData()
        }
    }

    override fun setViewId(): Int = R.layout.activity_wallet
    override fun initData() {
        // Runs on the main thread so the views can be updated directly after the fetch.
        scope.launch(Dispatchers.Main) {
            val info = repository.fetchMyWalletInfo()
            // The code is compared as a string, so only "200" counts as success and data stays
            // unset on any other reply.
            if (info.code == "200"){
                data = info
                findViewById<TextView>(R.id.tv_diamond_count).text = info.data.user_balance
                findViewById<TextView>(R.id.tv_tip_txt).text = info.data.platform_wechat
                walletFragment.setWalletInfo(data)
            }else{
                show(info.msg)
            }
        }
    }

    override fun initView() {
        val relativeLayout = findViewById<RelativeLayout>(R.id.rl_top)
        (relativeLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            MiscUtils.getStatusBarHeight(this)
        walletFragment = WalletFragment()
        replaceFragment(walletFragment)
    }


    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this::onBackClicked)
        findViewById<RoundedImageView>(R.id.rv_btn).setOnClickListener(this::onCashClicked)
        walletFragment.listener = object : WalletFragment.WalletActionListener {
            override fun onAction(action: Int) {
                // Action 1 shows live profit, action 2 shows invitation profit and action 3 shows
                // family profit; each sets currentType to the same digit as a string.
                if (action == 1) {
                    currentType = "1"
                    liveProfitFragment = liveProfitFragment ?: LiveProfitFragment()
                    liveProfitFragment?.setWalletInfo(data)
                    replaceFragment(liveProfitFragment!!)

                    findViewById<TextView>(R.id.tv_txt1).text = "提现"
                    findViewById<TextView>(R.id.tv_txt).text = "直播剩余收益 (元)"
                    findViewById<TextView>(R.id.tv_title).text = "直播收益"
                    findViewById<TextView>(R.id.tv_diamond_count).text = data.data.live_profit_wallet.money
                } else if (action == 2) {
                    currentType = "2"
                    invitationAndFamilyProfitFragment = invitationAndFamilyProfitFragment ?: InvitationAndFamilyProfitFragment()
                    // "1" selects invitation profit in the shared fragment and "2" selects family
                    // profit.
                    invitationAndFamilyProfitFragment?.updateType("1")
                    replaceFragment(invitationAndFamilyProfitFragment!!)
                    invitationAndFamilyProfitFragment?.updateWalletInfo(data)
                    findViewById<TextView>(R.id.tv_txt1).text = "提现"
                    findViewById<TextView>(R.id.tv_txt).text = "邀请剩余收益 (元)"
                    findViewById<TextView>(R.id.tv_title).text = "邀请收益"
                    findViewById<TextView>(R.id.tv_diamond_count).text = data.data.invite_profit_wallet.money
                } else if (action == 3) {
                    currentType = "3"
                    invitationAndFamilyProfitFragment = invitationAndFamilyProfitFragment ?: InvitationAndFamilyProfitFragment()
                    invitationAndFamilyProfitFragment?.updateType("2")
                    replaceFragment(invitationAndFamilyProfitFragment!!)
                    invitationAndFamilyProfitFragment?.updateWalletInfo(data)
                    findViewById<TextView>(R.id.tv_txt1).text = "提现"
                    findViewById<TextView>(R.id.tv_txt).text = "家族剩余收益 (元)"
                    findViewById<TextView>(R.id.tv_title).text = "家族收益"
                    findViewById<TextView>(R.id.tv_diamond_count).text = data.data.org_profit_wallet.money
                }
                // Any action marks the wallet as hidden, so the next back press returns to it.
                isWalletShown = false
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Swaps whatever fragment fills frame_layout; no back-stack entry is added, which is why
        // finish handles going back.
        fragmentTransaction.replace(R.id.frame_layout, fragment)
        fragmentTransaction.commit()
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun onCashClicked(view: View?) {
        val bundle = Intent()
        // currentType "0" opens the balance screen; "1", "2" and "3" open CashActivity with type
        // "4", "5" or "6" and the matching profit amount as balance.
        when(currentType) {
            "0" -> {
                bundle.setClass(this, MyBalanceActivity::class.java)
            }
            "1" -> {
                bundle.setClass(this, CashActivity::class.java)
                bundle.putExtra("type", "4")
                bundle.putExtra("balance", data.data.live_profit_wallet.money)
            }
            "2" -> {
                bundle.setClass(this, CashActivity::class.java)
                bundle.putExtra("type", "5")
                bundle.putExtra("balance", data.data.invite_profit_wallet.money)
            }
            "3" -> {
                bundle.setClass(this, CashActivity::class.java)
                bundle.putExtra("type", "6")
                bundle.putExtra("balance", data.data.org_profit_wallet.money)
            }
        }
        if (::data.isInitialized) bundle.putExtra("data", data)
        // Request code 200; onActivityResult checks only the result code.
        startActivityForResult(bundle, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(R.color.color_e8e8e8).init()
        initView()
        initData()
        initEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On result 200 the returned money replaces the amount of the profit wallet that is
        // showing. For example, with currentType "2" and money "12.50", invite_profit_wallet.money
        // becomes "12.50" and the header shows 12.50.
        if (resultCode == "200".toInt()){
            when(currentType){
                "1" -> this.data.data.live_profit_wallet.money = data?.getStringExtra("money")
                "2" -> this.data.data.invite_profit_wallet.money = data?.getStringExtra("money")
                "3" -> this.data.data.org_profit_wallet.money = data?.getStringExtra("money")
            }
            // The header shows the returned money for every currentType, even "0", where no cached
            // amount is changed.
            findViewById<TextView>(R.id.tv_diamond_count).text = data?.getStringExtra("money")
        }
    }

}
