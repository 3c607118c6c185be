/*
 * Asks the user to confirm exchanging a given amount. Confirm reports the amount to a
 * DiamondExchangeListener, and cancel dismisses. setAmount may be called before or after show; the
 * prompt text is written only once the text view exists.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.landelia.doulan.R

class MyProfitExchangeDiamondDialog(context: Context) : BaseDialog(context) {

    interface DiamondExchangeListener {
        fun onAmountSelected(amount: Int)
    }

    private var amount: Int = 0
    private var tvTips: TextView? = null
    /**
     * Must be set before confirm is tapped, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var listener: DiamondExchangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_my_profit_exchange_diamond)
        tvTips = findViewById(R.id.tv_tips)
        initEvent()
    }

    fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(it)
        }
        findViewById<TextView>(R.id.tv_determine).setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        // Passes the last value given to setAmount, or 0 if none was given. The dialog stays open.
        listener.onAmountSelected(amount)
    }

    fun setAmount(amount: Int) {
        this.amount = amount
        // Before onCreate, tvTips is null, so only the amount is stored and the prompt keeps its
        // layout text.
        tvTips?.text = "确定要兑换${amount}蓝钻吗？"

    }
}
