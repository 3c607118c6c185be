/*
 * Runs the app's launch flow: starting background loaders, getting consent on first run, asking
 * for permissions, then choosing the next screen. onCreate sets up the WeChat login API and the
 * welcome-image loader, starts the image fetch, the user-config request and the launch config
 * loader, and then moves on at once if consent was saved; otherwise it shows LoginDialog.
 * Accepting the dialog saves consent and requests permissions, and navigation continues whatever
 * the user grants. Config results arrive by EventBus: ConfigCallback posts the parsed response,
 * and onConfigStatus reacts to the loader's ConfigEvent.
 */
package com.landelia.doulan.kotlin.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.application.AppService
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.location.LocationManager2
import com.landelia.doulan.module.launch.ConfigEvent
import com.landelia.doulan.module.launch.LaunchConfigLoader
import com.landelia.doulan.module.launcher.welcome.WelcomeImgLoader
import com.landelia.doulan.module.launcher.welcome.WelcomeState
import com.landelia.doulan.pojo.config.ConfigCache
import com.landelia.doulan.pojo.config.ConfigResponse
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.MiscUtils
import com.landelia.commonbase.dialog.base.BaseDialog2
import com.landelia.doulan.util.HttpManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.utils.Log
import thirdparty.social.login.api.WxLoginApi
import lib.log.http.HttpLogger
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.text.SimpleDateFormat
import java.util.Date

class StartActivity : BaseActivity() {
    /**
     * Created and started in initConfigHelper; its outcome comes back as a ConfigEvent to
     * onConfigStatus.
     */
    lateinit var configHelper: LaunchConfigLoader
    lateinit var welcomeHelper: WelcomeImgLoader
    /**
     * Assigned only in the no-cache branch of doNextActivity, so it must not be read before that
     * branch has run.
     */
    lateinit var timerThread: CountdownTimer
    /**
     * Built once on first initWxApi call and reused afterwards.
     */
    private var wxLoginApi: WxLoginApi? = null

    private fun doNextActivity() {
        // With a cached welcome image the splash (WelcomeActivity) shows it and opens the main
        // screen; otherwise the main screen is started from here.
        if (welcomeHelper.hasCache()) {
            start(Intent(this, WelcomeActivity::class.java))
            finish()
        } else {
            // The main screen is started twice: first with isVisible false right away, then with
            // isVisible true when the countdown fires, after which this activity finishes.
            val intent = Intent(this, KMainActivity::class.java)
            intent.putExtra("isVisible", false)
            start(intent)
            // The listener runs off the UI thread's control, so it stops the timer to fire only
            // once and switches to the UI thread before starting the activity and finishing.
            timerThread = CountdownTimer(2000, object : CountdownTimer.OnTimerListener() {
                override fun onTimer() {
                    timerThread.stop()
                    this@StartActivity.ui {
                        val intent = Intent(this@StartActivity, KMainActivity::class.java)
                        intent.putExtra("isVisible", true)
                        start(intent)
                        finish()
                    }
                }
            })
            timerThread.start()
        }
    }


    private fun initConfigHelper() {
        configHelper = LaunchConfigLoader(application)
        configHelper.start()
    }

    /**
     * Gives the same answer doNextActivity uses to pick the welcome screen.
     */
    private fun isWelcomeFinished(): Boolean {
        return welcomeHelper.hasCache()
    }


    private fun startWelcome() {
        welcomeHelper.fetchLauncherImages()
    }

