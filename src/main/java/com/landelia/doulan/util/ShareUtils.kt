/*
 * Shares web links and images to QQ, Qzone and WeChat from an Activity. Construction creates the
 * Tencent instance and registers the WeChat API with the app id from AppService.configData. QQ and
 * Qzone shares build a parameter Bundle, then report the outcome by posting the shared
 * ShareStatusData on EventBus: status 1 on error, 2 on completion and 3 on cancel. WeChat shares
 * build a WXMediaMessage and load a thumbnail on a background thread. The thumbnail is PNG-encoded
 * through compressBitmap, and postWechatMessage moves the send onto the UI thread. setRequestType
 * must be called before a QQ or Qzone share for a req_type other than 1 to be sent.
 */
package com.landelia.doulan.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import com.landelia.commonbase.event.ShareStatusData
import com.landelia.doulan.R
import com.landelia.doulan.application.AppService
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
 * 分享工具类，支持分享链接，直接分享图片等
 */
class ShareUtils(activity: Activity?) {
    /**
     * compressBitmap reuses this stream. Each call closes it and puts a fresh one in place, so the
     * returned bytes hold only the latest bitmap.
     */
    private var byteArray = ByteArrayOutputStream()

    private var activity: Activity? = null

    /**
     * Every QQ and Qzone callback mutates and posts this one instance, so subscribers receive the
     * same object each time with only status changed.
     */
    lateinit var shareStatusData:ShareStatusData

    val QQAPPID = "YOUR_QQ_APP_ID"

    var wxApi: IWXAPI

    var tencent: Tencent

    /**
     * Sent as req_type in both QQ and Qzone bundles. It stays 1 until setRequestType changes it.
     */
    var shareType = 1

