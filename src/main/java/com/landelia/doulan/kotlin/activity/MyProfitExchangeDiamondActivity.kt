/*
 * Lets the user exchange profit balance for diamonds. The balance comes from the intent, and
 * loadExchangeList then fills the adapter with the server's option list and profit ratio. Tapping
 * an option opens the dialog with that value multiplied by exchangeRatio. Choosing an amount in
 * the dialog sends it back divided by the same ratio to the exchange request. exchangeRatio is the
 * state shared by the adapter, the dialog and the request, so all three agree only after the list
 * has loaded.
 */
package com.landelia.doulan.kotlin.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.WalletExchangeListAdapter
import com.landelia.doulan.dialog.MyProfitExchangeDiamondDialog
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_my_profit_exchange_diamond.*
import kotlinx.coroutines.launch

/**
 * 我的收益 > 兑换钻石页面
 */
@SuppressLint("SetTextI18n")
class MyProfitExchangeDiamondActivity : BaseActivity() {

    private var profitBalance = ""
    /**
     * Stays 1 until loadExchangeList succeeds. Both the dialog amount and the exchange request are
     * scaled by this value.
     */
    private var exchangeRatio = 1

    /**
     * Built on first use. The listener sends the amount chosen in the dialog to exchangeDiamonds.
     */
    private val exchangeDialog by lazy {
        MyProfitExchangeDiamondDialog(this).apply {
            listener = object : MyProfitExchangeDiamondDialog.DiamondExchangeListener {
                override fun onAmountSelected(amount: Int) {
                    exchangeDiamonds(amount)
                }
            }
        }
    }

    // Created with the default ratio; the real ratio arrives with the exchange list
    private val adapter = WalletExchangeListAdapter(exchangeRatio, ArrayList()) { showExchangeDialog(it) }

    private val walletRepository by lazy { MyWalletRepository(this) }

    override fun initData() {
        // Defaults to "0" when the extra is missing. Only the label changes after an exchange;
        // this field keeps its first value.
        profitBalance = intent.getStringExtra(keyProfitBalance) ?: "0"
        loadExchangeList()
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_exchange_record.setOnClickListener { openExchangeRecord() }
    }

    override fun initView() {
        (rl_title_bar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            MiscUtils.getStatusBarHeight(this)
        tv_balance.text = "￥${profitBalance}"
        exchange_list.layoutManager = lib.recyclerview.LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        exchange_list.adapter = adapter
    }


    override fun setViewId() = R.layout.activity_my_profit_exchange_diamond

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8)
            .init()
        initData()
        initView()
        initEvent()
    }


    /**
     * The adapter's value is scaled for display. For example, 10 with a ratio of 100 sets the
     * dialog amount to 1000.
     */
    private fun showExchangeDialog(index: Int) {
        exchangeDialog.show()
        exchangeDialog.setAmount(index * exchangeRatio)
    }

    private fun loadExchangeList() {
        scope.launch {
            try {
                val data = walletRepository.fetchTransformDiamonds()
                if (data.code == "200") {
                    // The same ratio goes to the adapter, so the list labels and the dialog amount
                    // use one multiplier.
                    exchangeRatio = data.data.profit_ratio.toInt()
                    adapter.updateData(exchangeRatio, data.data.list as ArrayList<Int>)
                } else {
                    show(data.msg)
                }
            } catch (e: Throwable) {
                show("" + e.message)
            }
        }
    }

    private fun openExchangeRecord() {
        startActivity(Intent(this, MyProfitExchangeDiamondRecordActivity::class.java))
    }

    private fun exchangeDiamonds(selectedAmount: Int) {
        // The dialog is dismissed before the request starts, so it closes whether or not the
        // exchange succeeds.
        exchangeDialog.dismiss()
        scope.launch {
            try {
                // Undoes the scaling from showExchangeDialog, so 1000 with ratio 100 sends "10".
                // Integer division drops any remainder.
                val data = walletRepository.fetchDiamondOrMoneyExchange((selectedAmount / exchangeRatio).toString())
                if (data.code == "200") {
                    show(data.msg)
                    // Shows the balance the server returns instead of subtracting the amount
                    // locally.
                    tv_balance.text = "￥${data.data.user_profit_money}"
                } else {
                    show(data.msg)
                }
            } catch (e: Throwable) {
                // request failures show as a toast with the exception message
                show("" + e.message)
            }
        }
    }

    companion object {
        /**
         * Extra key for the balance string supplied by the caller.
         */
        const val keyProfitBalance = "key_profit_balance"
    }
}
