/*
 * Runs a withdrawal screen where the user picks a bound payout account, enters an amount and
 * submits it against the balance passed in by the caller. initData reads the balance and wallet
 * info from the intent and starts loadCashType. That call fetches wallet info and the cash type
 * configuration in two coroutines, stores them in walletInfo and cashType, and updateCashInfo
 * applies the limits and messages to the amount field. The chooser dialog sets selectedItem,
 * afterTextChanged sets commitEnabled from the minimum amount, and the commit click gates on
 * walletInfo before submitWithdraw sends the request. Unbinding clears the selection and reloads,
 * and onResume reloads after the first successful load.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.bean.CashType
import com.landelia.doulan.bean.CashTypeItem
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.dialog.ChooseCashTypeDialog
import com.landelia.doulan.dialog.UnbindCashTypeDialog
import com.landelia.doulan.kotlin.repository.LiveIncomeRepository
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.kotlin.repository.WithdrawalDetailsRepository
import com.landelia.doulan.util.DecimalInputFilter
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.RangeInputFilter
import com.landelia.doulan.util.SoftKeyBoardWatcher
import com.landelia.doulan.widget.activity.web.WebActivity
import com.landelia.doulan.widget.view.MediumTextView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen state lives in these fields and is shared between click handlers, the text watcher and
 * the coroutines started on scope.
 */
class CashActivity : BaseActivity(), View.OnClickListener, TextWatcher, SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener {
    lateinit var balance: String
    /**
     * Written only by afterTextChanged and read by submitWithdraw as its first gate.
     */
    var commitEnabled = false
    var submitting = false
    /**
     * Stays null until getCashTypes returns code 200; while null, fillMaxCash and the chooser do
     * nothing and the minimum amount counts as zero.
     */
    var cashType: CashType? = null
    var unbindDialog: UnbindCashTypeDialog? = null
    /**
     * Only items with a non-empty account are ever stored here; cleared after a successful unbind.
     */
    var selectedItem: CashTypeItem? = null
    /**
     * Sent as the first argument of the withdrawal request; initView overwrites it from the type
     * extra, and "10" stays when that extra is not 4, 5 or 6.
     */
    var bizType: String = "10"
    private lateinit var walletInfo: MyWalletInfoResponse
    /**
     * Set once the cash types load succeeds, so onResume reloads only after a first successful
     * fetch.
     */
    var loaded = false

    /**
     * Each repository is built on first use with this activity passed in.
     */
    val incomeRepository: LiveIncomeRepository by lazy { LiveIncomeRepository(this) }
    val withdrawalRepository: WithdrawalDetailsRepository by lazy { WithdrawalDetailsRepository(this) }
    val walletRepository: MyWalletRepository by lazy { MyWalletRepository(this) }


     /**
      * Unbinds the selected account by its relate_method_id; on code 200 it resets the account
      * label and icon, clears the selection, reloads the configuration and closes the dialog.
      * Other codes only show the message, and exceptions are swallowed with the dialog left open.
      */
     private fun unbindCashType() {
         val toUnbind = selectedItem ?: return
         scope.launch(Dispatchers.Main) {
             try {
                 val response = withdrawalRepository.cancelWithdrawal(toUnbind.relate_method_id)
                 if (response.code.equals("200")) {
                     findViewById<MediumTextView>(R.id.account_info).setText("请选择提现方式")
                     findViewById<ImageView>(R.id.cash_type_icon).visibility = View.GONE
                     selectedItem = null
                     ToastManager.getInstance(App.getInstance()).showToast(response.msg)
                     loadCashType()
                     unbindDialog?.dismiss()
                 } else {
                     ToastManager.getInstance(App.getInstance()).showToast(response.msg)
                 }
             } catch (e: Exception) {
             }
         }
     }

     private fun showUnbindDialog() {
         // The reference is kept so unbindCashType and onSoftKeyBoardHide can dismiss the same
         // dialog; onSuccess is the only path to the unbind request.
         unbindDialog = UnbindCashTypeDialog(object : UnbindCashTypeDialog.CheckCodeCallback() {
             override fun onSuccess() {
                 super.onSuccess()
                 unbindCashType()
             }
         })
         unbindDialog?.show(supportFragmentManager, null)
     }

