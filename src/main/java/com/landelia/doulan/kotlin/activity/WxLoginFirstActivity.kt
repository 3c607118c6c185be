/*
 * Runs a login landing screen that plays a looping bundled video behind its controls and offers
 * WeChat or phone login. On creation it copies the video from assets into a temp folder, builds
 * the WeChat and login helpers, and plays the file once the video surface exists, with pause,
 * resume and destroy following the player. A WeChat sign-in arrives as a sticky SdkLoginData event
 * whose user fields are kept and passed to LoginManager, after which LoginData and User events
 * choose the next screen. When MiscUtils.logEnabled is set, two more controls skip straight to the
 * main screen or swap between two server address sets.
 */
package com.landelia.doulan.kotlin.activity

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.widget.MediaController

import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.event.SdkLoginData
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.application.AppService
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.config.ServerUrls
import com.landelia.doulan.kotlin.http.ApiConfig
import com.landelia.doulan.module.login.login.LoginActivity
import com.landelia.doulan.module.login.login.LoginData
import com.landelia.doulan.module.login.login.LoginManager
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.DeviceInfoReporter
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions

import thirdparty.social.login.api.WxLoginApi
import lib.log.http.HttpLogger

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_wx_login_first.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WxLoginFirstActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built once in initData from the app config's WeChat id and secret, registered there and
     * released in onDestroy.
     */
    private var wxLogin: WxLoginApi? = null
    private var loginPresenter: LoginManager? = null
    /**
     * Stays null until the video surface is first created, so every lifecycle call on it uses a
     * safe call and does nothing before then.
     */
    private var mediaPlayer: MediaPlayer? = null
    lateinit var mediaController: MediaController

    /**获取页面状态**/
    var pageState = 0

    /**
     * Records which server set is active so each tap on the debug control switches to the other;
     * starting false means the first tap picks the test set.
     */
    var testServer = false
    /**
     * These four fields are filled from the WeChat sign-in event and read back only when a
     * LoginData status of 7 opens the phone-binding screen.
     */
    private var nickName = ""
    private var unionId = ""
    private var avatarUrl = ""
    private var gender = ""


    //从剪贴板拿值
    private fun loadClipboardText(activity: WxLoginFirstActivity) {
        // Only a non-empty first clip item is stored in App.clipboardText; a missing or empty clip
        // leaves the earlier value, and the empty catch keeps a clipboard failure from stopping
        // the screen.
        try {
            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            if (cm.hasPrimaryClip() && cm.primaryClip!!.itemCount > 0) {
                val item = cm.primaryClip!!.getItemAt(0)

                val paste = item.text.toString()

                if (!TextUtils.isEmpty(paste)) {
                    App.clipboardText = paste
                }
            }
        } catch (e: Exception) {
        }
    }

    //微信登录
    private fun requestWxLogin() {
        wxLogin?.login(this)

    }

    //将视频复制到内存卡准备播放
    fun copyTestVideo() {
        try {
            var videoCache = File(StoragePaths.tempDir + "video")
            if (!videoCache.exists()) {
                videoCache.mkdirs()
            }
            // The copy is skipped whenever the target file exists, so assets are read only when
            // the temp folder lacks the video.
            val isHaveMp3: Boolean = File(StoragePaths.tempDir + "video/testvideo.mp4").exists()
            if (!isHaveMp3) {
                val videoAssets = assets.open("testvideo.mp4")
                val outMp4Stream = FileOutputStream(File(StoragePaths.tempDir + "video/testvideo.mp4"))
                val buf = ByteArray(1024)
                var len = 0
                // read returns -1 at end of stream; len keeps each chunk's byte count so only the
                // filled part of the 1024-byte buffer is written.
                while (videoAssets.read(buf).also { len = it } != -1) {
                    outMp4Stream.write(buf, 0, len)
                }
                // 刷新此缓冲的输出流。这会将所有缓冲的字节写入到
                // 底层输出流中
                outMp4Stream.flush()
                videoAssets.close()
                outMp4Stream.close()
            }
        } catch (e: Exception) {
            throw e
        }
    }

    override fun initData() {
        // Must run before the surface callback below is added, because surfaceCreated points the
        // player at this copied file.
        copyTestVideo()
        if (wxLogin == null) {
            val mAppConfig = AppService.configData.list
            wxLogin = WxLoginApi(application, mAppConfig.wx_appid, mAppConfig.wx_secret)
        }
        if (loginPresenter == null) {
            loginPresenter = LoginManager(application)
        }

        // register is called on every initData run, even when the helper already existed.
        wxLogin?.register()

        mediaController = MediaController(this)
        video_play.getHolder().addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder?) {
                // A surface can be created again, for example after the activity returns to the
                // front, so the old player is released before a new one is built.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDisplay(video_play.getHolder())
                mediaPlayer?.setDataSource(File(StoragePaths.tempDir + "video/testvideo.mp4").getPath())
                mediaPlayer?.setLooping(true)
                // prepareAsync returns at once; playback begins only when the prepared listener
                // calls startOnPrepared.
                mediaPlayer?.prepareAsync()
                mediaPlayer?.setOnPreparedListener { p -> startOnPrepared(p) }
            }

            override fun surfaceChanged(surfaceHolder: SurfaceHolder?, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder?) {}
        })
    }

    private fun startOnPrepared(p: MediaPlayer?) {
        if (p != null) {
            p?.start()
        }
    }

    override fun initEvent() {

        iv_agreement.setOnClickListener(this)
        iv_phone_login.setOnClickListener(this)
        tv_service.setOnClickListener(this)
        tv_privacy.setOnClickListener(this)
        tv_wx_login.setOnClickListener(this)
        imageView15.setOnClickListener(this)
        textView.setOnClickListener(this)
        iv.setOnClickListener(this)
    }

    override fun initView() {

    }

    override fun setViewId(): Int = R.layout.activity_wx_login_first

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also handed to the WeChat helper along with the request and
        // result codes.
        wxLogin?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //用户勾选协议
            R.id.iv_agreement -> {
                // Both branches flip the selection, so each tap toggles the agreement state that
                // gates WeChat login below.
                if (iv_agreement.isSelected) {
                    iv_agreement.setSelected(!iv_agreement.isSelected)
                } else {
                    iv_agreement.setSelected(!iv_agreement.isSelected)
                }
            }
            //手机登录
            R.id.iv_phone_login -> {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
            //直接进入首页（仅调试开关打开时）
            R.id.iv -> {
                // Like the server switch, this shortcut works only when MiscUtils.logEnabled is
                // set; otherwise the tap does nothing.
                if (MiscUtils.logEnabled) {
                    val root = App.getInstance();
                    // The app is prepared for the main entry before KMainActivity starts, and this
                    // screen is finished so back does not return here.
                    root.prepareMainEntry()

                    val intent = Intent(this, KMainActivity::class.java)
                    intent.putExtra("isVisible", true);
                    startActivity(intent)
                    finish()
                }
            }
            //微信登录
            R.id.tv_wx_login -> {
                // WeChat login starts only after the agreement is selected; otherwise a toast asks
                // the user to select it first.
                if (iv_agreement.isSelected) {
                    requestWxLogin()
                } else {
                    show("请先勾选同意后在登录")
                }
            }
            //用户服务协议
            R.id.tv_service -> {
                val intent = Intent()
                // The service and privacy links open the same WEBACTIVITY route, differing only in
                // the configured URL and the title.
                intent.putExtra("URL", AppService.configData.list.service_agreement)
                intent.putExtra("TITLE", "用户服务协议")
                ActivityRouter.getLauncher("WEBACTIVITY").start(this, intent)
            }
            //隐私政策
            R.id.tv_privacy -> {
                val intent = Intent()
                intent.putExtra("URL", AppService.configData.list.privacy_policy)
                intent.putExtra("TITLE", "隐私政策")
                ActivityRouter.getLauncher("WEBACTIVITY").start(this, intent)
            }

            //服务器切换-测试
            R.id.imageView15 -> {
                if (MiscUtils.logEnabled) {
                    // Each tap writes the same host to ApiUrls and ApiConfig and the matching
                    // socket address to ServerUrls, then shows which set is now active.
                    if (testServer) {
                        testServer = false
                        ApiUrls.apiHost = "https://api.liveapp.example/"
                        ServerUrls.wsUrl = "wss://ws.liveapp.example:19355"
                        ApiConfig.baseUrl = "https://api.liveapp.example/"
                        show("正式")
                    } else {
                        testServer = true
                        ApiUrls.apiHost = "http://203.0.113.42:8095/"
                        ServerUrls.wsUrl = "ws://203.0.113.42:19355"
                        ApiConfig.baseUrl = "http://203.0.113.42:8095/"
                        show("测试")
                    }
                    // With the doulan.server setting both sets point at this machine.
                    ServerUrls.applySetting()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .statusBarDarkFont(false).navigationBarDarkIcon(false)
                .navigationBarColor(R.color.color_e8e8e8)
                .init()

        // The init hooks are called here in a fixed order: data first, so the video and helpers
        // exist, then views, then click listeners.
        initData()
        initView()
        initEvent()

        // READ_PHONE_STATE is requested on every creation.
        RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(PermissionObserver())


        var activity = this

        // Posted to run after onCreate returns, on the main thread.
        iv.post {
            loadClipboardText(activity)
        }


    }

    override fun onDestroy() {
        super.onDestroy()

        // Paused before release; the WeChat helper is released here too, matching its register
        // call in initData.
        mediaPlayer?.pause()
        mediaPlayer?.release()
        wxLogin?.release()

    }

    override fun onPause() {
        super.onPause()

        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()

        // Before the surface is created mediaPlayer is null and nothing happens; afterwards this
        // restarts the playback paused in onPause.
        mediaPlayer?.start()
    }

    /**
     * 验证手机权限
     */
    class PermissionObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable?) {}
        override fun onNext(aBoolean: Boolean?) {}
        override fun onError(e: Throwable?) {}
        override fun onComplete() {}

    }

    /**
     * Sticky, so a sign-in result posted before this screen subscribed is still delivered; only
     * status 2 is handled, and removing the sticky event stops the same result from firing again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSdkLogin(loginData: SdkLoginData) {
        if (loginData.sdk_status == 2) {
            EventBus.getDefault().removeStickyEvent(loginData)
            if (1 == loginData.sdk_platform) {
                /**微信登录**/
                HttpLogger.e("微信登录")
                // Kept so a later status 7 reply can send them on to the phone-binding screen.
                unionId = loginData.unionid
                nickName = loginData.screen_name
                avatarUrl = loginData.profile_image_url
                gender = loginData.gender

                // The server's answer comes back as a LoginData event handled in onLoginStatus.
                loginPresenter?.wechatUnionLogin(loginData.unionid, loginData.openid, loginData.screen_name, loginData.profile_image_url, loginData.gender)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatus(loginData: LoginData) {

        // Statuses 1 to 3 show network, JSON or API errors, with the server message only for 3; 4
        // uploads device info; 9 and 7 leave for profile editing or phone binding; any other value
        // does nothing.
        when (loginData.status) {
            1 -> showNetException()
            2 -> showJsonError()
            3 -> showApiError(loginData.msg)
            4 -> DeviceInfoReporter.uploadDeviceInfo(application, this)
            9 -> {
                // Nickname and avatar are added only when non-empty, while the token is always
                // passed to EditProfileActivity.
                var intent = Intent(this, EditProfileActivity::class.java)
                if (!TextUtils.isEmpty(loginData.nike_name)) {
                    intent.putExtra("nike_name", loginData.nike_name);
                }
                if (!TextUtils.isEmpty(loginData.avatar)) {
                    intent.putExtra("avatar", loginData.avatar);
                }
                intent.putExtra("token", loginData.token);
                startActivity(intent)
                finish()
            }
            //需要先绑定手机再编辑资料
            7 -> {
                HttpLogger.e("打开绑定页面")

                val intent = Intent()
                intent.putExtra("nick_name", nickName)
                intent.putExtra("unionid", unionId)
                intent.putExtra("avatar", avatarUrl)
                intent.putExtra("gender", gender)

                ActivityRouter.getLauncher("LOGINBINDMOBILEACTIVITY").start(this, intent)
                finish()
            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResuleteUser(result: User) {
        HttpLogger.e("Login-------启动")
        // An empty mobile opens the phone-binding screen with no extras; this screen finishes in
        // both cases.
        if (TextUtils.isEmpty(result.user_info.mobile)) {
            ActivityRouter.getLauncher("LOGINBINDMOBILEACTIVITY").start(this, null)
        }
        finish()
    }

}
