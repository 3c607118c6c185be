/*
 * Acts as the single entry point of the beauty SDK: it keeps the merged init config and the latest
 * authorization result, and it hands out the effect modules. Call init first. It stores the
 * context, builds initConfig, and only then registers the downloader, because the downloader's key
 * provider reads initConfig. It then starts the config fetch and, when no options are given, the
 * model download. Every fetch result goes through InitCallbackWrapper, which updates lastResult
 * before the caller's callback runs. The factory methods only construct concrete implementations
 * and do not depend on init.
 */
package com.galravan.beauty

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import app.beauty.common.NetworkUtil
import sdk.core.common.context.AppContextHolder
import app.beauty.common.request.SdkInitializer
import app.beauty.common.task.TaskRunner
import app.beauty.auto.AutoBeautyFilter
import app.codec.ModelChecker
import app.beauty.core.config.BooleanCallbackAdapter
import app.beauty.core.config.FetchCallback
import app.beauty.core.config.NetworkCache
import d.g.a.log.ErrorReporter
import com.galravan.beauty.callback.AuthCallback
import com.galravan.beauty.callback.BooleanCallback
import com.galravan.beauty.engine.SkinModule
import com.galravan.beauty.effect.lookup.FaceModule
import com.galravan.beauty.module.sticker.StickerModule
import com.galravan.beauty.data.AuthResult
import com.galravan.beauty.data.InitConfig
import com.galravan.beauty.module.beauty.BeautyModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.mdlog.MDLog
import com.galravan.mdlog.XLogImpl
import com.talvetra.cvcenter.CVCenter
import com.talvetra.resdownloader.provider.AppKeyProvider
import com.dorviria.xeengine.XE3DEngine
import com.mm.beauty.chain.BeautyVersionLevelDelegate
import com.mm.beauty.lookup.LookupBeautyFilter
import com.mm.beauty.makeup.MakeupBeautyModule
import com.mm.beauty.render.BeautyRenderEngine
import com.mm.beauty.sticker.StickerController

/**
 * 美颜 SDK
 *
 * @see BeautySdk.init
 */
