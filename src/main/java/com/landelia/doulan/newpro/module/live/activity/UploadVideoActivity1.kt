/*
 * Composes and publishes a video post: the video comes from the album selection in
 * SelectVideoFragment or from a recorded file under DCIM, a frame is shown as its cover, and the
 * user sets comment permission and location. A worker thread extracts the frame, posts it on
 * EventBus to onLoadBitmap and saves it as a JPEG at outputPath. Publishing runs in two stages:
 * uploadVideo sends the video and cover to OSS, then onUpLoadAliOssResult receives the uploaded
 * temp name and uploadPublishInfo sends the text, comment type and address. Child screens report
 * back through onActivityResult, keyed by request codes 20, 25 and 26.
 */
package com.landelia.doulan.newpro.module.live.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.landelia.commonbase.cache.OssCache
import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.activity.AlbumChooseActivity
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.kotlin.activity.SearchAddressActivity
import com.landelia.doulan.kotlin.activity.VideoPreviewActivity
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.location.LocationManager2
import com.landelia.doulan.location.LocationResult
import com.landelia.doulan.module.dynamic.activity.publish.AddressData
import com.landelia.doulan.module.dynamic.activity.publish.BitmapData
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingData
import com.landelia.doulan.module.dynamic.activity.publish.UpLoadVideoOssData
import com.landelia.doulan.module.upload.FileUploader
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi
import com.landelia.doulan.newpro.module.live.fragment.SelectVideoFragment
import com.landelia.doulan.util.IntentUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import lib.log.http.HttpLogger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_upload_video_1.*
import lib.util.AppUtil
import lib.util.BitmapUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadVideoActivity1 : BaseActivity(), View.OnClickListener {
    private lateinit var commentSetting: CommentSettingData
    private lateinit var chooseAddressDialog: CustomDialog
    private lateinit var addressData: AddressData
    /**
     * Null until initData runs; cleared to an empty string when the user removes the video with
     * cl_close.
     */
    private var videoPath: String? = null
    /**
     * Set as a side effect of extractFrame, in milliseconds, or 0 when the metadata can't be read.
     */
    private var duration: Long = 0
    private lateinit var settingTextView: TextView
    private lateinit var cancelTextView: TextView
    private lateinit var cancelUploadDialog: CustomDialog
    /**
     * Name of the uploaded file, taken from the OSS result event and sent with the post.
     */
    var tempName: String? = null
    /**
     * True means the video is the first entry of SelectVideoFragment.selectedVideos; false means
     * it is the recorded file whose path initData builds.
     */
    private var isAlbum = true
    private lateinit var confirmTextView: TextView
    private lateinit var againTextView: TextView
    var publisher: DynamicApi? = null
    var uploader: FileUploader? = null
    var bitmapData: BitmapData? = null
    var executor: ExecutorService? = null
    /**
     * True while a video is attached; cl_close clears it and onNewIntent sets it again, and it
     * decides whether tapping iv_video previews or opens the picker.
     */
    var playing = true
    /**
     * Defaults are comment type 0 with the "all" label and address type 0, which later maps to no
     * location.
     */
    override fun initData() {
        commentSetting = CommentSettingData()
        commentSetting.typename = resources.getString(R.string.publish_comment_all)
        commentSetting.type = 0
        addressData = AddressData()
        addressData.type = 0
        isAlbum = intent.getBooleanExtra("isAlbum", true)
        if (!isAlbum) {
            val file = File(Environment.getExternalStorageDirectory().path + "/DCIM/")
            val fileList = file.list()
            // The index is the DCIM entry count minus one, so 3 entries give temp2.mp4, while a
            // missing, empty or one-entry folder gives temp0.mp4.
            val fileNum: Int = if (fileList == null || fileList.isEmpty()) 0 else fileList.size - 1
            videoPath =
                Environment.getExternalStorageDirectory().path + "/DCIM/" + "temp" + fileNum + ".mp4"
            // From KitKat on, only the one file is scanned and onMediaScanned rebroadcasts it;
            // older versions broadcast MEDIA_MOUNTED for the whole DCIM folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf<String>(videoPath!!), null
                ) { path, uri ->
                    onMediaScanned(
                        path,
                        uri
                    )
                }
            } else {
                val intent =
                    Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile()))
                sendBroadcast(intent)
            }
        } else {
            // Album mode needs a non-empty selection; index 0 throws on an empty list.
            val videoMode = SelectVideoFragment.selectedVideos[0]
            videoPath = videoMode.path
        }
        // The frame is decoded on a worker thread so the UI thread is not blocked.
        loadBitmap()
    }

    /**
     * Written by decodeBitmap on the worker thread and read by uploadVideo; it stays empty until
     * the first decode has run.
     */
    var outputPath: String = ""
    /**
     * RESULT_OK is set before super.onBackPressed; the caller gets the same result as the confirm
     * button in the cancel dialog.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    /**
     * Shown when location permission is denied; tv_setting still lets the user pick an address by
     * hand through request code 25.
     */
    private fun initChooseAddressDialog() {
        chooseAddressDialog = DialogHelper.createWithParams(
            this, R.layout.dialog_choose_address,
            R.style.Theme_Dialog_Black, Gravity.CENTER
        )
        cancelTextView = chooseAddressDialog.findViewById<TextView>(R.id.tv_cancel)
        settingTextView = chooseAddressDialog.findViewById<TextView>(R.id.tv_setting)
        cancelTextView.setOnClickListener(this)
        settingTextView.setOnClickListener(this)
    }

    /**
     * Opened by tv_finish; tv_confirm closes the screen with RESULT_OK and tv_again only dismisses
     * the dialog.
     */
    fun initCancelDialog() {
        cancelUploadDialog = DialogHelper.createWithParams(
            this, R.layout.dialog_cancel_upload,
            R.style.Theme_Dialog_Black, Gravity.CENTER
        )
        confirmTextView = cancelUploadDialog.findViewById<TextView>(R.id.tv_confirm)
        againTextView = cancelUploadDialog.findViewById<TextView>(R.id.tv_again)
        confirmTextView.setOnClickListener(this)
        againTextView.setOnClickListener(this)
    }

    @SuppressLint("AutoDispose")
    private fun requestLocation() {
        // Created on first use and reused on later taps.
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        // Both permissions are requested together, and onNext receives one boolean that is true
        // only when all of them are granted.
        rxPermissions!!.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(granted: Boolean) {
                    if (granted) {
                        ToastManager.getInstance(application).showLongToast("定位中，请稍后")
                        // The outcome comes back later as a LocationResult event, handled by
                        // startLocation.
                        LocationManager2.postStatus()
                    } else {
                        DialogHelper.show(chooseAddressDialog)
                    }
                    //获取权限状况，权限全部申请通过了，为true，反之。也就是说用户选择了禁止，便为false
                }

                // Errors and completion are ignored, so a failed request leaves the screen
                // unchanged.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Runs on the worker thread and returns null when setDataSource fails. For example, a duration
     * of "15320" becomes 15320, while a missing key makes valueOf throw and gives 0.
     */
    private fun extractFrame(url: String): Bitmap? {
        var frameAtTime: Bitmap? = null
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(url)
            frameAtTime = media.getFrameAtTime()
            duration = try {
                java.lang.Long.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
            } catch (ex: Exception) {
                0
            }
        } catch (ex: RuntimeException) {
            // Unreadable source: return the frame read so far.
        } finally {
            try {
                media.release()
            } catch (ex: RuntimeException) {
                // Ignore failures while cleaning up.
            }
        }
        return frameAtTime
    }

    /**
     * The URI from the scanner is sent as a scan broadcast so that other apps see the new file.
     */
    private fun onMediaScanned(path: String?, uri: Uri?) {
        val intent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        sendBroadcast(intent)
    }

    /**
     * Must run after initData, because it reads commentSetting for the default label.
     */
    override fun initView() {
        initChooseAddressDialog()
        initCancelDialog()
        //设置默认评论
        val tv_comment = findViewById<View>(R.id.tv_comment) as TextView
        tv_comment.text = commentSetting.typename
        val tvNumber = findViewById<View>(R.id.tv_number) as TextView
        // The character counter starts at 0 and is refreshed on every text change with the current
        // length.
        tvNumber.text = String.format(this.getString(R.string.text_content), 0)
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val tvNumber = findViewById<View>(R.id.tv_number) as TextView
                tvNumber.text = String.format(this@UploadVideoActivity1.getString(R.string.text_content), s.length.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun setViewId(): Int {
        return R.layout.activity_upload_video_1
    }

    /**
     * Every listener is this activity, so all taps are dispatched by view id in onClick.
     */
    override fun initEvent() {
        cl_comment.setOnClickListener(this)
        cl_close.setOnClickListener(this)
        cl_address.setOnClickListener(this)
        tv_publish.setOnClickListener(this)
        tv_finish.setOnClickListener(this)
        iv_video.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Code 20 is the comment setting screen, 25 is address search and 26 is preview, which
            // only logs.
            if (requestCode == 20) {
                commentSetting = data?.getSerializableExtra("COMMENTSETTING") as CommentSettingData
                val tvComment = findViewById<View>(R.id.tv_comment) as TextView
                tvComment.text = commentSetting.typename
            }
            if (requestCode == 25) {
                addressData = data?.getSerializableExtra("ADDRESS") as AddressData
                // Type 0 hides the location, type 1 shows the city and any other type shows the
                // area.
                when (addressData.type) {
                    0 -> {
                        iv_location.visibility = View.GONE
                        tv_location.text = ""
                    }
                    1 -> {
                        iv_location.visibility = View.VISIBLE
                        tv_location.text = addressData.city
                    }
                    else -> {
                        iv_location.visibility = View.VISIBLE
                        tv_location.text = addressData.area
                    }
                }
            }
            if (requestCode == 26) {
                HttpLogger.e("视频")
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancel -> DialogHelper.dismiss(chooseAddressDialog)
            R.id.tv_setting -> {
                DialogHelper.dismiss(chooseAddressDialog)
                startActivityForResult(Intent(this, SearchAddressActivity::class.java), 25)
            }
            R.id.tv_confirm -> {
                DialogHelper.dismiss(cancelUploadDialog)
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.tv_again -> DialogHelper.dismiss(cancelUploadDialog)
            // Acts only while a video is attached: it recycles the cover, hides the video views
            // and clears the path. In album mode it also unmarks and empties the shared selection,
            // and the item is unmarked first because clear() removes it.
            R.id.cl_close -> {
                if (playing) {
                    bitmapData?.let {
                        if (it.bitmap != null) {
                            if (!it.bitmap.isRecycled())
                                it.bitmap.recycle()
                        }
                        bitmapData = null
                    }
                    playing = false
                    cl_close.visibility = View.GONE
                    view_video.visibility = View.GONE
                    iv_video.setImageBitmap(null)
                    videoPath=""
                    if (isAlbum) {
                        SelectVideoFragment.updateSelection(
                            SelectVideoFragment.selectedVideos[0],false
                        )
                        SelectVideoFragment.selectedVideos.clear()
                    }
                }
            }
            R.id.tv_publish -> {
                publish()
            }
            R.id.tv_finish -> DialogHelper.show(cancelUploadDialog)
            R.id.cl_comment -> {
                val intent = Intent(this, CommentSettingActivity::class.java)
                intent.putExtra("COMMENTSETTING", commentSetting)
                startActivityForResult(intent, 20)
            }
            R.id.cl_address -> requestLocation()
            // The id comes from the picture library's R class. With no video attached, the picker
            // is told isVideo=true only when the previous video was recorded, and isAlbum becomes
            // true so that onNewIntent reads the new selection.
            com.luck.picture.lib.R.id.iv_video -> {
                if (playing) {
                    HttpLogger.e("预览")
                    val intent = Intent(this, VideoPreviewActivity::class.java)
                    intent.putExtra("isAlbum", isAlbum)
                    if (isAlbum) {
                        intent.putExtra("video", SelectVideoFragment.selectedVideos[0])
                        intent.putExtra("size", SelectVideoFragment.selectedVideos.size)
                    } else {
                        intent.putExtra("video", videoPath)
                        intent.putExtra("size", 1)
                    }
                    startActivityForResult(intent, 26)
                } else {
                    val intent =
                         Intent(this, AlbumChooseActivity::class.java)
                    if (isAlbum) {
                        intent.putExtra("isVideo", false)
                    } else {
                        intent.putExtra("isVideo", true)
                    }
                    isAlbum = true
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The order matters, because initView and initEvent use fields set in initData and the views
     * bound by the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    /**
     * The uploader is created once; the result arrives later as an UpLoadVideoOssData event.
     */
    private fun uploadVideo(name: OssCache) {
        if (uploader == null) {
            uploader = FileUploader(application)
        }
        uploader!!.uploadVideoToOss(this, videoPath, outputPath, name)
    }

    /**
     * Type 1 sends province and city, type 2 sends all three, and any other type sends empty
     * strings. The comment type goes as text, for example "0".
     */
    private fun uploadPublishInfo() {
        if (publisher == null) {
            publisher = DynamicApi(application)
        }
        var province = ""
        var city = ""
        var area = ""
        when (addressData.type) {
            0 -> {
                province = ""
                city = ""
                area = ""
            }
            1 -> {
                province = addressData.province
                city = addressData.city
                area = ""
            }
            2 -> {
                province = addressData.province
                city = addressData.city
                area = addressData.area
            }
            else -> {
                province = ""
                city = ""
                area = ""
            }
        }
        publisher?.uploadVideo(
            this, et_content.text.toString(), tempName,
            commentSetting.type.toString(), province, city, area
        )
    }

    /**
     * Publishing needs non-empty text and a visible video view, meaning a video is still attached.
     * It then hides the keyboard and starts the OSS stage.
     */
    private fun publish() {
        if (TextUtils.isEmpty(et_content.text.toString()) ) {
            showToastShort(resources.getString(R.string.publish_edit_hint))
            return
        }

        if (view_video.visibility!=View.VISIBLE) {
        ToastManager.getInstance(this.application).showLongToast(resources.getString(R.string.publish_tip_no_pic))
            return
        }
        IntentUtils.hideSoftInput(et_content)
        val cache: OssCache = OssCache.getCache(application)
        uploadVideo(cache)
    }

    /**
     * Any String event reaches this method, but only "close_upload_video" closes the screen, with
     * the same RESULT_OK as the confirm button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun close(event: String) {
        if (TextUtils.equals(event, "close_upload_video")) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Runs on the main thread and skips a bitmap that was recycled in the meantime, for example by
     * cl_close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBitmap(data: BitmapData?) {
        if (data == null) return
        val bitmap = data.bitmap
        if (bitmap != null && !bitmap.isRecycled()) iv_video.setImageBitmap(bitmap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startLocation(event: LocationResult) {
        // On success, the "locating" toast is cancelled and address search opens with code 25.
        if (event.isSuccess) {
            val toast = ToastManager.getInstance(application).toast
            toast?.cancel()
            startActivityForResult(Intent(this, SearchAddressActivity::class.java), 25)
        } else {
            ToastManager.getInstance(application).showLongToast("定位失败")
        }
    }

    /**
     * Restores the attached state, and in album mode re-reads the path from the first selected
     * video before decoding a new cover.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        playing=true
        cl_close.visibility = View.VISIBLE
        view_video.visibility = View.VISIBLE
        if (isAlbum) {
            val videoMode = SelectVideoFragment.selectedVideos[0]
            videoPath = videoMode.path
        }
        HttpLogger.e("重新打开")
        loadBitmap()
    }

    /**
     * Stops the worker threads, recycles the cover and posts "Close_Video" as a String event
     * before teardown.
     */
    override fun onDestroy() {
        if (executor != null) {
            executor!!.shutdown()
            executor!!.shutdownNow()
        }
        bitmapData?.let {
            if (it.bitmap != null) {
                if (!it.bitmap.isRecycled())
                    it.bitmap.recycle()
            }
            bitmapData = null
        }
        EventBus.getDefault().post("Close_Video")
        super.onDestroy()
    }

    /**
     * The cached thread pool is created once, and each call submits one decode task.
     */
    private fun loadBitmap() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool()
        }
        executor?.submit { decodeBitmap(this) }
    }

    /**
     * Reuses a live bitmap and extracts a new frame only when none exists or it was recycled. It
     * posts the holder to onLoadBitmap, then saves the JPEG under a generated name in the temp
     * directory; a FileNotFoundException is swallowed, so outputPath may name a file that was
     * never written.
     */
    private fun decodeBitmap(activity: UploadVideoActivity1) {
        if (activity.bitmapData == null) {
            activity.bitmapData = BitmapData()
        }
        var bitmap: Bitmap? = activity.bitmapData?.bitmap
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = activity.extractFrame(videoPath!!)
            activity.bitmapData?.bitmap = bitmap
        }
        EventBus.getDefault().post(activity.bitmapData)
        outputPath = StoragePaths.tempDir + AppUtil.generateFileName() + ".jpg"
        try {
            BitmapUtils.saveJpeg(bitmap, outputPath)
        } catch (e: FileNotFoundException) {
        }
    }

    /**
     * Second stage of publishing, triggered once the OSS upload reports its temp name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpLoadAliOssResult(event: UpLoadVideoOssData) {
        tempName = event.tempname
        uploadPublishInfo()
    }
}
