package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.bean.CashTypeItem

/**
 * data is scanned once in onCreate; each row reports its stored item through listner.
 */
class UnbindWithdrawalDialog(
    var data : List<CashTypeItem>, context: Context, var listner: WithdrawListener
) : BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {
    /**
     * Set only for a method "1" item with a non-empty account; while it is null, a tap on aliLL
     * does nothing.
     */
    var aliItem:CashTypeItem? = null

    var wechatItem:CashTypeItem? = null

    var bankItem:CashTypeItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unbind_withdrawal)
        // Listeners are attached to all three rows whether or not bindCashTypes later makes them
        // visible.
        initEvent()

        bindCashTypes()
    }

    /**
     * Method "1" and "3" items qualify on a non-empty account, and method "2" items on a non-empty
     * unique_no. Other method values are ignored. A later qualifying item with the same method
     * replaces the earlier one.
     */
    fun bindCashTypes(){
        for (item in data){

            when(item.method){
                "1"->{
                    if(item.account.length > 0){
                        aliItem = item
                        findViewById<LinearLayout>(R.id.aliLL).visibility = View.VISIBLE
                    }
                }

                "2"->{
                    if(item.unique_no.length > 0){
                        wechatItem = item
                        findViewById<LinearLayout>(R.id.wechatLL).visibility = View.VISIBLE
                    }
                }

                "3"->{
                    if(item.account.length > 0){
                        bankItem = item
                        findViewById<LinearLayout>(R.id.bankLL).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun initEvent() {
        findViewById<LinearLayout>(R.id.bankLL).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.aliLL).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wechatLL).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismiss()

            R.id.bankLL->{

                // Selecting a row does not dismiss the dialog; the listener must do so if needed.
                bankItem?.let { listner.onSelect(it) }
            }

            R.id.aliLL->{
                aliItem?.let { listner.onSelect(it) }
            }

            R.id.wechatLL->{
                wechatItem?.let { listner.onSelect(it) }
            }
        }
    }


    /**
     * onSelect receives the exact CashTypeItem found in data for the tapped row.
     */
    interface WithdrawListener {

        fun onSelect(item: CashTypeItem)
    }

}
