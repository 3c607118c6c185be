/*
 * Lets the user withdraw wallet balance to a payout method: "1" (支付宝), "2" (微信) or "3" (银行卡). A
 * method with no account on file is bound first, and bound methods can also be unbound. onCreate
 * sets up views and click handlers, and every onResume calls initData, which reloads cashType from
 * WithdrawRepository. Successful bind and unbind paths call initData again, so the chooser and the
 * unbind button follow the server's state. selectedItem is shared state: the chooser or the unbind
 * dialog sets it, a successful unbind clears it, and a withdrawal needs it. Repository calls run
 * as coroutines on scope, and the WeChat login result comes back through a sticky EventBus
 * SdkLoginData event.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.sdk.app.AuthTask
import com.landelia.commonbase.event.SdkLoginData
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.application.AppService
import com.landelia.doulan.bean.CashType
import com.landelia.doulan.bean.CashTypeItem
import com.landelia.doulan.dialog.ChooseCashTypeDialog
import com.landelia.doulan.dialog.UnPayCodeDialog
import com.landelia.doulan.dialog.UnbindWithdrawalDialog
import com.landelia.doulan.dialog.WithdrawalTipDialog
import com.landelia.doulan.kotlin.repository.WithdrawRepository
import com.landelia.doulan.newpro.module.get_money.AuthResult
import com.landelia.doulan.newpro.module.get_money.AlipayAuthUtils
import com.landelia.doulan.widget.activity.web.WebActivity
import com.landelia.doulan.widget.view.MediumTextView

import thirdparty.social.login.api.WxLoginApi
import lib.log.http.HttpLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WithdrawalActivity : BaseActivity(), View.OnClickListener {

    /**
     * Latest method list and messages from getCashTypes. It stays null until the first successful
     * initData, and the chooser, unbind and message methods do nothing while it is null.
     */
    var cashType: CashType? = null
    /**
     * The method that a withdrawal or unbind acts on. The chooser sets it on every pick, bound or
     * not, and the unbind dialog sets it in onSelect.
     */
    var selectedItem: CashTypeItem? = null
    /**
     * Kept in a field so unbindCashType can dismiss it after a successful unbind.
     */
    var unbindDialog: UnbindWithdrawalDialog? = null

    /**
     * Built on first use and tied to this activity.
     */
    val repository: WithdrawRepository by lazy { WithdrawRepository(this) }

    /**
     * Key passed to AlipayAuthUtils.getSign in doAliAuth to sign the auth parameters.
     */
    val rsaPrivateKey = "YOUR_RSA2_PRIVATE_KEY"

    // 支付宝授权：入参app_id
    val appId = "YOUR_ALIPAY_APP_ID"

    // 支付宝账户登录授权业务：入参pid值
    val pid = "YOUR_ALIPAY_PID"

    // 支付宝账户登录授权业务：入参target_id值
    val targetId = "" + System.currentTimeMillis()

    /**
     * Sends the auth code from doAliAuth to the server through bindAli on the main dispatcher. On
     * code "200" it calls initData so the newly bound account appears in the list; otherwise it
     * shows the server's message.
     */
    private fun startAuth(authCode: String) {
        scope.launch(Dispatchers.Main) {
            val bindAli = repository.bindAli(authCode)
            if (bindAli.getCode().equals("200")) {
                show("绑定成功")
                initData()
            } else {
                show(bindAli.getMsg())
            }
        }
    }

    /**
     * Builds the auth parameter map, turns it into a query string, signs it and calls
     * AuthTask.authV2. That call waits for the user to finish the auth screen, so it must run off
     * the main thread, as the chooser does on Dispatchers.IO.
     */
    private fun doAliAuth(): AuthResult {
        val authInfoMap = AlipayAuthUtils.buildAuthInfoMap(pid, appId, targetId, true)
        // 构造授权参数并用RSA私钥签名
        val info = AlipayAuthUtils.buildOrderParam(authInfoMap)
        val sign = AlipayAuthUtils.getSign(authInfoMap, rsaPrivateKey, true)
        // The request string is the parameter string joined to the signature part with "&".
        val authInfo = "$info&$sign"

        // 构造AuthTask 对象
        val authTask = AuthTask(this)
        // 调用授权接口，获取授权结果
        val authResultMap = authTask.authV2(authInfo, true)
        return AuthResult(authResultMap, true)
    }


    /**
     * Opens ChooseCashTypeDialog over cashType.list. The listener either shows an already bound
     * account in the title row or starts binding for that method. Binding results refresh the
     * screen later through initData, not inside this listener.
     */
    private fun showCashTypeChooser() {
        cashType?.let {
            val list: List<CashTypeItem> = it.list
            val cashTypeClickListener: ChooseCashTypeDialog.CashTypeClickListener =
                object : ChooseCashTypeDialog.CashTypeClickListener() {
                    override fun onItemClick(item: CashTypeItem) {
                        super.onItemClick(item)
                        // Hidden at the start of every pick and shown again only for a bound bank
                        // card, so the agreement row never stays visible for another method.
                        findViewById<LinearLayout>(R.id.agreementLL).visibility = View.INVISIBLE
                        selectedItem = item

                        if (item.method == "1") {//支付宝
                            if (item.account.isEmpty()) {//提付宝未授权

                                // Runs on IO because doAliAuth waits for the user.
                                scope.launch(Dispatchers.IO) {
                                    val alipayAuthResult: AuthResult = doAliAuth()

                                    val resultStatus: String =
                                        alipayAuthResult.resultStatus
                                    // 判断resultStatus 为“9000”且result_code
                                    // 为“200”则代表授权成功
                                    if (TextUtils.equals(resultStatus, "9000")
                                        && TextUtils.equals(alipayAuthResult.resultCode, "200")
                                    ) {
                                        // 用授权码绑定支付宝账户
                                        val auth_code = alipayAuthResult.authCode
                                        // startAuth launches its own main-dispatcher coroutine, so
                                        // the bind call and the UI updates leave the IO thread.
                                        startAuth(auth_code)
                                    } else { // 其他状态值则为授权失败
                                        showToastLong("授权失败")
                                    }
                                }

                            } else {//已授权过
                                findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.zfb)
                                findViewById<ImageView>(R.id.cash_type_icon).visibility = View.VISIBLE
                                findViewById<MediumTextView>(R.id.account_info).text =
                                    "支付宝　(${item.w_nickname}" + ")"
                            }
                        } else if (item.method == "2") {//微信
                            // An empty unique_no means WeChat is not bound yet. login gives no
                            // result here; the outcome arrives later as a sticky SdkLoginData
                            // event handled by onSdkLogin.
                            if (TextUtils.isEmpty(item.unique_no)) {
                                // The WeChat app id and secret come from the shared AppService
                                // config, not from the cash type item.
                                val configData = AppService.configData.list
                                val wxLoginApi =
                                    WxLoginApi(
                                        this@WithdrawalActivity.application,
                                        configData.wx_appid,
                                        configData.wx_secret
                                    )
                                wxLoginApi.login(this@WithdrawalActivity)
                            } else {
                                findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.icon_weixin)
                                findViewById<ImageView>(R.id.cash_type_icon).visibility = View.VISIBLE
                                findViewById<MediumTextView>(R.id.account_info).text =
                                    "微信　(${item.w_nickname}" + ")"
                            }
                        } else if (item.method == "3") {//银行卡
                            if (item.account.isEmpty()) {
                                // Bank card binding happens in its own activity. Coming back
                                // triggers onResume, and initData then reloads the list with the
                                // new card.
                                startActivity(
                                    Intent(
                                        this@WithdrawalActivity,
                                        BindBankCardActivity::class.java
                                    )
                                )
                            } else {
                                findViewById<LinearLayout>(R.id.agreementLL).visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.cash_type_icon).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.cash_type_icon).setImageResource(R.mipmap.icon_bank_card)
                                // Shows the bank name and the last four digits, so account
                                // "6222000012345678" appears as "(5678)". substring needs at least
                                // four characters in account.
                                findViewById<MediumTextView>(R.id.account_info).text =
                                    item.bank_name + "　(${
                                        item.account.substring(
                                            item.account.length - 4,
                                            item.account.length
                                        )
                                    })"
                            }
                        }
                    }
                }
            val chooseCashTypeDialog =
                ChooseCashTypeDialog(list, cashTypeClickListener)
            chooseCashTypeDialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Copies the server's top and bottom notices into their text views. It is called only after a
     * successful load.
     */
    private fun showCashTypeMessages() {
        cashType?.let {
            findViewById<TextView>(R.id.tv_top_msg).text = it.getTop_message()
            findViewById<TextView>(R.id.tv_bottom_msg).text = it.getBottom_message()
        }
    }


    /**
     * 解绑提现方式
     */
    private fun unbindCashType() {
        // Sends the selected item's relate_method_id through submitWithdraw. On "200" it resets
        // the title row to the prompt, clears selectedItem, reloads the list and closes the unbind
        // dialog. The server message is toasted either way.
        selectedItem?.let {
            scope.launch(Dispatchers.Main) {
                val listenerWithdrawalResult = repository.submitWithdraw(it.relate_method_id)
                if (listenerWithdrawalResult.getCode().equals("200")) {
                    findViewById<MediumTextView>(R.id.account_info).text = "请选择提现方式"
                    findViewById<ImageView>(R.id.cash_type_icon).visibility = View.GONE
                    selectedItem = null
                    ToastManager.getInstance(App.getInstance())
                        .showToast(listenerWithdrawalResult.getMsg())

                    initData()
                    unbindDialog?.dismiss()
                } else {
                    ToastManager.getInstance(App.getInstance())
                        .showToast(listenerWithdrawalResult.getMsg())
                }
            }
        }
    }

    /**
     * Lists every method in UnbindWithdrawalDialog. A pick sets selectedItem first and then opens
     * UnPayCodeDialog, whose confirm runs unbindCashType. That method reads selectedItem, so this
     * order matters.
     */
    private fun showUnbindDialog() {
        cashType?.let {
            // 显示解绑弹框
            unbindDialog =
                UnbindWithdrawalDialog(
                    it.list,
                    this@WithdrawalActivity,
                    object : UnbindWithdrawalDialog.WithdrawListener {
                        override fun onSelect(item: CashTypeItem) {
                            selectedItem = item
                            val unPayCodeDialog =
                                UnPayCodeDialog(
                                    this@WithdrawalActivity,
                                    object : UnPayCodeDialog.ConfirmListener {
                                        override fun onClick() {
                                            unbindCashType()
                                        }
                                    })
                            unPayCodeDialog.show()
                        }
                    })
            unbindDialog?.show()
        }
    }

    /**
     * Loads the cash types on the main dispatcher. Only on code "200" does it wire the agreement
     * link, replace cashType, toggle the unbind button and fill the messages. On any other code
     * the screen keeps its previous state.
     */
    override fun initData() {
        scope.launch(Dispatchers.Main) {
            val response = repository.getCashTypes()
            if (response.getCode().equals("200")) {

                // Set again on every load, so the link opens the agreement address from the latest
                // response.
                findViewById<TextView>(R.id.tv_agreement).setOnClickListener(View.OnClickListener {
                    val intent = Intent(this@WithdrawalActivity, WebActivity::class.java)
                    intent.putExtra("URL", response.getData().withdraw_agreement_address)
                    startActivity(intent)
                })

                this@WithdrawalActivity.cashType = response.getData()

                cashType?.let {
                    if (it.getList() != null) {
                        // Counts bound methods: account marks "1" and "3" as bound, unique_no
                        // marks "2", and other method codes are ignored. For example, a bound 支付宝
                        // plus an unbound bank card gives 1.
                        var method_num = 0
                        for (i in it.getList()) {
                            when (i.method) {
                                "1" -> if (i.account.length > 0) {
                                    method_num++
                                }
                                "2" -> if (i.unique_no.length > 0) {
                                    method_num++
                                }
                                "3" -> if (i.account.length > 0) {
                                    method_num++
                                }
                            }
                        }

                        // The unbind button appears only when at least one method is bound, so the
                        // unbind dialog is never reachable with nothing to unbind.
                        if (method_num > 0)
                            findViewById<TextView>(R.id.unbind_btn).visibility = View.VISIBLE
                        else
                            findViewById<TextView>(R.id.unbind_btn).visibility = View.GONE
                    }
                }

                showCashTypeMessages()
            }
        }
    }

    /**
     * Routes the title row, unbind, withdraw and withdraw-all taps to onClick.
     */
    override fun initEvent() {
        findViewById<RelativeLayout>(R.id.titleRL).setOnClickListener(this)
        findViewById<TextView>(R.id.unbind_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_withdraw).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_all).setOnClickListener(this)
    }

    override fun initView() {
        transparentStatusBar()

        // The balance hint comes from the static MyProfitActivity.walletInfo; with no wallet info
        // or money, the hint is left unchanged.
        MyProfitActivity.walletInfo?.let {
            it.live_money?.let { money ->
                findViewById<EditText>(R.id.et_money).hint = "当前余额${money}元"
            }
        }

    }

    override fun setViewId(): Int {
        return R.layout.activity_withdrawal
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.titleRL -> {
                showCashTypeChooser()
            }
            R.id.unbind_btn -> {
                showUnbindDialog()
            }
            // Fills the amount field with the full live_money balance as text.
            R.id.tv_all -> {
                MyProfitActivity.walletInfo?.let {
                    it.live_money?.let { money ->
                        findViewById<EditText>(R.id.et_money).setText(money)
                    }
                }
            }
            // A withdrawal needs a selected method and a non-empty amount. The amount text is
            // passed on as typed, with no parsing or range check here.
            R.id.tv_withdraw -> {
                if (selectedItem == null) {
                    show("请选择提现方式")
                    return
                }

                if (findViewById<EditText>(R.id.et_money).text.isEmpty()) {
                    show("请输入提现金额")
                    return
                }

                selectedItem?.let {
                    try {
                        //确认申请
                        val withdrawalTipDialog =
                            WithdrawalTipDialog(
                                this,
                                findViewById<EditText>(R.id.et_money).text.toString()
                            )

                        // On confirm, the amount is read again from the field and sent with
                        // relate_method_id. On "200" it posts the string "BillDetails" to
                        // EventBus, opens WithdrawalDetailActivity with the new withdraw_id and
                        // finishes this screen; otherwise it shows the server message.
                        withdrawalTipDialog.listener = object :
                            WithdrawalTipDialog.ConfirmListener {
                            override fun onConfirm() {
                                scope.launch(Dispatchers.Main) {
                                    val response = repository.getWithdrawal(
                                        findViewById<EditText>(R.id.et_money).text.toString(),
                                        it.relate_method_id
                                    )
                                    if (response.getCode() == "200") {
                                        EventBus.getDefault().post("BillDetails")
                                        val intent = Intent(
                                            this@WithdrawalActivity,
                                            WithdrawalDetailActivity::class.java
                                        )
                                        intent.putExtra("id", response.data.withdraw_id)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        show(response.getMsg())
                                    }
                                }
                            }
                        }
                        withdrawalTipDialog.show()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Only views and click handlers are set here. Data loads in onResume, so it also reloads after
     * returning from BindBankCardActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Sticky, so a login result posted while this subscriber was not registered is still delivered
     * once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSdkLogin(event: SdkLoginData) {
        // Only sdk_status 2 on sdk_platform 1 is handled. Removing the sticky event stops it from
        // being delivered again, and other events are left in place.
        if (event.sdk_status === 2 && 1 === event.sdk_platform) {
            EventBus.getDefault().removeStickyEvent(event)
            HttpLogger.e("微信登录")
            // Stores the WeChat openid and screen_name as the withdrawal account, then reloads the
            // list on "200" so the method shows as bound.
            scope.launch(Dispatchers.Main) {
                val response =
                    repository.updateWithdrawal(event.openid, event.screen_name)
                if (response.getCode() == "200") {
                    show("获取成功")
                    initData()
                }
            }
        }
    }

}