     /**
      * Fills the amount with the smaller of balance and wd_max_money, both parsed as doubles:
      * balance 500 with max 200 gives 200, balance 150 gives 150. The cursor is then moved to the
      * end.
      */
     private fun fillMaxCash() {
        cashType?.let { it ->
            if (balance.toDouble() > it.wd_max_money.toDouble())
                findViewById<EditText>(R.id.cash_edit).setText(it.wd_max_money)
            else
                findViewById<EditText>(R.id.cash_edit).setText(balance)
            findViewById<EditText>(R.id.cash_edit).setSelection(findViewById<EditText>(R.id.cash_edit).text.length)
        }
    }

    private fun finishPage(){
        finish()
    }


     /**
      * Only the chosen item's account and method affect the screen; an item with an empty account
      * opens a binding screen and leaves the current selection unchanged.
      */
     private fun showCashTypeChooser() {
         cashType?.let {
             val cashTypes = it.list
             ChooseCashTypeDialog(cashTypes,object : ChooseCashTypeDialog.CashTypeClickListener() {
                 override fun onItemClick(item: CashTypeItem) {
                     super.onItemClick(item)
                     // The selection is taken before the method check, so an item with any other
                     // method value is selected without changing the label.
                     if (item.account.isNotEmpty()) selectedItem = item
                     if (item.method.equals("1")){
                         if (item.account.isEmpty()){
                         startActivity(Intent(this@CashActivity,BIndZFBActivity::class.java))
                         }else{
                             findViewById<TextView>(R.id.unbind_btn).visibility = View.VISIBLE
                             findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.zfb)
                             findViewById<ImageView>(R.id.cash_type_icon).visibility = View.VISIBLE
                             findViewById<MediumTextView>(R.id.account_info).text = "支付宝　"+"("+item.account+")"
                         }
                     }else if(item.method.equals("3")){
                         if (item.account.isEmpty()){
                           startActivity(Intent(this@CashActivity,BindBankCardActivity::class.java))
                         }else{
                             findViewById<TextView>(R.id.unbind_btn).visibility = View.VISIBLE
                             findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.icon_bank_card)
                             findViewById<ImageView>(R.id.cash_type_icon).visibility = View.VISIBLE
                             // A bank card shows its bank name and the last four characters of the
                             // account, for example 6222000012345678 becomes 5678.
                             findViewById<MediumTextView>(R.id.account_info).text = item.bank_name+"　"+"("+item.account.substring(
                                 (item.account.length-4),(item.account.length))+")"
                         }
                     }
                 }
             }).show(supportFragmentManager,null)
        }
    }

     private fun submitWithdraw() {
        if (!commitEnabled || submitting) return
        // The submitting flag is raised before validation and lowered on every early return; after
        // a request is launched, it is lowered again only when the request is rejected.
        submitting = true
        val cashText = findViewById<EditText>(R.id.cash_edit).text.toString()
        if (isEmpty(cashText)) {
            show("请输入的您要提现的金额")
            submitting = false
            return
        }
        if (cashText.toDouble() == 0.0) {
            show("请输入有效金额")
            submitting = false
            return
        }
        if (selectedItem == null) {
            submitting = false
            show("请选择提现方式")
            return
        }
        // Fee is the rate times the entered amount, rounded by MiscUtils.formatTwoDecimals; a
        // missing rate counts as zero. For example, a rate of 0.06 and an amount of 100 give a fee of 6,
        // so the success page shows ¥ 94.
        val fee = MiscUtils.formatTwoDecimals((cashType?.withdraw_rate ?: "0").toDouble() * cashText.toDouble()).toDouble()
        // Only the entered amount, not the fee, is compared with the balance: balance 100 and
        // amount 100 passes.
        if (cashText.toDouble() > balance.toDouble()) {
            show("账户余额不足以扣除服务费，请重新输入提现金额")
            submitting = false
            return
        }
        // On code 200 the success page gets the net amount, the account label, the fee and an
        // arrival time, and the caller gets user_profit_money before this screen closes.
        scope.launch(Dispatchers.Main) {
            val response = walletRepository.fetchDiamondOrMoneyExchangeList(bizType, cashText, selectedItem!!.relate_method_id)
            if (response.code == "200") {
                val intent = Intent(this@CashActivity, WithdrawSuccessActivity::class.java)
                intent.putExtra("money", "¥ " + MiscUtils.formatTwoDecimals(cashText.toDouble() - fee))
                if (selectedItem?.method == "3") {
                    intent.putExtra("account", "银行卡 " + selectedItem?.account)
                } else if (selectedItem?.method == "1") {
                    intent.putExtra("account", "支付宝 " + selectedItem?.account)
                }
                intent.putExtra("service_price", "¥ " + fee.toFloat())
                // Two days is 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms; the trailing L keeps the
                // product in Long arithmetic.
                val targetTime = System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L
                intent.putExtra("time", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(targetTime)))
                startActivity(intent)
                val resultIntent = Intent().apply { this.putExtra("money", response.data.user_profit_money) }
                // The result code is the integer 200, with the new profit under the money extra.
                setResult("200".toInt(), resultIntent)
                finish()
            } else {
                submitting = false
                show(response.msg)
            }
        }
    }

    /**
     * Shows the server messages, replaces any earlier filters on the amount field with the range
     * and decimal filters using wd_max_money as the upper bound, and puts the balance in the hint.
     */
    private fun updateCashInfo() {
        cashType?.let {
            findViewById<TextView>(R.id.tv_top_msg).text = it.top_message
            findViewById<TextView>(R.id.tv_bottom_msg).text = it.bottom_message
            findViewById<EditText>(R.id.cash_edit).filters = arrayOf<InputFilter>(
                RangeInputFilter("0", it.wd_max_money),
                DecimalInputFilter()
            )
            findViewById<EditText>(R.id.cash_edit).hint = "当前余额${balance}元"
        }
    }

     /**
      * The two requests run independently with no order between them. A wallet failure shows its
      * message, while a cash type failure or any exception changes nothing.
      */
     private fun loadCashType() {
        scope.launch(Dispatchers.Main) {
            try {
                val walletResp = walletRepository.fetchMyWalletInfo()
                if (walletResp.code == "200") {
                    walletInfo = walletResp
                } else {
                    show(walletResp.msg)
                }
            } catch (_: Exception) {}
        }
        scope.launch(Dispatchers.Main) {
            try {
                val response = withdrawalRepository.getCashTypes()
                if (response.code.equals("200")) {
                    loaded = true
                    // The agreement link is wired only after a successful load, so tapping it
                    // earlier does nothing; the address is read from this response when tapped.
                    findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
                        val intent = Intent(this@CashActivity, WebActivity::class.java)
                        intent.putExtra("URL", response.data!!.withdraw_agreement_address)
                        startActivity(intent)
                    }
                    cashType = response.data
                    updateCashInfo()
                }
            } catch (_: Exception) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData starts the loads and initView then sets the title and bizType from the same
        // intent extra.
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        // The balance extra must be present, because the !! throws otherwise.
        balance = intent.getStringExtra("balance")!!
        try {
            // walletInfo stays uninitialised if the extra is missing, until loadCashType succeeds.
            // Tapping commit before then does nothing.
            walletInfo = intent.getSerializableExtra("data") as MyWalletInfoResponse
        } catch (_: Exception) {}
        loadCashType()
    }

    /**
     * All clicks go to onClick, and the amount field's edits go to afterTextChanged.
     */
    override fun initEvent() {
        findViewById<TextView>(R.id.right_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.right_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.cash_type_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.unbind_btn).setOnClickListener(this)
        findViewById<MediumTextView>(R.id.all_btn).setOnClickListener(this)
        findViewById<EditText>(R.id.cash_edit).addTextChangedListener(this)
        findViewById<MediumTextView>(R.id.commit_btn).setOnClickListener(this)
    }

    override fun initView() {
        (findViewById<TextView>(R.id.right_btn)).text = "提现记录"
        findViewById<TextView>(R.id.right_btn).setTextColor(Color.parseColor("#B5BFD4"))
        findViewById<TextView>(R.id.right_btn).visibility = View.VISIBLE
        // Type 4, 5 or 6 picks the title and bizType 10, 11 or 12; any other value keeps the
        // layout title and bizType 10.
        when(intent.getStringExtra("type")){
            "4"->{
                findViewById<MediumTextView>(R.id.tv_title).text = "直播收益提现"
                bizType = "10"
            }
            "5"->{
                findViewById<MediumTextView>(R.id.tv_title).text ="邀请收益提现"
                bizType = "11"
            }
            "6"->{
                findViewById<MediumTextView>(R.id.tv_title).text = "家族收益提现"
                bizType = "12"
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finishPage()
            R.id.right_btn -> {
                val intent = Intent(this, GetMoneyORGetDiamondActivity::class.java)
                // The records screen gets the same type extra this screen was started with.
                intent.putExtra("type", getIntent().getStringExtra("type"))
                startActivity(intent)
            }
            R.id.cash_type_layout -> showCashTypeChooser()
            R.id.unbind_btn -> showUnbindDialog()
            R.id.all_btn -> fillMaxCash()
            R.id.commit_btn -> {
                // Commit waits for wallet info, and a pass value other than "1" opens identity
                // verification instead of submitting.
                if (!::walletInfo.isInitialized) return
                if (walletInfo.data.pass != "1") {
                    startActivity(Intent(this, VerifyNewIdentificationActivity::class.java))
                    return
                }
                submitWithdraw()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Enables commit when the amount reaches wd_min_money, or zero before the configuration loads:
     * with a minimum of 10, 9.5 greys the button and 10 enables it. Empty input only greys the
     * button, and submitWithdraw still rejects an empty amount.
     */
    override fun afterTextChanged(s: Editable?) {
        val input = findViewById<EditText>(R.id.cash_edit).text.toString()
        if (!isEmpty(input)) {
            if (input.toDouble() >= (cashType?.wd_min_money ?: "0").toDouble()) {
                findViewById<MediumTextView>(R.id.commit_btn).setBackgroundResource(R.drawable.commit_s)
                findViewById<MediumTextView>(R.id.commit_btn).setTextColor(ContextCompat.getColor(this, R.color.white))
                commitEnabled = true
            } else {
                findViewById<MediumTextView>(R.id.commit_btn).setBackgroundResource(R.drawable.commit_d)
                findViewById<MediumTextView>(R.id.commit_btn).setTextColor(ContextCompat.getColor(this, R.color.dialog_content))
                commitEnabled = false
            }
        } else {
            findViewById<MediumTextView>(R.id.commit_btn).setBackgroundResource(R.drawable.commit_d)
            findViewById<MediumTextView>(R.id.commit_btn).setTextColor(ContextCompat.getColor(this, R.color.dialog_content))
        }
        // Collapses a multi-character zero such as 00 into 0; setText runs this watcher again, and
        // the one-character text then stops the loop.
        if (!isEmpty(input) && input.length > 1 && input.toDouble() == 0.0) {
            findViewById<EditText>(R.id.cash_edit).setText("0")
            findViewById<EditText>(R.id.cash_edit).setSelection(findViewById<EditText>(R.id.cash_edit).text.length)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first load comes from initData, so this covers returning from the binding or
        // verification screens after that load succeeded.
        if (loaded) loadCashType()
    }

    override fun onSoftKeyBoardShow(keyboardHeight: Int) {}

    override fun onSoftKeyBoardHide() {
        // Hiding the keyboard also closes the unbind dialog if one was shown.
        unbindDialog?.dismiss()
    }

    /**
     * BaseActivity takes the layout from this method.
     */
    override fun setViewId(): Int = R.layout.activity_cash
}
