/*
 * Runs the account top-up screen: it shows the current balance, a grid of preset top-up amounts in
 * three columns, a field for a custom amount, and Alipay and WeChat payment entries. onCreate
 * calls initData, initView and initEvent in that order. initData puts a placeholder adapter on the
 * list and asks BalanceService to load the charge list; the real list is applied when a
 * BalanceListData event reaches onBalanceResult. The field money holds the amount picked from the
 * grid or typed by hand, and both payment handlers read it, check it against the server's minimum
 * and maximum, and then choose a payment path from server flags. The balance text is refreshed on
 * resume and on user events.
 */
package com.landelia.doulan.module.personalfunc.balance

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.landelia.commonbase.widget.view.MyRecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.application.AppService
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.module.common.adapter.EmptyData
import com.landelia.doulan.module.common.adapter.EmptyDataAdapter
import com.landelia.doulan.module.personalfunc.balance.adapter.BalanceAdapter
import com.landelia.doulan.module.personalfunc.balance.adapter.ItemSelectListener
import com.landelia.doulan.module.user.NotifyUserData
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.pojo.balance.BalanceItem
import com.landelia.doulan.pojo.pay.AliPayResponse
import com.landelia.doulan.pojo.pay.WxPayResponse
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.MediumTextView
import com.landelia.lsp.alipay.AliPayActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener
import lib.okhttp.simple.RequestParam
import lib.util.ListUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyBalanceActivity : BaseActivity(), View.OnClickListener {
    private var wxApi: IWXAPI? = null
    private var payManager: BalanceService? = null
    private var balanceData: BalanceListData? = null
    var queryHelper: UserQueryHelper? = null
    /**
     * Grid row of the selected cell: 0 for positions 0 to 2 and 1 for positions 3 to 5. It
     * multiplies the 60dp vertical offset of the selection border.
     */
    var row = 0
    /**
     * One third of the list's width, set by initSelectBorder after layout. It stays 0 until then,
     * so any border translation worked out earlier puts the border at x = 0.
     */
    var itemWidth = 0f
    private var balanceItems: ArrayList<BalanceItem>? = null
    private var emptyItems: ArrayList<EmptyData>? = null
    private var balanceAdapter: BalanceAdapter? = null
    private var emptyAdapter: EmptyDataAdapter? = null
    private var selectListener: ItemSelectListener? = null
    /**
     * Amount in yuan, as text. An empty string means nothing has been chosen, and both payment
     * handlers reject it with a toast.
     */
    private var money: String = ""
    private var diamond: String = ""
    /**
     * Returns a transformed copy of the whole bitmap. A factor of -1 mirrors it along that axis:
     * (-1, 1) flips left to right, (1, -1) flips top to bottom, and (-1, -1) does both. This lets
     * one corner-shaped drawable serve all four corners of the grid.
     */
    private fun scaleBitmap(bitmap: Bitmap, wScale: Float, hScale: Float): Bitmap {
        val witdh = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postScale(wScale, hScale)
        return Bitmap.createBitmap(bitmap, 0, 0, witdh, height, matrix, true)
    }

    /**
     * Creates the listener on first read and caches it in selectListener, so every later read
     * returns the same object.
     */
    private val selectListeners: ItemSelectListener?
        get() {
            if (selectListener == null) {
                selectListener = object : ItemSelectListener() {
                    override fun onItemSelected(position: Int) {
                        for (item in balanceItems!!) {
                            item.selected = false
                        }
                        findViewById<View>(R.id.iv_sel_border).visibility = View.VISIBLE
                        // Corner cells of the 2x3 grid get the angled border, mirrored to fit the
                        // corner: 0 (top-left) as drawn, 2 (top-right) mirrored horizontally, 3
                        // (bottom-left) mirrored vertically, 5 (bottom-right) mirrored both ways.
                        // The middle cells 1 and 4 get the plain border.
                        when (position) {
                            0 -> findViewById<ImageView>(R.id.iv_sel_border).setImageResource(R.drawable.balance_border_sel_angle)
                            2 -> findViewById<ImageView>(R.id.iv_sel_border).setImageBitmap(scaleBitmap(BitmapFactory.decodeResource(resources, R.drawable.balance_border_sel_angle), -1F, 1F))
                            3 -> findViewById<ImageView>(R.id.iv_sel_border).setImageBitmap(scaleBitmap(BitmapFactory.decodeResource(resources, R.drawable.balance_border_sel_angle), 1F, -1F))
                            5 -> findViewById<ImageView>(R.id.iv_sel_border).setImageBitmap(scaleBitmap(BitmapFactory.decodeResource(resources, R.drawable.balance_border_sel_angle), -1F, -1F))
                            else -> findViewById<ImageView>(R.id.iv_sel_border).setImageResource(R.drawable.balance_border_sel)
                        }
                        // Example: position 4 gives row 4 / 3 = 1 and column 4 % 3 = 1, so the
                        // border moves to x = itemWidth and y = 60dp.
                        row = if (position / 3 == 0) 0 else 1
                        // The three branches differ only in the column multiplier applied to
                        // itemWidth.
                        when (position % 3) {
                            0 -> {
                                findViewById<View>(R.id.iv_sel_border).translationX = itemWidth * 0
                                findViewById<View>(R.id.iv_sel_border).translationY = MiscUtils.dpToPx(this@MyBalanceActivity, 60f).toFloat() * row
                            }
                            1 -> {
                                findViewById<View>(R.id.iv_sel_border).translationX = itemWidth * 1
                                findViewById<View>(R.id.iv_sel_border).translationY = MiscUtils.dpToPx(this@MyBalanceActivity, 60f).toFloat() * row
                            }
                            2 -> {
                                findViewById<View>(R.id.iv_sel_border).translationX = itemWidth * 2
                                findViewById<View>(R.id.iv_sel_border).translationY = MiscUtils.dpToPx(this@MyBalanceActivity, 60f).toFloat() * row
                            }
                        }
                        balanceItems?.get(position)?.selected = true
                        // The position must fall inside balanceItems, because the !! throws
                        // otherwise.
                        money = balanceItems?.get(position)!!.balance
                        diamond = balanceItems?.get(position)!!.diamond
                        balanceAdapter?.notifyDataSetChanged()
                        // Clears the custom amount field. onTextChanged ignores empty text, so
                        // this does not undo the grid selection just made.
                        findViewById<EditText>(R.id.et_money).setText("")
                        findViewById<TextView>(R.id.tv_max_money).setText("0蓝钻")
                        // Scroll target two cells before the selection, clamped at 0. Position 1
                        // gives -1, clamped to 0; position 5 gives 3.
                        var pos = position - 2
                        if (pos < 0) {
                            pos = 0
                        }
                        findViewById<TextView>(R.id.tv_money).setText(money)
                        // Shows the diamond count as ten times the amount: money "30" displays
                        // "元/300". toInt needs whole-number text.
                        findViewById<TextView>(R.id.tv_max_money).setText("元/" + money.toInt() * 10)
                        findViewById<MyRecyclerView>(R.id.rv_list).scrollToPositionWithOffset(pos, 0)
                    }
                }
            }
            return selectListener
        }

    /**
     * Creates BalanceService once and then requests the charge list on every call. The list is
     * applied in onBalanceResult.
     */
    private fun initPayManager() {
        if (payManager == null) {
            payManager = BalanceService(application)
        }
        payManager!!.loadChargeList()
    }

    /**
     * Reads the balance from the cached user object held by the base activity.
     */
    private fun refreshBalance() {
        findViewById<TextView>(R.id.tv_balance).text = user.user_info.balance
    }

    /**
     * 微信支付
     */
    private fun payByWechat() {
        // Posts a recharge order on the shared charge endpoint with channel 10. On api_code "200"
        // it either opens a WeChat mini program or sends a native PayReq built from the response
        // fields.
        val params: RequestParam = HttpManager.ActionParams()
        params.add("pay_type", "ulinepay")
        params.add("from", "android")
        params.add("order_type", "1") //1表示充值订单。
        params.add("channel", "10") //20表示支付宝，10表示微信支付。
        params.add("money", money)
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/charge", params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage, responseString: String) {
                try {
                    val response: WxPayResponse = Gson().fromJson(responseString, WxPayResponse::class.java)
                    if (response.api_code == "200") {
                        // The IWXAPI is created and registered once per activity, using the appid
                        // from the first successful response. Later payments reuse it.
                        if (wxApi == null) { //初始化微信API
                            wxApi = WXAPIFactory.createWXAPI(this@MyBalanceActivity, response.appid)
                            //注册微信
                            wxApi?.registerApp(response.appid)
                        }
                        // The server decides between the mini-program flow and the in-app SDK flow
                        // through isProgramPay.
                        if (response.isProgramPay) {
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = response.originalId //小程序原始ID
                            req.path = response.path
                            wxApi?.sendReq(req)
                        } else {
                            val req = PayReq()
                            req.appId = response.appid
                            req.partnerId = response.partnerid
                            req.prepayId = response.prepayid
                            req.nonceStr = response.noncestr
                            req.timeStamp = response.timestamp
                            req.packageValue = response.packageValue
                            req.sign = response.sign
                            wxApi?.sendReq(req)
                        }
                    } else {
                        showApiError(response.api_msg)
                    }
                } catch (e: Exception) {
                    // If parsing fails, a JSON error is shown and the raw response is handed to
                    // HttpManager's error handling.
                    showJsonError()
                    HttpManager.getInstance(application).handleErrorResponse(message, responseString)
                }
            }

            override fun onException(message: CallMessage, e: Throwable) {
            }
        })
    }

    /**
     * 开始阿里支付
     */
    private fun startAlipayCharge() {
        // Posts to the same charge endpoint as payByWechat, but with pay_type alipay and channel
        // 20. A network failure shows the network exception message.
        val params: RequestParam = HttpManager.ActionParams()
        params.add("pay_type", "alipay")
        params.add("from", "android")
        params.add("order_type", "1") //1表示充值订单。
        params.add("channel", "20") //20表示支付宝，10表示微信支付。
        params.add("money", money)
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/charge", params, object : HttpListener() {
            override fun onException(message: CallMessage?, ex: Throwable?) {
                showNetException()
            }

            public override fun onHttpSuccess(message: CallMessage?, responseString: String?) {
                try {
                    val response: AliPayResponse = Gson().fromJson(responseString, AliPayResponse::class.java)
                    if (response.api_code == "200") { //跳转Alipay
                        // On success, every order field the server returned is passed to
                        // AliPayActivity as an extra, together with the chosen money as price.
                        val intent = Intent(this@MyBalanceActivity, AliPayActivity::class.java)
                        intent.putExtra("price", money)
                        intent.putExtra("orderid", response.orderid)
                        intent.putExtra("body", response.info_order)
                        intent.putExtra("notifyurl", response.notify_url)
                        intent.putExtra("partner", response.partner)
                        intent.putExtra("private", response.private_key)
                        intent.putExtra("seller", response.seller_email)
                        intent.putExtra("paystring", response.paystring)
                        startActivity(intent)
                    } else {
                        showApiError(response.api_msg)
                    }
                } catch (e: Exception) {
                    showJsonError()
                    HttpManager.getInstance(application).handleErrorResponse(message, responseString)
                }
            }
        })
    }

    /**
     * The list starts on EmptyDataAdapter with one default EmptyData, so a placeholder shows until
     * data arrives. balanceAdapter wraps the same balanceItems list that onBalanceResult refills,
     * so notifyDataSetChanged picks up new items without a new adapter.
     */
    private fun initRecyclerViews() {
        emptyItems = ArrayList()
        emptyItems?.add(EmptyData())
        emptyAdapter = EmptyDataAdapter(this, emptyItems)
        emptyAdapter?.setNowModule(37)
        emptyAdapter?.setMainView(findViewById<MyRecyclerView>(R.id.rv_list))
        findViewById<MyRecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(this, 3)
        findViewById<MyRecyclerView>(R.id.rv_list).adapter = emptyAdapter
        balanceItems = ArrayList()
        balanceAdapter = BalanceAdapter(this, balanceItems, false)
        balanceAdapter?.setOnItemSelectListener(selectListeners)
    }

    /**
     * Adapters are built before initPayManager starts loading, so they already exist when the
     * charge-list result reaches onBalanceResult.
     */
    override fun initData() {
        refreshBalance()
        initRecyclerViews()
        initPayManager()
        findViewById<View>(R.id.right_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_btn).text = "账单明细"
        findViewById<MediumTextView>(R.id.tv_title).text = "我的账户"
        findViewById<TextView>(R.id.tv_balance).text = user.user_info.balance
        // The terms checkbox starts checked. Tapping it toggles it in onClick.
        findViewById<ImageView>(R.id.iv_clause_status).isSelected = true
    }

    override fun initEvent() {
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : TextWatcher {
            // When the user types a custom amount, the grid border is hidden, money takes the
            // typed text, and every grid item is deselected. Empty text is ignored, so money keeps
            // its last value after the field is cleared.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    findViewById<View>(R.id.iv_sel_border).visibility = View.GONE
                    money = findViewById<EditText>(R.id.et_money).text.toString()
                    findViewById<TextView>(R.id.tv_money).text = money
                    // Example: typing "50" shows "元 / 500". toInt throws on text that is not a
                    // whole number.
                    findViewById<TextView>(R.id.tv_max_money).text = "元 / " + money.toInt() * 10
                    for (item in balanceItems!!) {
                        item.selected = false
                    }
                    balanceAdapter?.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    // Moves the cursor to the end of the text after each non-empty change.
                    findViewById<EditText>(R.id.et_money).setSelection(findViewById<EditText>(R.id.et_money).text.length)
                }
            }
        })
        findViewById<TextView>(R.id.right_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_more_pay).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_zfb_pay).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_wechat_pay).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clause).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clause_status).setOnClickListener(this)
    }

    /**
     * Pushes the top bar down by the status bar height, because ImmersionBar in onCreate sets a
     * transparent status bar with fitsSystemWindows off. initSelectBorder is posted to the list so
     * that it runs after the list has a measured width.
     */
    override fun initView() {
        val params = findViewById<RelativeLayout>(R.id.rl_top_layout).layoutParams as RelativeLayout.LayoutParams
        params.topMargin = MiscUtils.getStatusBarHeight(this)
        findViewById<MyRecyclerView>(R.id.rv_list).post { initSelectBorder() }
    }

    /**
     * Splits the list width into three columns. A width of 900px gives itemWidth 300, so the
     * divider lines sit at 300 and 600 and the border is one column wide.
     */
    private fun initSelectBorder() {
        itemWidth = findViewById<MyRecyclerView>(R.id.rv_list).width / 3.toFloat()
        findViewById<View>(R.id.vertical_line1).translationX = itemWidth
        findViewById<View>(R.id.vertical_line2).translationX = itemWidth * 2
        val layoutParams = findViewById<ImageView>(R.id.iv_sel_border).layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = itemWidth.toInt()
        findViewById<View>(R.id.iv_sel_border).visibility = View.VISIBLE
    }


    /**
     * Runs on the main thread. It refills balanceItems, marks the first item selected, puts its
     * amount into money and diamond, and swaps the list over to balanceAdapter. The border's
     * untouched translation of zero already lines up with cell 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBalanceResult(data: BalanceListData) {
        balanceData = data
        balanceItems?.clear()
        if (!ListUtil.isEmpty(data.list)) {
            data.list[0].selected = true
            money = data.list[0].balance
            diamond = data.list[0].diamond
            balanceItems?.addAll(data.list)
            findViewById<MyRecyclerView>(R.id.rv_list).adapter = balanceAdapter
            balanceAdapter?.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_money).text = money
            findViewById<TextView>(R.id.tv_max_money).text = "元/" + money.toInt() * 10
            // The hint shows the server's minimum and maximum amounts, the same limits the payment
            // handlers enforce.
            findViewById<EditText>(R.id.et_money).hint = "自定义金额，最低" + balanceData?.min_pay_money + "元，最高" + balanceData?.max_pay_money + "元"
        } else {
            // An empty list replaces the placeholder with EmptyData(1) and puts the empty adapter
            // back on the list.
            emptyItems?.clear()
            emptyItems?.add(EmptyData(1))
            findViewById<MyRecyclerView>(R.id.rv_list).adapter = emptyAdapter
            emptyAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Dispatches all clicks registered in initEvent by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_btn -> BalanceRecordActivity.start(this)
            R.id.left_btn -> finish()
            R.id.tv_clause -> {
                val i = Intent()
                i.putExtra("URL", "http://console.example/iumobile/apis/help_page.php?type=new&id=119")
                i.putExtra("TITLE", resources.getString(R.string.balance_clause_agree_1))
                ActivityRouter.launcher("WEBACTIVITY").launch(this, i)
            }
            R.id.iv_clause_status -> findViewById<ImageView>(R.id.iv_clause_status).isSelected = !findViewById<ImageView>(R.id.iv_clause_status).isSelected
            // The WeChat row stays hidden until the "more" row is tapped; that row then hides
            // itself.
            R.id.rl_more_pay -> {
                findViewById<RelativeLayout>(R.id.rl_more_pay).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_wechat_pay).visibility = View.VISIBLE
            }

            R.id.rl_zfb_pay -> {
                // Alipay requires a non-empty amount inside [min_pay_money, max_pay_money],
                // comparing money as a Double. With a minimum of "10", money "5.5" is rejected
                // with a toast.
                if (money == "") {
                    this.showToastShort("请选择金额")
                    return
                }
                try {
                    if (money.toDouble() < balanceData?.min_pay_money!!.toInt()) {
                        this.showToastShort("最小充值金额为" + balanceData?.min_pay_money!!.toInt() + "元")
                        return
                    }
                    if (money.toDouble() > balanceData?.max_pay_money!!.toInt()) {
                        this.showToastShort("最大充值金额为" + balanceData?.max_pay_money!!.toInt() + "元")
                        return
                    }
                } catch (e: Exception) {
                }
                // When pay_alipay is "1", BalanceService returns a payUrl that opens in the web
                // activity. Otherwise the SDK path in startAlipayCharge is used.
                if (!TextUtils.isEmpty(balanceData?.pay_alipay) && balanceData?.pay_alipay.equals("1")) {
                    payManager?.payAlipay(money, object : HttpListener() {
                        override fun onException(message: CallMessage?, ex: Throwable) {
                            super.onException(message, ex)
                            HttpManager.getInstance(application).handleErrorResponse(message, ex.message)
                        }

                        override fun onHttpSuccess(message: CallMessage?, responseString: String?) {
                            super.onHttpSuccess(message, responseString)
                            try {
                                val response: JsonObject = Gson().fromJson(responseString, JsonObject::class.java)
                                if (response.get("code").asString == "200") {
                                    val url = response.get("payUrl").asString
                                    // The web activity launch is posted to the UI thread.
                                    runOnUiThread {
                                        val i = Intent()
                                        i.putExtra("URL", url)
                                        i.putExtra("TITLE", "充值")
                                        ActivityRouter.launcher("WEBACTIVITY").launch(this@MyBalanceActivity, i)
                                    }
                                } else {
                                    HttpManager.getInstance(application).handleErrorResponse(message, responseString)
                                }
                            } catch (e: Exception) {
                                HttpManager.getInstance(application).handleErrorResponse(message, responseString)
                            }
                        }
                    })
                    return
                }
                startAlipayCharge()
            }
            R.id.rl_wechat_pay -> {
                // WeChat applies the same range checks as Alipay, but compares money as an Int.
                // Text such as "5.5" throws here, and the catch skips the checks.
                if (money == "") {
                    showToastShort("请选择金额")
                    return
                }
                try {
                    if (money.toInt() < balanceData?.min_pay_money!!.toInt()) {
                        this.showToastShort("最小充值金额为" + balanceData?.min_pay_money!!.toInt() + "元")
                        return
                    }
                    if (money.toInt() > balanceData?.max_pay_money!!.toInt()) {
                        this.showToastShort("最大充值金额为" + balanceData?.max_pay_money!!.toInt() + "元")
                        return
                    }
                } catch (e: Exception) {
                }
                // When pay_xiaochengxu is "1", a fresh IWXAPI built with the configured appid
                // opens the mini program at a path carrying money and the user id. Otherwise
                // payByWechat runs the server-driven flow.
                if (!TextUtils.isEmpty(balanceData?.pay_xiaochengxu) && balanceData?.pay_xiaochengxu == "1") {
                    val api = WXAPIFactory.createWXAPI(this, AppService.configData.list.wx_appid)
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "MINI_PROGRAM_ORIGINAL_ID" //小程序原始id
                    req.path = "pages/appPay/appPay?app=true&money=" + money + "&userid=" + user.user_info.userid //拉起小程序页面
                    // Per the inline note, 0 selects the release build of the mini program.
                    req.miniprogramType = 0 //正式版:0，测试版:1，体验版:2
                    api.sendReq(req)
                    return
                }
                payByWechat()
            }
        }
    }

    override fun setViewId(): Int {
        return R.layout.activity_mybalance
    }

    /**
     * initData must run before initEvent, because the text watcher and the click handlers expect
     * balanceItems and the adapters to exist.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).navigationBarColor(R.color.color_e8e8e8).init()
        initData()
        initView()
        initEvent()
    }

    /**
     * Ignores its argument and reloads the user from UserCache. The null check on tv_balance
     * covers events that arrive when the view cannot be found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultUser(user: User?) {
        this.user = UserCache.getInstance().getCache()
        if (findViewById<TextView?>(R.id.tv_balance) != null) {
            findViewById<TextView>(R.id.tv_balance).text = this.user.user_info.balance
        }
    }

    /**
     * Requests the balance again every time the screen resumes, for example on returning from a
     * payment screen.
     */
    override fun onResume() {
        super.onResume()
        if (queryHelper == null) {
            queryHelper = UserQueryHelper(application)
        }
        queryHelper?.querySelfBalance()
    }

    /**
     * Redisplays the cached user's balance whenever a NotifyUserData event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChanged(data: NotifyUserData?) {
        refreshBalance()
    }
}