object BeautySdk {
    /**
     * Null until the first fetchConfig outcome; InitCallbackWrapper overwrites it on every later
     * outcome, success or failure.
     */
    var lastResult: AuthResult? = null
    val result
        get() = lastResult
    /**
     * Set only by init; reading it earlier, including through DownloadKeyProvider.getAppKey,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var initConfig: InitConfig

    /**
     * Copies the caller's config and queries the package manager only for versionCode or
     * versionName left null. For example, a null versionCode with a failed package lookup becomes
     * -1, and a null versionName with a failed lookup becomes "".
     */
    private fun buildConfig(context: Context, config: InitConfig): InitConfig {
        return InitConfig.Builder(config.appKey)
            .setChannel(config.channel)
            .setVersionCode(
                config.versionCode
                    ?: context.packageManager.let { pm ->
                        var versionCode = -1
                        try {
                            // Flags 0 request only the basic package info, which is enough for the
                            // version fields.
                            versionCode = pm.getPackageInfo(context.packageName, 0).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        versionCode
                    })
            .setVersionName(config.versionName ?: context.packageManager.let { pm ->
                var versionName: String? = ""
                try {
                    versionName = pm.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                versionName
            })
            .setOptions(config.options)
            .build()
    }

    private fun registerDownloader() {
        // Uses the context stored by AppContextHolder.init, so it must run after init has stored
        // it.
        CVCenter.getInstance().register(AppContextHolder.getAppContext(), DownloadKeyProvider())
    }

    /**
     * 关闭自带控制台日志
     */
    fun disableConsoleLog() {
        MDLog.setConsoleLogOpen(false)
        MDLog.setLevel(7)
    }

    /**
     * 动态变形美型
     */
    fun createBeautyModule(): BeautyModule {
        // Each factory call builds a new instance; nothing here caches or shares them.
        return AutoBeautyFilter()
    }

    /**
     * 大眼、瘦脸、红润
     */
    fun createFaceModule(): FaceModule {
        return LookupBeautyFilter()
    }

    /**
     * 美妆
     */
    fun createMakeupModule(): IMakeupBeautyModule {
        return MakeupBeautyModule()
    }

    /**
     * 磨皮、美白、锐化
     */
    fun createSkinModule(): SkinModule {
        return BeautyRenderEngine()
    }

    /**
     * 滤镜与贴纸
     */
    fun createFilterModule(): StickerModule {
        return StickerController()
    }

    /**
     * 初始化 SDK
     *
     * @param context 上下文
     * @param config 初始化参数
     * @param initCallback 配置初始化回调
     * @param modeCallback 模型下载回调
     */
    fun init(
        context: Context,
        config: InitConfig,
        initCallback: AuthCallback,
        modeCallback: BooleanCallback
    ) {
        // Stores the context first, because registerDownloader and checkAndLoad later read it back
        // through getAppContext.
        sdk.core.common.context.AppContextHolder.init(context)
        AppContextHolder.init(context)

        val applicationContext = context.applicationContext
        // Must be assigned before registerDownloader, since DownloadKeyProvider reads
        // initConfig.appKey.
        initConfig = buildConfig(applicationContext, config) // 获取 App version信息
        SdkInitializer.initialize(applicationContext)
        if (BeautyVersionLevelDelegate.isEnabled()) {
            //初始化XE 环境
            XE3DEngine.setApplicationContext(applicationContext)
        }
        registerDownloader() // 注册下载器
        // The result reaches initCallback through InitCallbackWrapper; the model step below does
        // not wait for it.
        fetchConfig(initCallback) // 自动获取配置

        // 如果 options 为空，下载模型
        if (initConfig.isOptionsEmpty()) {
            checkAndLoad(modeCallback)
        } else {
            modeCallback.onResult(true)
        }
    }

    /**
     * 打开 sdk log. 默认不打开
     * @param savePath 保存路径，保存到本地的路径，若为空则不保存到本地
     */
    fun openLog(savePath: String? = null) {
        // A file appender is installed only for a non-empty path, writing files prefixed "mdlog_"
        // with a maximum size of 300 * 1024 = 307200; console output and level 0 apply in either
        // case.
        if (!TextUtils.isEmpty(savePath)) {
            XLogImpl.open(true, 0, null, savePath, "mdlog_")
            XLogImpl.appenderSetMaxFileSize(300 * 1024)
            MDLog.setLogImp(XLogImpl())
        }
        MDLog.setOpenStackInfo(true)
        MDLog.setConsoleLogOpen(true)
        MDLog.setLevel(0)
    }

    /**
     * 手动下载模型
     */
    fun checkAndLoad(callback: BooleanCallback? = null) {
        // Offline, it reports false and never touches the cache or the loader.
        if (!NetworkUtil.isNetworkAvailable()) {
            callback?.onResult(false)
            return
        }
        // Only a cached true is answered from the cache; a false or null cached value falls
        // through to a fresh load.
        if (NetworkCache.cachedResult == true) {
            callback?.onResult(NetworkCache.cachedResult ?: return)
            return
        }
        // BooleanCallbackAdapter receives the callback even when it is null.
        CVCenter.getInstance().loadModels(
            BooleanCallbackAdapter(callback),
            run {
                BeautyVersionLevelDelegate.getLowLevel()
                // The level passed to loadModels is 21 when ModelChecker.isSupported returns true
                // for the app context, otherwise 19.
                if (ModelChecker.isSupported(AppContextHolder.getAppContext())) 21 else 19
            }
        )
    }

    /**
     * Every outcome goes through InitCallbackWrapper, so lastResult is updated and failures are
     * reported the same way. Offline, the result is delivered synchronously as AuthResult(false,
     * -1006, ...).
     */
    fun fetchConfig(callback: AuthCallback?) {
        val wrappedCallback = InitCallbackWrapper(callback)

        if (!NetworkUtil.isNetworkAvailable()) {
            wrappedCallback.onResult(AuthResult(false, -1006, "无网络"))
            return
        }

        TaskRunner.execute(2, FetchCallback(wrappedCallback))
    }

    /**
     * Gives the downloader the current initConfig.appKey each time it is asked, so it follows any
     * later init call.
     */
    internal class DownloadKeyProvider : AppKeyProvider() {
        override fun getAppKey() = initConfig.appKey
    }

    /**
     * Sets lastResult before invoking the callback, so the callback can read BeautySdk.result. On
     * failure, code -1003 is reported as -1003 and every other code becomes -1002; the offline
     * -1006, for instance, is reported as -1002 with its message.
     */
    internal class InitCallbackWrapper(private val callback: AuthCallback?) : AuthCallback {
        override fun onResult(result: AuthResult) {
            lastResult = result
            callback?.onResult(result)
            if (!result.state) {
                ErrorReporter.reportError(
                    if (result.code == -1003) {
                        -1003
                    } else {
                        -1002
                    },
                    result.msg.orEmpty()
                )
            }
        }
    }
}
