/*
 * Asks the user to confirm exchanging an amount of blue diamonds and shows that amount in
 * tv_money. Confirm calls the lateinit listener, which must be set first, and does not close the
 * dialog; cancel only closes it.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.landelia.doulan.R

class WithdrawDiamondDialog(context: Context) : BaseDialog(context) {
    interface WithdrawConfirmListener {
        fun onConfirm()
    }

    lateinit var listener: WithdrawConfirmListener
    private var money = "0"

    /**
     * Writes to tv_money at once, so the layout must already be set; the value is also kept so
     * that initEvent can show it on creation.
     */
    fun setMoney(money: String) {
        this.money = money
        val moneyView = findViewById<TextView>(R.id.tv_money)
        moneyView.text = "确定要兑换${money}蓝钻吗？"
    }

    fun initEvent() {
        val moneyView = findViewById<TextView>(R.id.tv_money)
        moneyView.text = "确定要兑换${money}蓝钻吗？"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tv_determine).setOnClickListener {
            listener.onConfirm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_diamond)
        initEvent()
    }

}
