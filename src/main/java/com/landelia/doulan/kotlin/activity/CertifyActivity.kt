/*
 * Runs a real-name verification screen. The user types a name and an ID number, and the submit
 * button becomes active only when the ID has at least 18 characters and the name is not blank.
 * Submitting asks `CertifyPresenter` for a certify URL, then passes it with the certify id and
 * `bizCode` to the Alipay verify SDK. The SDK's result code sets `pendingQuery`, and either the
 * next `onResume` or a return intent carrying `queryResult=true` asks the presenter to confirm
 * with the backend. On confirmation the cached user profile is refreshed and
 * `InviteComeToAnchorActivity` opens with request code 27; when that screen returns cancelled,
 * this one finishes with `RESULT_OK`.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.landelia.doulan.R
import com.landelia.doulan.bean.CertifyResponse
import com.landelia.doulan.callback.ResponseCallbacks
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.presenter.CertifyPresenter
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.MediumTextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener
import lib.okhttp.simple.RequestParam

/**
* 实名认证
*/
class CertifyActivity:BaseActivity(), View.OnClickListener,
    TextWatcher {
    /**
     * Assigned in `initData`, which `onCreate` calls before `initEvent`. Touching it earlier
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var presenter: CertifyPresenter
    // 准备发起认证
    var submitting = false
    // 待后端确认
    var pendingQuery = false
    // 认证id
    var certifyId: String? = null
    // 认证sdk的 bizCode
    var bizCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    /**
     * 取消或者返回
     */
    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * 校验姓名和身份证信息，请求后端，获取认证的url
     */
    private fun startCertify() {
        // Blocks repeated taps while a request is in flight. Each validation failure clears the
        // flag before returning, and so do `onCertifyFailure` and the SDK callback.
        if (submitting) return
        submitting = true
        val name = findViewById<EditText>(R.id.et_name).text.toString()
        val idCardNumber = findViewById<EditText>(R.id.et_id_card_number).text.toString()
        if (isEmpty(name)) {
            submitting = false
            show("请输入您的姓名")
            return
        }
        if (isEmpty(idCardNumber)) {
            submitting = false
            show("请输入您的身份证号")
            return
        }

        // Stored in a field because `onCertifyResult` reads it later, when it builds the SDK
        // parameters.
        bizCode = ServiceFactory.build().getBizCode(this)
        presenter.faceCertify(name, idCardNumber)
    }

    override fun setViewId(): Int {
        return R.layout.activity_certify
    }

    override fun initData() {
        presenter = CertifyPresenter(this)
    }

    override fun initView() {
        findViewById<MediumTextView>(R.id.tv_title).text = "实名认证"
    }


    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.certify_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.certify_btn).isClickable = false
        findViewById<TextView>(R.id.certify_btn).background =
            ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b)
        findViewById<EditText>(R.id.et_name).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_id_card_number).addTextChangedListener(this)
        // These callbacks are how the presenter's two requests report back. `faceCertify` lands in
        // the certify pair, and `queryFaceCertify` presumably lands in the `ResponseResult` pair.
        presenter.replaceListener(object : ResponseCallbacks() {
            override fun onCertifyResult(response: CertifyResponse) {
                // Kept so that `onResume` and `handleCertifyResult` can query the backend with the
                // same id.
                certifyId = response.data.certify_id
                val params = JSONObject().apply {
                    this["url"] = response.data.certify_url
                    this["certifyId"] = response.data.certify_id
                    this["bizCode"] = bizCode
                }

                val service = ServiceFactory.build()
                service.startService(this@CertifyActivity, params) { map ->
                    val status = map["resultStatus"]
                    // A callback without "resultStatus" changes neither flag, so `submitting`
                    // stays true and further taps are ignored.
                    if (status != null) {
                        // "9000" and "9001" arm `pendingQuery` so that the next `onResume` asks
                        // the backend. Any other code clears both flags, and the user can tap
                        // again.
                        when (status) {
                            "9001",
                            "9000"
                            -> {
                                submitting = false
                                pendingQuery = true
                            }

                            else -> {
                                submitting = false
                                pendingQuery = false
                            }
                        }
                    }
                }
            }

            override fun onCertifyFailure(response: CertifyResponse) {
                super.onCertifyFailure(response)
                MiscUtils.showErrorToast(this@CertifyActivity, response.msg)
                submitting = false
            }

            // Clearing `pendingQuery` stops later resumes from repeating the query. The profile
            // refresh runs alongside the launch of the next screen, whose result is handled in
            // `onActivityResult` by request code 27.
            override fun onResponseResult(response: ResponseResult) {
                show(response.msg)
                pendingQuery = false
                fetchUserInfo()
                startActivityForResult(Intent(this@CertifyActivity, InviteComeToAnchorActivity::class.java),
                    27
                )
            }

            // A failed confirmation also clears `pendingQuery`, so another check needs a new tap
            // on the submit button.
            override fun onResponseFailure(response: ResponseResult) {
                show(response.msg)
                pendingQuery = false
            }
        })

    }


    /**
     * 处理回跳
     */
    protected fun handleCertifyResult(intent: Intent?) {
        // Only a data URI with `queryResult` equal to "true" triggers a query; any other intent
        // leaves `pendingQuery` unchanged for `onResume` to act on.
        if (intent == null) return
        val uri = intent.data ?: return
        val queryResult = uri.getQueryParameter("queryResult")
        if ("true" == queryResult) { // 去到后端确认请求，保存本地状态。
            // Cleared before querying because `onResume` follows `onNewIntent`; leaving it set
            // would send a second, duplicate query.
            pendingQuery = false
            presenter.queryFaceCertify(certifyId ?: "")
        }
    }

    /**
     * 刷新用户信息
     */
    fun fetchUserInfo() {
        val params = RequestParam()
        // Posts with no parameters. Network errors are handed to the shared `HttpManager` error
        // handler.
        HttpManager.getInstance(application).post(
            ApiUrls.apiHost+"v4/user/myself_info",
            params,
            object : HttpListener() {
                override fun onException(call: CallMessage, e: Throwable) {
                    super.onException(call, e)
                    HttpManager.getInstance(application)
                        .handleErrorResponse(call, e.message)
                }

                override fun onHttpSuccess(call: CallMessage, string: String) {
                    super.onHttpSuccess(call, string)
                    try {
                        val json = Gson().fromJson(string,
                            JsonObject::class.java)
                        // A body without "code" makes `json["code"]` null, and the resulting
                        // exception is caught by the outer `try`.
                        if (json["code"].asString == "200") {
                            val data: String = json.getAsJsonObject("data").toString()

                            val cache = UserCache.getInstance().cache
                            // The token and `show_title` are copied from the current cache into
                            // the freshly parsed profile before saving, so the saved profile keeps
                            // both values from the previous cache.
                            val tokenq = cache.user_info.token
                            val uo = Gson().fromJson(data, User::class.java)
                            uo?.run {
                                user_info.token = tokenq
                                show_title = cache.show_title
                            }
                            //保存本地
                            try {
                                UserCache.getInstance().saveCache(Gson().toJson(uo))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 27 is the `InviteComeToAnchorActivity` launch. Its cancellation still ends
        // this flow with `RESULT_OK`, whereas the back button ends it with `RESULT_CANCELED`.
        if (requestCode == 27 && resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleCertifyResult(intent)
    }

    override fun onResume() {
        super.onResume()
        // After an SDK result of "9000" or "9001", every resume re-queries until a backend
        // response clears the flag.
        if (pendingQuery) {
            presenter.queryFaceCertify(certifyId ?: "")
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // 关闭当前页面,返回上一页
            R.id.left_btn -> cancelAndFinish()
            // 开始认证
            R.id.certify_btn -> startCertify()
            else -> {
            }
        }
    }



    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both fields share this watcher, so an edit in either one re-checks both values. For
        // example, 17 ID characters disable the button even when the name is filled.
        val text = findViewById<EditText>(R.id.et_id_card_number).text.toString() //身份证号
        // Trimmed lengths are compared, so surrounding spaces do not count toward the 18
        // characters.
        if (TextUtils.isEmpty(text.trim()) || text.trim().length < 18) {
            findViewById<TextView>(R.id.certify_btn).isClickable = false
            findViewById<TextView>(R.id.certify_btn).background =
                ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b)
            return
        }
        val name = findViewById<EditText>(R.id.et_name).text.toString() //姓名
        if (TextUtils.isEmpty(name.trim())) {
            findViewById<TextView>(R.id.certify_btn).isClickable = false
            findViewById<TextView>(R.id.certify_btn).background =
                ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b)
        } else {
            // Enabling sets both `isClickable` and the blue background; every disabling path
            // resets both to the gray state that `initEvent` starts with.
            findViewById<TextView>(R.id.certify_btn).isClickable = true
            findViewById<TextView>(R.id.certify_btn).background = ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple)
        }
    }
}
