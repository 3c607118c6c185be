/*
 * Shows a list of amounts that the user can pick to exchange one of several profit balances
 * through MyWalletRepository. onCreate runs initData, initView and initEvent in that order.
 * initData maps the incoming "type" extra to a request code, loads the amount list, and wires each
 * item click to a single confirm dialog. Confirming sends the exchange request, updates the shown
 * balance, and sets a result that carries the new money back to the caller.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.landelia.doulan.R
import com.landelia.doulan.adapter.TransformDiamondsAdapter
import com.landelia.doulan.dialog.WithdrawDiamondDialog
import com.landelia.doulan.kotlin.repository.MyWalletRepository

import kotlinx.android.synthetic.main.activity_transform_diamonds.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransformDiamondsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created lazily on the first item click and kept for later clicks.
     */
    var withdrawDialog: WithdrawDiamondDialog? = null

    var diamondList = ArrayList<Int>()

    val repository: MyWalletRepository by lazy { MyWalletRepository(this) }

    /**
     * initData always overwrites this with the raw "type" extra, so an extra other than "1", "2"
     * or "3" is sent to the server unchanged rather than falling back to "10".
     */
    var profitType = "10"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.initData()
        this.initView()
        this.initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_transform_diamonds
    }

    override fun initData() {
        // The screen requires a "type" extra; if it is missing, the !! throws a
        // NullPointerException.
        profitType = intent.getStringExtra("type")!!
        // Maps the screen type to a request code and labels the matching balance, e.g. "2" becomes
        // "11".
        when (profitType) {
            "1" -> {
                profitType = "10"
                tv_type_profit.text = "直播收益余额"
            }
            "2" -> {
                profitType = "11"
                tv_type_profit.text = "邀请收益余额"
            }
            "3" -> {
                profitType = "12"
                tv_type_profit.text = "家族收益余额"
            }
        }

        // The list gets an adapter only when the response code is "200"; otherwise the message is
        // shown and the list stays empty.
        scope.launch(Dispatchers.Main) {
            val rsp = repository.fetchTransformDiamonds()

            if (rsp.code == "200") {
                rv_list.adapter =
                    TransformDiamondsAdapter(rsp.data.profit_ratio.toInt(), rsp.data.list as ArrayList<Int>)
                (rv_list.adapter as TransformDiamondsAdapter).listener = object : TransformDiamondsAdapter.OnItemClickListener {
                    override fun onSelect(price: Int) {
                        // One dialog is reused across item clicks; its listener is replaced on
                        // each click, so a confirm always uses the latest price.
                        if (withdrawDialog == null) {
                            withdrawDialog = WithdrawDiamondDialog(this@TransformDiamondsActivity)
                        }
                        withdrawDialog?.listener = object : WithdrawDiamondDialog.WithdrawConfirmListener {
                            override fun onConfirm() {
                                scope.launch(Dispatchers.Main) {
                                    val responseMoney =
                                        repository.fetchDiamondOrMoneyExchangeByType(price.toString(), profitType)

                                    if (responseMoney.code == "200") {
                                        tv_money.text = "¥ ${responseMoney.data.user_profit_money}"
                                        val intent = Intent()
                                        intent.putExtra("money", responseMoney.data.user_profit_money)
                                        // The caller receives result code 200 and reads the
                                        // updated balance from the "money" extra.
                                        setResult("200".toInt(), intent)
                                        this@TransformDiamondsActivity.show(responseMoney.msg)
                                    } else {
                                        this@TransformDiamondsActivity.show(responseMoney.msg)
                                    }

                                    // The dialog is dismissed whether or not the exchange
                                    // succeeded.
                                    withdrawDialog?.dismiss()
                                }
                            }
                        }
                        withdrawDialog?.show()
                        // The shown amount is the price times ten, e.g. price 3 shows "30",
                        // and is set after the dialog is shown.
                        withdrawDialog?.setMoney((price * 10).toString())
                    }
                }
                rv_list.adapter?.notifyDataSetChanged()
            } else {
                this@TransformDiamondsActivity.show(rsp.msg)
            }

        }

        val manager: LinearLayoutManager = lib.recyclerview.LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_list.layoutManager = manager
    }

    override fun initView() {
        tv_title.text = "兑换蓝钻"
        // Starts from the balance passed in by the caller; a successful exchange replaces this
        // text with the server value.
        tv_money.text = "¥ ${intent.getStringExtra("money")}"
    }

    override fun initEvent() {
        right_btn.setOnClickListener(this)
        left_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_btn -> {
                val intent = Intent(this, GetMoneyORGetDiamondActivity::class.java)
                // Forwards the original "type" extra, not the mapped profitType.
                intent.putExtra("type", getIntent().getStringExtra("type"))
                startActivity(intent)
            }
            R.id.left_btn -> {
                finish()
            }
        }
    }
}