    /**
     * Logs a millisecond timestamp so the request time can be compared with the one logged in
     * onConfigStatus.
     */
    fun requestConfig() {
        Log.e("****getconfig", SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS").format(Date(System.currentTimeMillis())))
        val url = ApiUrls.apiHost + "v4/user/user_config"
        // Posts with no body; the response is handled by ConfigCallback, which has no reference to
        // this activity and reports only by EventBus.
        HttpManager.getInstance(application).post(url, null, ConfigCallback())
    }

    /**
     * Needs the WeChat app id and secret from AppService.configData, so config is loaded first
     * when it is still null; register() runs on every call, even when the API already exists.
     */
    private fun initWxApi() {
        if (wxLoginApi == null) {
            if (AppService.configData == null) {
                AppService.initConfig(application)
            }
            wxLoginApi = WxLoginApi(
                application,
                AppService.configData.list?.wx_appid,
                AppService.configData.list?.wx_secret
            )
        }
        wxLoginApi?.register()
    }

    /**
     * Must run before startWelcome and doNextActivity, which both read the lateinit welcomeHelper
     * and would throw if it were unset.
     */
    override fun initData() {
        welcomeHelper = WelcomeImgLoader(application)
    }

    override fun initEvent() {
    }


    override fun initView() {
    }

    override fun setViewId(): Int {
        return 0
    }


    /**
     * Lint's AutoDispose warning is suppressed because the subscription is not tied to a
     * lifecycle.
     */
    @SuppressLint("AutoDispose")
    fun requestPermissions() {
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        // RxPermissions emits true only when every listed permission is granted; one denial gives
        // false.
        rxPermissions!!.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
        ).subscribe { aBoolean ->
            if (aBoolean) {
                LocationManager2.postStatus()
            }
            // Runs for both true and false, so refusing permissions skips only the location status
            // post, not navigation.
            doNextActivity()
        }
    }