    /**
     * Both SDK handles must exist before any share method runs, because the share methods use
     * tencent and wxApi without checks.
     */
    init {
        shareStatusData=ShareStatusData()
        this.activity = activity
        tencent = Tencent.createInstance(QQAPPID, activity)

        wxApi = WXAPIFactory.createWXAPI(activity, AppService.configData.list.wx_appid, true)
        wxApi.registerApp(AppService.configData?.list?.wx_appid)
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect. The
     * bytes become a WeChat message's thumbData.
     */
    fun compressBitmap(bitmap: Bitmap): ByteArray {
        if (byteArray != null) {
            byteArray.close()
            byteArray = ByteArrayOutputStream()
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArray)

        return byteArray.toByteArray()
    }

    /**
     * Any exception thrown by the SDK check is reported as "not installed" rather than propagated.
     */
    fun isQqInstalled(): Boolean {
        try {
            return tencent.isQQInstalled(activity)
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Like isQqInstalled, this treats an SDK exception as "not installed".
     */
    fun isWxInstalled(): Boolean {
        try {
            return wxApi.isWXAppInstalled
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * The callers are worker threads, so this hands the send to the UI thread. If activity is
     * null, runOnUiThread is never called and no request is sent.
     */
    fun postWechatMessage(
        msg: WXMediaMessage,
        scene: Int
    ) {
        activity?.runOnUiThread { sendWechatRequest(msg, scene) }
    }

    fun setRequestType(type: Int) {
        this.shareType = type
    }

    /**
     * The isLocal flag picks the Bundle key for imageUrl. A file path goes under imageLocalUrl,
     * and a web address goes under imageUrl.
     */
    fun shareToQq(targetUrl: String?, title: String?, summary: String?, imageUrl: String?, isLocal: Boolean) {
        val params = Bundle()
        /* 分享类型 */
        params.putInt("req_type", shareType)
        /* 分享的标题 */
        params.putString("title", title)
        /* 分享的消息摘要 */
        params.putString("summary", "")
        /* 分享内容跳转URL */
        params.putString("targetUrl", targetUrl)
        /*分享图片, 本地路径或网络地址*/
        if (isLocal) {
            params.putString("imageLocalUrl", imageUrl)
        } else {
            params.putString("imageUrl", imageUrl)
        }
        /* 应用名称 */
        params.putString("appName", "示例直播")
        // An error posts status 1 and shows the UiError text. A cancel posts status 3. Completion
        // posts status 2 and shows a toast on the UI thread. onWarning posts nothing.
        tencent.shareToQQ(activity, params, object : IUiListener {
            override fun onError(uiError: UiError) {
                shareStatusData.status=1
                EventBus.getDefault().post(shareStatusData)
                MiscUtils.showErrorToast(activity, uiError.toString())
            }

            override fun onCancel() {
                shareStatusData.status=3
                EventBus.getDefault().post(shareStatusData)
            }

            override fun onWarning(code: Int) {

            }

            override fun onComplete(o: Any) {
                shareStatusData.status=2
                EventBus.getDefault().post(shareStatusData)
                // activity is dereferenced with !! here, so completion assumes the share was
                // started with a non-null activity.
                activity!!.runOnUiThread(Runnable {
                    MiscUtils.showErrorToast(activity, "成功")
                })
            }
        })
    }

    /**
     * Builds the same Bundle as shareToQq but sends it through shareToQzone, with identical status
     * codes and toasts.
     */
    fun shareToQzone(targetUrl: String?, title: String?, summary: String?, imageUrl: String?, isLocal: Boolean) {
        val params = Bundle()
        /* 分享类型 */
        params.putInt("req_type", shareType)
        /* 分享的标题 */
        params.putString("title", title)
        /* 分享的消息摘要 */
        params.putString("summary", "")
        /* 分享内容跳转URL */
        params.putString("targetUrl", targetUrl)
        /*分享图片, 本地路径或网络地址*/
        if (isLocal) {
            params.putString("imageLocalUrl", imageUrl)
        } else {
            params.putString("imageUrl", imageUrl)
        }
        /* 应用名称 */
        params.putString("appName", "示例直播")
        tencent.shareToQzone(activity, params, object : IUiListener {
            override fun onError(uiError: UiError) {
                shareStatusData.status=1
                EventBus.getDefault().post(shareStatusData)
                MiscUtils.showErrorToast(activity, uiError.toString())
            }

            override fun onCancel() {
                shareStatusData.status=3
                EventBus.getDefault().post(shareStatusData)
            }

            override fun onWarning(code: Int) {

            }

            override fun onComplete(o: Any) {
                shareStatusData.status=2
                EventBus.getDefault().post(shareStatusData)
                activity!!.runOnUiThread(Runnable {
                    MiscUtils.showErrorToast(activity, "成功")
                })
            }
        });
    }

    /**
     * Picks the thumbnail in this order: a non-empty pic is loaded by Glide at 64x64; if that load
     * throws, the launcher logo is used; an empty pic uses the invitation default image. The
     * message is then posted to a chat.
     */
    fun shareWechat(url: String, title: String, des: String, pic: String) {

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = des
        // The outer try only covers starting the threads; a failed Glide get() is caught inside
        // the thread, which then uses the launcher logo as the thumbnail.
        try {
            if (!TextUtils.isEmpty(pic)) {
                // Glide's get() blocks until the image is loaded, so the load runs on its own
                // thread and never on the caller's thread.
                thread {
                    val bitmap = try {
                        GlideImageLoader.glideWith(this.activity).asBitmap().load(pic).submit(64, 64).get()
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(activity?.resources, R.drawable.ic_launcher_logo)
                    }
                    // thumbData is set on the worker thread before the message is handed to the UI
                    // thread, so the request always carries a thumbnail.
                    msg.thumbData = compressBitmap(bitmap)
                    postWechatMessage(msg, WXSceneSession /*分享到会话*/)
                }
            } else {
                thread {
                    val bitmap = BitmapFactory.decodeResource(activity?.resources, R.drawable.invitation_head_default_img)
                    msg.thumbData = compressBitmap(bitmap)
                    postWechatMessage(msg, WXSceneSession /*分享到会话*/)
                }
            }
        } catch (e: Exception) {
            thread {
                val bitmap = BitmapFactory.decodeResource(activity?.resources, R.drawable.ic_launcher_logo)
                msg.thumbData = compressBitmap(bitmap)
                postWechatMessage(msg, WXSceneSession /*分享到会话*/)
            }
        }
    }

    /**
     * Same thumbnail selection and fallbacks as shareWechat. The only difference is that the
     * message goes to the WeChat timeline scene.
     */
    fun shareWechatCircular(url: String, title: String, des: String, pic: String) {

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = des

        try {
            if (!TextUtils.isEmpty(pic)) {
                thread {
                    val bitmap = try {
                        GlideImageLoader.glideWith(this.activity).asBitmap().load(pic).submit(64, 64).get()
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(activity?.resources, R.drawable.ic_launcher_logo)
                    }
                    msg.thumbData = compressBitmap(bitmap)
                    postWechatMessage(msg, WXSceneTimeline /*分享到朋友圈*/)
                }
            } else {
                thread {
                    val bitmap = BitmapFactory.decodeResource(activity?.resources, R.drawable.invitation_head_default_img)
                    msg.thumbData = compressBitmap(bitmap)
                    postWechatMessage(msg, WXSceneTimeline /*分享到朋友圈*/)
                }
            }
        } catch (e: Exception) {
            thread {
                val bitmap = BitmapFactory.decodeResource(activity?.resources, R.drawable.ic_launcher_logo)
                msg.thumbData = compressBitmap(bitmap)
                postWechatMessage(msg, WXSceneTimeline /*分享到朋友圈*/)
            }
        }
    }


    /**
     * Link share to a WeChat chat (shareWechat) or the timeline (shareWechatCircular); a null pic
     * uses the default thumbnail. Glide loads pic whether it is a URL or a local path, so isLocal
     * changes nothing.
     */
    fun shareToWechatFriend(url: String, title: String, des: String, pic: String?, isLocal: Boolean) =
        shareWechat(url, title, des, pic ?: "")

    fun shareToWechatMoments(url: String, title: String, des: String, pic: String?, isLocal: Boolean) =
        shareWechatCircular(url, title, des, pic ?: "")

    /**
     * Decodes the whole file at pic into the WXImageObject. A separate 64x64 Glide load of the
     * same File becomes the thumbnail, or the launcher logo if that load throws. wechatORcircle is
     * passed straight through as the WeChat scene, for example WXSceneSession or WXSceneTimeline.
     */
    fun shareWechatImg(pic: String, wechatORcircle: Int) {
        try {
            val bitmap = BitmapFactory.decodeFile(pic)

            var f: File = File(pic)
            val imageObject = WXImageObject(bitmap)
            val msg = WXMediaMessage()
            msg.mediaObject = imageObject
            thread {
                val pictureBm: Bitmap = try {
                    GlideImageLoader.glideWith(this.activity).asBitmap().load(f).submit(64, 64).get()
                } catch (e: Exception) {
                    BitmapFactory.decodeResource(activity?.resources, R.drawable.ic_launcher_logo)
                }
                msg.thumbData = compressBitmap(pictureBm)
                postWechatMessage(msg, wechatORcircle)
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Builds and sends one WeChat request. The transaction string is the current time in
     * milliseconds, which tags this request, and scene selects chat or timeline.
     */
    private fun sendWechatRequest(msg: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        wxApi.sendReq(req)
    }


}
