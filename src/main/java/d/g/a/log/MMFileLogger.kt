/*
 * Sets up a file-backed log under the tag mmbeau-sdk that callers can append lines to and force to
 * upload. Kotlin runs the object's init block on first access, so the first writeLog or flush call
 * installs MMFileHelper with device, app and user details before its own body runs. After that,
 * both methods check the shared predicate and return without doing anything when it gives false.
 */
package d.g.a.log

import beauty.predicate.PredicateHolder
import beauty.useragent.UserAgentBuilder
import com.galravan.beauty.BeautySdk
import com.galravan.mdlog.MDLog
import com.galravan.mmfile.MMFileConfig
import com.galravan.mmfile.MMFileHelper
import com.galravan.mmfile.MMLogInfo
import com.talvetra.cvcenter.upload.LogUploader
import device.id.DeviceIdProvider
import sdk.core.common.context.AppContextHolder
import java.util.ArrayList
import org.json.JSONObject

object MMFileLogger {

    private const val TAG = "mmbeau-sdk"

    fun writeLog(msg: String) {
        if (!PredicateHolder.predicate.apply(null)) {
            return;
        }

        MMFileHelper.write(TAG, msg)
    }

    /**
     * 立即上报当前文件
     */
    fun flush() {
        // Uses the same predicate gate as writeLog, so a false predicate blocks forced uploads as
        // well as writes.
        if (!PredicateHolder.predicate.apply(null)) {
            return;
        }

        MMFileHelper.forceUploadMMFile(TAG)
    }

    // 初始化
    init {
        val types: MutableList<String> = ArrayList(2)
        types.add("common")
        val deviceId = DeviceIdProvider.getDeviceId(AppContextHolder.getContext())
        // MMFile配置
        var mmFileConfig = MMFileConfig.Builder()
                .cacheDir(AppContextHolder.getContext().filesDir.absolutePath)
        val commonInfo = JSONObject()
        // If any lookup or put throws, the error is logged and commonInfo keeps only the fields
        // added before the failure, so installation still goes ahead with partial common info.
        try {
            commonInfo.put("useragent", UserAgentBuilder.buildUserAgent())
            commonInfo.put("appId", BeautySdk.getInitConfig().appId)
            commonInfo.put("deviceId", DeviceIdProvider.getDeviceId(AppContextHolder.getContext()))
            commonInfo.put("uid", BeautySdk.getInitConfig().uid)
        } catch (throwable: Throwable) {
            MDLog.printErrStackTrace("beauty-mmfile", throwable)
        }
        mmFileConfig = mmFileConfig.commonInfo(MMLogInfo(types, commonInfo.toString()))
        val build = mmFileConfig.logDir(AppContextHolder.getContext().filesDir.absolutePath)
                .isCrypt(false)
                .isCompress(true)
                .filePrefix("beautymmlog_")
                .logUploadStrategy(60 * 60)
                .uploader(object : LogUploader(deviceId, BeautySdk.getInitConfig().appId) {
                    // Overrides the base upload only to log its result; the value from
                    // super.upload is returned unchanged.
                    override fun upload(str: String): Boolean {
                        val ret = super.upload(str)
                        MDLog.e("beauty-mmfile", "upload Log result:%b", ret)
                        return ret
                    }
                })
                .appId(BeautySdk.getInitConfig().appId)
                .deviceId(deviceId).build()
        // The install state is only logged; writeLog and flush never check it.
        val state = MMFileHelper.install(build, TAG)
        MDLog.w("beauty-mmfile", "MMFileHelper install:$state")
    }

}