    /**
     * Order matters: initData sets welcomeHelper, which startWelcome and doNextActivity use, and
     * config and image loading start before the consent check so they run while the dialog is
     * open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWxApi()
        initData()
        startWelcome()
        requestConfig()
        initConfigHelper()
        // The saved state is written by the dialog's confirm button, so the dialog appears only
        // until the user accepts once.
        if (ConfigCache.getLoginState(this.application)) {
            doNextActivity()
        } else {
            LoginDialog(this).show()
        }

    }

    /**
     * Parses the config reply with Gson and posts it on EventBus only when the code field equals
     * the string "200".
     */
    class ConfigCallback : HttpListener() {
        override fun onHttpSuccess(call: CallMessage, data: String) {
            super.onHttpSuccess(call, data)
            Log.e("111111", data)
            try {
                MiscUtils.logDebug("****getconfig", JSON.toJSONString(data))
                // Only JsonSyntaxException is caught below; other exceptions thrown while reading
                // the result are not handled here.
                val conf = Gson().fromJson(data, ConfigResponse::class.java)
                if (conf.code == "200") {
                    EventBus.getDefault().post(conf)

                    HttpLogger.log(conf.data.list.service_agreement)
                    HttpLogger.log(conf.data.list.privacy_policy)
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Back exits the whole app through App instead of just closing this screen.
     */
    override fun onBackPressed() {
        App.getInstance().exit(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWelcomeStatus(state: WelcomeState?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigStatus(status: ConfigEvent) {
        Log.e("****configData", SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS").format(Date(System.currentTimeMillis())))
        // Any state other than STATE_FINISHED is treated as failure and shows the config error
        // toast.
        if (status.state == ConfigEvent.STATE_FINISHED) {
            ApiUrls.initHosts()
        } else {
            MiscUtils.showErrorToast(this, resources.getString(R.string.Launcher_tip_config_failure))
        }
    }


    /**
     * Inner so it can call requestPermissions and reach the activity's application when the user
     * accepts.
     */
    inner class LoginDialog(context: Context) : BaseDialog2(context) {
        var confirmView: TextView? = null
        var exitView: TextView? = null
        var agreementView: TextView? = null

        override fun afterOnCreate(savedInstanceState: Bundle?) {
        }

        /**
         * Relies on onFindView having set agreementView; the !! below throws otherwise.
         */
        override fun onInitViews(savedInstanceState: Bundle?) {
            super.onInitViews(savedInstanceState)
            initWindow(1f, 1f, Gravity.CENTER)
            var intro =
                "感谢您使用示例应用，我们非常重视隐私和个人信息保护。请您务必审慎阅读，充分理解“用户服务协议”和“隐私政策”各条款，在您使用的过程中，我们可能会对您的部分个人信息进行收集、使用和共享。您可阅读《用户服务协议》"
            var builder = SpannableStringBuilder()
            builder.append(intro)
            builder.append("&《隐私政策》")
            builder.append("了解详细信息，如您点击“同意”并开始接受我们的服务，即表示您已阅读并同意全部条款。")
            // Each span object needs its own instance because setting the same span twice on one
            // Spannable moves it rather than adding a second range.
            val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FD5D4F"))
            var agreementText = builder.toString()
            // The plain mentions in intro use curly quotes, so indexOf with the bracketed titles
            // finds the linked titles; if the text lost them, indexOf would return -1 and setSpan
            // would throw.
            var agreementStart = agreementText.indexOf("《用户服务协议》", 0, false)
            // The agreement title is 8 characters, so the range runs from agreementStart to
            // agreementStart + 8; the policy title below is 6.
            builder.setSpan(
                ServiceAgreementSpan(this@StartActivity), agreementStart,
                agreementStart + "《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(colorSpan1, agreementStart,
                agreementStart + "《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            val colorSpan2 = ForegroundColorSpan(Color.parseColor("#FD5D4F"))
            var policyText = builder.toString()
            var policyStart = policyText.indexOf("《隐私政策》", 0, false)
            builder.setSpan(
                PrivacyPolicySpan(this@StartActivity), policyStart,
                policyStart + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(colorSpan2, policyStart,
                policyStart + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
            agreementView!!.movementMethod = LinkMovementMethod.getInstance()
            agreementView!!.highlightColor = resources.getColor(android.R.color.transparent) //设置点击后背景色为透明
            agreementView!!.text = builder
        }

        override fun onSetContentView(savedInstanceState: Bundle?) {
            setContentView(R.layout.dialog_login)
        }

        /**
         * The casts assume these ids exist in dialog_login and are TextViews.
         */
        override fun onFindView(savedInstanceState: Bundle?) {
            agreementView = findViewById(R.id.tv_content) as TextView
            confirmView = findViewById(R.id.tv_confirm) as TextView
            exitView = findViewById(R.id.tv_exit) as TextView
        }

        override fun onSetListener(savedInstanceState: Bundle?) {
            super.onSetListener(savedInstanceState)
            // Both buttons route to this dialog's onClick, which tells them apart by view id.
            exitView!!.setOnClickListener(this)
            confirmView!!.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            super.onClick(v)
            when (v.id) {
                R.id.tv_confirm -> {
                    // Saving consent before requestPermissions means the next launch skips this
                    // dialog even if the app closes during the permission prompt.
                    ConfigCache.saveLoginState(this@StartActivity.application, true)
                    dismiss()
                    requestPermissions()
                }
                R.id.tv_exit -> {
                    // Finishes the activity rather than only dismissing, so declining leaves the
                    // launch flow.
                    finish()
                }
            }
        }

        /**
         * Reads the URL from AppService.configData at tap time, so it shows whatever the config
         * holds then.
         */
        inner class ServiceAgreementSpan(private val activity: StartActivity) : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.putExtra("URL", AppService.configData.list.service_agreement)
                MiscUtils.logDebug("web_address", AppService.configData.list.service_agreement)
                ActivityRouter.getLauncher("WEBACTIVITY").launch(activity, intent)
            }

            /**
             * Uses the paint's link color and removes the underline so the title reads as colored
             * text.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }

        inner class PrivacyPolicySpan(private val activity: StartActivity) : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.putExtra("URL", AppService.configData.list.privacy_policy)
                MiscUtils.logDebug("web_address", AppService.configData.list.privacy_policy)
                ActivityRouter.getLauncher("WEBACTIVITY").launch(activity, intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
    }

}
