/*
 * Converts the user's cash balance into blue diamonds at ten diamonds per yuan. The balance
 * arrives as a string extra. It sets the maximum, shown as a hint and enforced as an input filter.
 * A text watcher keeps the submit button style, the hasText flag and the cost notice in sync with
 * the entry. On submit, the amount is validated and sent to the repository as yuan, and the screen
 * closes with RESULT_OK on success.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.WithdrawalDetailsRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.RangeInputFilter
import kotlinx.android.synthetic.main.activity_exchange_diamands.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExchangeDiamandsActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    private val repository by lazy { WithdrawalDetailsRepository(this) }

    lateinit var balance: String
    /**
     * Guards against launching a second request while one is in flight. It is reset on validation
     * failure or a non-200 response, but stays set on success because the screen finishes.
     */
    var submitting = false
    /**
     * Updated by afterTextChanged. submitExchange returns silently while it is false.
     */
    var hasText = false

    private fun close() {
        finish()
    }

    //全部兑换
    private fun fillMaxAmount() {

        // The maximum is truncated to whole diamonds. For example, balance "12.35" gives 123.5,
        // which becomes 123.
        exchange_edit.setText((balance.toDouble() * 10).toInt().toString())
        exchange_edit.setSelection(exchange_edit.text.length)
    }

    //确认兑换
    private fun submitExchange() {
        if (!hasText) return

        if (submitting) return

        submitting = true

        val content = exchange_edit.text.toString()
        if (isEmpty(content)) {
            submitting = false
            show("请输入您要兑换的蓝钻")
            return
        }

        if (content.toInt() == 0) {
            submitting = false
            show("输入蓝钻不能为0")
            return
        }

        scope.launch(Dispatchers.Main) {
            // The amount is sent in yuan. For example, 35 diamonds become "3.5".
            repository.exchangeCash("1", (content.toDouble() / 10).toString()).apply {
                if (code.equals("200")) {
                    setResult(Activity.RESULT_OK)
                    show(msg)
                    // Subtracts the spent yuan from the balance. For example, 12.35 - 35/10 =
                    // 8.85. The edit text still holds the submitted amount at this point.
                    balance = MiscUtils.formatTwoDecimals(balance.toDouble() - exchange_edit.text.toString().toDouble() / 10)

                    tv_balance.text = balance
                    exchange_edit.setText("")

                    finish()
                } else {
                    show(msg)
                    submitting = false
                }
            }
        }
    }

    /**
     * The button takes its active style only for a non-empty, non-zero amount. The zero case and
     * the empty case both fall back to the inactive style.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = exchange_edit.text.toString()

        if (!isEmpty(text)) {
            if (text.toInt() != 0) {
                commit_btn.setBackgroundResource(R.drawable.commit_s)
                commit_btn.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                commit_btn.setBackgroundResource(R.drawable.commit_d)
                commit_btn.setTextColor(ContextCompat.getColor(this, R.color.dialog_content))
            }
        } else {
            commit_btn.setBackgroundResource(R.drawable.commit_d)
            commit_btn.setTextColor(ContextCompat.getColor(this, R.color.dialog_content))
        }

        hasText = exchange_edit.text.isNotEmpty()

        // Collapses entries like "00" to "0". The setText call re-enters this method with a single
        // character, so the collapse does not repeat.
        if (!isEmpty(text) && text.length > 1 && text.toInt() == 0) {
            exchange_edit.setText("0")
            exchange_edit.setSelection(exchange_edit.length())
        }

        if (text.isEmpty()) {
            tv_notice.text = "每0.1元可兑换1个蓝钻"
        } else {
            // The cost is the diamond count divided by 10. For example, "35" shows ¥ 3.50 if
            // formatTwoDecimals pads to two places.
            tv_notice.text = "消耗: ¥ ${MiscUtils.formatTwoDecimals(text.toDouble() / 10)}"
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun setViewId(): Int = R.layout.activity_exchange_diamands

    override fun initData() {
        balance = intent.getStringExtra("balance")
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        commit_btn.setOnClickListener(this)
        all_btn.setOnClickListener(this)

        exchange_edit.addTextChangedListener(this)
    }

    override fun initView() {
        // This uses the same truncation as fillMaxAmount, so the hint and the "all" button agree
        // on the maximum.
        val maxBalance = (balance.toDouble() * 10).toInt().toString()
        tv_title.text = "兑换蓝钻"
        tv_balance.text = balance

        exchange_edit.hint = "最多可兑换${maxBalance}蓝钻"
        // The lower bound is 1 when at least one yuan is available, otherwise 0, with maxBalance
        // as the upper bound.
        if (balance.toDouble() >= 1)
            exchange_edit.filters = arrayOf(RangeInputFilter("1", maxBalance))
        else
            exchange_edit.filters = arrayOf(RangeInputFilter("0", maxBalance))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> close()
            R.id.commit_btn -> submitExchange()
            R.id.all_btn -> fillMaxAmount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must come first because initView reads balance.
        initData()
        initView()
        initEvent()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up of Back is intercepted. Other key events fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    class EmptyRunnable : Runnable {
        override fun run() {
        }
    }
}
