/*
 * Lets the user withdraw their balance to a bound payout account. On create it reads the "balance"
 * extra and loads the cash types through withdrawalRepository. It records whether any item is
 * bound, meaning it has a non-empty w_nickname, and redraws the page from that state. Typing in
 * the amount field runs afterTextChanged, which sets canCommit against the type's minimum, and
 * commitWithdraw then checks the bound item, the amount and the fee before calling exchangeCash.
 * Binding an Alipay item runs the auth flow on the IO dispatcher and sends the auth code through
 * liveIncomeRepository. Binding and unbinding both end by reloading the cash types.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alipay.sdk.app.AuthTask
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.bean.CashType
import com.landelia.doulan.bean.CashTypeItem
import com.landelia.doulan.dialog.ChooseCashTypeDialog
import com.landelia.doulan.dialog.UnbindCashTypeDialog
import com.landelia.doulan.kotlin.repository.LiveIncomeRepository
import com.landelia.doulan.kotlin.repository.WithdrawalDetailsRepository
import com.landelia.doulan.newpro.module.get_money.AlipayAuthUtils
import com.landelia.doulan.newpro.module.get_money.AuthResult
import com.landelia.doulan.util.DecimalInputFilter
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.RangeInputFilter
import com.landelia.doulan.util.SoftKeyBoardWatcher
import com.landelia.doulan.widget.view.MediumTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CashOldActivity : BaseActivity(), View.OnClickListener, TextWatcher,
    SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener {

    /**
     * Set only by afterTextChanged, when the amount reaches wd_min_money; commitWithdraw returns
     * at once while it is false.
     */
    var canCommit = false
    /**
     * Blocks double submission: commitWithdraw sets it first and clears it on every rejected check
     * and on a server error, but leaves it set on success because the page then finishes.
     */
    var committing = false
    /**
     * Kept so that a keyboard hide or a successful unbind can dismiss the dialog that is showing.
     */
    var unbindDialog: UnbindCashTypeDialog? = null

    lateinit var balance: String
    /**
     * Stays null until loadCashType gets code "200"; most handlers do nothing while it is null.
     */
    var cashType: CashType? = null
    /**
     * Cached result of computeHasBoundAccount, refreshed on every successful load.
     */
    var hasBoundAccount = false

    val appId =
        "YOUR_ALIPAY_APP_ID"

    val privateKey =
        "YOUR_RSA2_PRIVATE_KEY"
    val partnerId = "YOUR_ALIPAY_PID"
    /**
     * Captured once when the activity object is built, so every auth request from this instance
     * reuses the same value.
     */
    val timestamp = "" + System.currentTimeMillis()

    /**
     * Lazy, so each repository is created with this activity on first use.
     */
    val liveIncomeRepository by lazy { LiveIncomeRepository(this) }

    val withdrawalRepository by lazy { WithdrawalDetailsRepository(this) }

    override fun setViewId(): Int {
        return R.layout.activity_cash
    }

    /**
     * Restyles the commit button on every edit; with minimum "10", "9" gives the disabled style
     * and canCommit false, while "10" enables it.
     */
    override fun afterTextChanged(s: Editable?) {
        val edit_string = findViewById<EditText>(R.id.cash_edit).text.toString()
        if (!isEmpty(edit_string)) {
            // With no cash type loaded the minimum falls back to "0", so any non-empty amount
            // passes.
            if (edit_string.toDouble() >= (cashType?.wd_min_money ?: "0").toDouble()) {
                findViewById<MediumTextView>(R.id.commit_btn).setBackgroundResource(R.drawable.commit_s)
                findViewById<MediumTextView>(R.id.commit_btn).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                canCommit = true
            } else {
                findViewById<MediumTextView>(R.id.commit_btn).setBackgroundResource(R.drawable.commit_d)
                findViewById<MediumTextView>(R.id.commit_btn).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.dialog_content
                    )
                )
                canCommit = false
            }
        } else {
            findViewById<MediumTextView>(R.id.commit_btn).setBackgroundResource(R.drawable.commit_d)
            findViewById<MediumTextView>(R.id.commit_btn).setTextColor(
                ContextCompat.getColor(
                    this, R.color.dialog_content
                )
            )
        }
        if (!isEmpty(edit_string)) {
            // Collapses multi-character zeros such as "00" to "0"; setting the text fires this
            // method again, but "0" has length 1, so it does not loop.
            if (edit_string.length > 1 && edit_string.toDouble() == 0.0) {
                findViewById<EditText>(R.id.cash_edit).setText("0")
                findViewById<EditText>(R.id.cash_edit).setSelection(
                    findViewById<EditText>(
                        R.id.cash_edit
                    ).length()
                )
            }
        }
    }

    override fun initData() {
        // Runs before loadCashType because updateViews, reached from there, reads balance.
        balance = intent.getStringExtra("balance")
        loadCashType()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.cash_type_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.unbind_btn).setOnClickListener(this)
        findViewById<MediumTextView>(R.id.all_btn).setOnClickListener(this)
        findViewById<EditText>(R.id.cash_edit).addTextChangedListener(this)
        findViewById<MediumTextView>(R.id.commit_btn).setOnClickListener(this)
    }

    override fun initView() {
        findViewById<MediumTextView>(R.id.tv_title).text = "提现"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> closePage()
            R.id.cash_type_layout -> chooseCashType()
            R.id.unbind_btn -> showUnbindDialog()
            R.id.all_btn -> fillMaxAmount()
            R.id.commit_btn -> commitWithdraw()
            else -> {

            }
        }
    }

    /**
     * Fills the smaller of balance and wd_max_money: balance "120.5" with max "100" gives "100".
     * The cursor then moves to the end, and setText fires afterTextChanged, which restyles the
     * commit button.
     */
    private fun fillMaxAmount() {
        cashType?.also { type ->
            if (balance.toDouble() <= type.wd_max_money.toDouble()) {
                findViewById<EditText>(R.id.cash_edit).setText(
                    balance
                )
            } else {
                findViewById<EditText>(R.id.cash_edit).setText(
                    type.wd_max_money
                )
            }
            findViewById<EditText>(R.id.cash_edit).setSelection(
                findViewById<EditText>(
                    R.id.cash_edit
                ).text.length
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData launches the load, so the views may be filled in after initView and initEvent
        // have run.
        initData()
        initView()
        initEvent()
    }


    /**
     * Hiding the soft keyboard also closes any open unbind dialog.
     */
    override fun onSoftKeyBoardHide() {
        unbindDialog?.dismiss()
    }

    override fun onSoftKeyBoardShow(keyboardHeight: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * On a non-200 code cashType and the views are left as they were; bind and unbind call this
     * again to refresh.
     */
    private fun loadCashType() {
        scope.launch(Dispatchers.Main) {
            val response = withdrawalRepository.getCashTypes()
            if (response.code == "200") {
                cashType = response.data
                hasBoundAccount = computeHasBoundAccount()
                updateViews()
            }
        }
    }

    /**
     * Unbinds the first bound item by its relate_method_id and does nothing when no item is bound.
     * The dialog is dismissed only on success, so a failed attempt can be retried from it.
     */
    private fun unbindCashType() {
        val item = findBoundItem()
        if (item == null) return

        scope.launch(Dispatchers.Main) {
            val result = withdrawalRepository.cancelWithdrawal(item.relate_method_id)
            if (result.code == "200") {
                ToastManager.getInstance(App.getInstance()).showToast(result.msg)
                loadCashType()
                unbindDialog?.dismiss()
            } else {
                ToastManager.getInstance(App.getInstance()).showToast(result.msg)
            }
        }
    }

    /**
     * Builds a new dialog each time and replaces the stored reference; the unbind request runs
     * only after the dialog's onSuccess callback fires.
     */
    private fun showUnbindDialog() {
        unbindDialog = UnbindCashTypeDialog(object : UnbindCashTypeDialog.CheckCodeCallback() {
            override fun onSuccess() {
                super.onSuccess()
                unbindCashType()
            }
        })

        unbindDialog?.show(supportFragmentManager, null)
    }

    /**
     * Launched on Main so the toast and the reload run on the UI thread even when the caller is an
     * IO coroutine.
     */
    private fun bindAuthCode(authCode: String) {
        scope.launch(Dispatchers.Main) {
            val result = liveIncomeRepository.fetchBindAli(authCode)
            if (result.code == "200") {
                show("绑定成功")
                loadCashType()
            } else {
                show(result.msg)
            }
        }
    }

    private fun closePage() {
        finish()
    }

    /**
     * Builds the auth parameter map and turns it into an order string. It signs the map with
     * privateKey and joins the string and the signature with "&". AuthTask.authV2 waits until the
     * user finishes in Alipay, so this must run off the main thread.
     */
    private suspend fun requestAuthInfo(): AuthResult {
        val authInfoMap = AlipayAuthUtils.buildAuthInfoMap(partnerId, appId, timestamp, true)
        val infoStr = AlipayAuthUtils.buildOrderParam(authInfoMap)

        val orderSign = AlipayAuthUtils.getSign(authInfoMap, privateKey, true)

        // 最终的orderInfo
        val orderInfo = "$infoStr&$orderSign"

        val authCode = AuthTask(this).authV2(orderInfo, true)

        return AuthResult(authCode, true)
    }

    private fun chooseCashType() {

        // Does nothing while cashType is null; the dialog lists that type's items.
        cashType?.also { waysBean ->
            val dialog = ChooseCashTypeDialog(
                waysBean.list,
                object : ChooseCashTypeDialog.CashTypeClickListener() {
                    override fun onItemClick(item: CashTypeItem) {
                        super.onItemClick(item)
                        // Clicking an item that is already bound is ignored; only unbound items
                        // start a bind.
                        if (!isEmpty(item.w_nickname)) return

                        // Method "1" is the only one with a bind flow; other methods only show a
                        // message.
                        if (item.method == "1") {
                            // Checks for the Alipay package; when it is missing, the else branch
                            // opens a download page with an ACTION_VIEW intent.
                            if (MiscUtils.isAppInstalled(this@CashOldActivity, "com.eg.android.AlipayGphone")) {
                                // the Alipay auth call blocks, so it runs off the main thread
                                scope.launch(Dispatchers.IO) {
                                    val authResult = requestAuthInfo()
                                    val resultStatus = authResult.resultStatus
                                    MiscUtils.logDebug("hhhhhhhh->1", authResult.resultCode)
                                    MiscUtils.logDebug("hhhhhhhh->2", resultStatus)
                                    // The bind goes ahead only when resultStatus is "9000" and
                                    // resultCode is "200"; any other pair, including a cancelled
                                    // auth, is reported as a failure.
                                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                                            authResult.resultCode,
                                            "200"
                                        )
                                    ) {
                                        bindAuthCode(authResult.authCode)
                                    } else {
                                        // 其他状态值则为授权失败
                                        showToastLong("授权失败")
                                    }
                                }

                            } else {
                                ToastManager.getInstance(App.getInstance()).showToast("请先安装支付宝！")
                                val intent = Intent()
                                intent.action = "android.intent.action.VIEW"
                                intent.data = Uri.parse("https://d.alipay.com/")
                                startActivity(intent)
                            }
                        } else {
                            show("该功能暂未开放")
                        }
                    }
                })
            dialog.show(supportFragmentManager, null)
        }
    }

    private fun commitWithdraw() {
        // The checks run in order: amount at or above the minimum, no submission in flight, a
        // bound item, a non-empty amount, a non-zero amount, then enough balance to cover the fee.
        if (!canCommit) return

        if (committing) return
        committing = true

        val cashTypeItem = findBoundItem()
        if (cashTypeItem == null) {
            show("请先绑定提现方式")
            committing = false
            return
        }

        val content = findViewById<EditText>(R.id.cash_edit).text.toString()
        if (isEmpty(content)) {
            show("请输入的您要提现的金额")
            committing = false
            return
        }
        if (content.toDouble() == 0.0) {
            show("请输入有效金额")
            committing = false
            return
        }

        // Fee = rate × amount, rounded to two decimals: rate "0.01" and amount "100" give 1.00, so
        // with balance 100.5 the total of 101 is rejected. A missing rate means no fee.
        val withdrawRate = cashType?.withdraw_rate?.toDouble() ?: 0.0
        val wagesStr = MiscUtils.formatTwoDecimals(withdrawRate * content.toDouble())

        if (wagesStr.toDouble() + content.toDouble() > balance.toDouble()) {
            show("账户余额不足以扣除服务费，请重新输入提现金额")
            committing = false
            return
        }

        scope.launch(Dispatchers.Main) {
            val result = withdrawalRepository.exchangeCash(
                "0",
                content,
                cashTypeItem.relate_method_id,
            )

            if (result.code == "200") {
                show(result.msg)
                val intent = Intent(this@CashOldActivity, CashApplySuccessActivity::class.java)
                // result.data goes to the success page as "cash_or_exchange", RESULT_OK tells the
                // caller a withdrawal was made, and this page then finishes.
                intent.putExtra("cash_or_exchange", result.data)
                setResult(Activity.RESULT_OK)
                start(intent)
                finish()
            } else {
                committing = false
                show(result.msg)
            }
        }
    }

    /**
     * Returns the first item with a non-empty w_nickname, or null when no type is loaded or no
     * item is bound.
     */
    private fun findBoundItem(): CashTypeItem? {
        cashType?.also { waysBo ->
            return waysBo.list.firstOrNull {
                !isEmpty(it.w_nickname)
            }
        }
        return null
    }

    private fun updateViews() {
        cashType?.also { waysVo ->
            findViewById<TextView>(R.id.tv_top_msg).text = waysVo.top_message
            findViewById<TextView>(R.id.tv_bottom_msg).text = waysVo.bottom_message

            // Replaces the whole filter array on every load, with RangeInputFilter bounded by "0"
            // and wd_max_money plus DecimalInputFilter.
            findViewById<EditText>(R.id.cash_edit).filters = arrayOf<InputFilter>(
                RangeInputFilter("0", waysVo.wd_max_money),
                DecimalInputFilter()
            )
            // The hint shows the current balance while the field is empty.
            findViewById<EditText>(R.id.cash_edit).hint = "当前余额$balance" + "元"

            if (hasBoundAccount) {
                findViewById<TextView>(R.id.unbind_btn).visibility = View.VISIBLE

                findBoundItem()?.also { item ->
                    findViewById<ImageView>(R.id.cash_type_icon).visibility = View.VISIBLE

                    // Only method "1" writes the account_info text; methods "2" and "3" set the
                    // icon and keep the previous text.
                    if (item.method == "1") {
                        findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.zfb)
                        findViewById<MediumTextView>(R.id.account_info).text =
                            "支付宝　(" + item.w_nickname + ")"
                    } else if (item.method == "2") {
                        findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.zfb)
                    } else if (item.method == "3") {
                        findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.zfb)
                    }
                }

            } else {
                // Unbound state: the icon and the unbind button are hidden and the prompt asks the
                // user to choose a method.
                findViewById<ImageView>(R.id.cash_type_icon).visibility = View.GONE
                findViewById<MediumTextView>(R.id.account_info).text = "请选择提现方式"
                findViewById<TextView>(R.id.unbind_btn).visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same predicate as findBoundItem, so after a load hasBoundAccount is true exactly
     * when findBoundItem returns an item.
     */
    private fun computeHasBoundAccount(): Boolean {
        cashType?.also { waysBo ->
            return waysBo.list.any {
                !isEmpty(it.w_nickname)
            }
        }

        return false
    }
}
