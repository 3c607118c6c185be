/*
 * Records a camera video through a Tencent live pusher, with beauty rendering, and hands the
 * finished mp4 to the publish screen. onCreate builds the beauty manager, configures the pusher,
 * starts the preview in txPush and sends every camera texture through the beauty manager. It then
 * calls initView, which adds an OldStartShowView whose listener callbacks open the gallery or
 * dialogs, switch camera, and start or stop recording. Recordings are written as tempN.mp4 under
 * DCIM/DL, with N taken from the folder's file count. Effect and filter events update the beauty
 * manager, and onDestroy stops recording, pushing and preview.
 */
package com.landelia.doulan.module.room.anchor.normal

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import com.landelia.doulan.R
import com.landelia.doulan.beauty.TencentBeautyManager
import com.landelia.doulan.beauty.dialog.BeautyOptionDialog
import com.landelia.doulan.databinding.ActivityRecordScreenBinding
import com.landelia.doulan.dialog.EffectDialog
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.kotlin.activity.PublishDynamicActivity
import com.landelia.doulan.module.room.anchor.start.OldStartShowView
import com.landelia.doulan.newpro.module.live.pojo.EffectEvent
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.upload.PictureImageEngine
import com.landelia.doulan.util.MiscUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class RecordScreenActivity : BaseActivity() {
    /**
     * Created in onCreate; until then showEffectDialog does nothing because of the safe call.
     */
    private var effectDialog: EffectDialog? = null

    /**
     * 主播开播管理类
     */
    lateinit var mLivePusher: TXLivePusher


    /**
     * Inflated in onCreate before initView runs, since initView adds its view to rootLayout.
     */
    lateinit var binding: ActivityRecordScreenBinding

    private var beautyOptionDialog: BeautyOptionDialog? = null

    /**
     * Built in onCreate before super; the texture callback and both event handlers dereference it
     * with !!.
     */
    var beautyManager: TencentBeautyManager? = null

    //显示美颜dialog
    private fun showBeautyDialog() {
        // The dialog is built once and reused, so the beauty manager is handed to it only on first
        // show.
        if (beautyOptionDialog == null) {
            beautyOptionDialog =
                BeautyOptionDialog(
                    this@RecordScreenActivity,
                    R.style.CommonDialog_Style
                )
            beautyOptionDialog!!.setActivity(this@RecordScreenActivity)
            beautyOptionDialog!!.setBeautyManager(beautyManager)
        }
        beautyOptionDialog!!.show()
    }

    //显示特效dialog
    private fun showEffectDialog() {
        effectDialog?.show(supportFragmentManager, "")
    }

    /**
     * Returns 0 because the layout comes from view binding in onCreate.
     */
    override fun setViewId(): Int {
        return 0
    }

    override fun initData() {
    }

    override fun initView() {
        val oldStartShowView = OldStartShowView(this, 1)
        oldStartShowView.setActivity(this)
        oldStartShowView.setListener(object : OldStartShowView.LiveActionListener() {
            override fun onPhoto() {
                super.onPhoto()
                // Opens the gallery for images and videos with up to 6 picks and no camera entry;
                // the result comes back under request code 188.
                PictureSelector.create(this@RecordScreenActivity)
                    .openGallery(PictureMimeType.ofAll())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                    .maxSelectNum(6)
                    .isPageStrategy(true, true)
                    .isCamera(false)
                    .recordVideoMinSecond(5)
                    .imageEngine(PictureImageEngine.createGlideEngine())
                    .forResult(188)
            }

            override fun onBeauty() {
                super.onBeauty()
                showBeautyDialog()
            }

            override fun onEffects() {
                super.onEffects()
                showEffectDialog()

            }

            override fun onReversal() {
                super.onReversal()
                // Toggles between cameras; the config starts on the front one.
                mLivePusher.switchCamera()
            }

            override fun onStartLive(intent: Intent) {
                super.onStartLive(intent)
            }

            override fun onRecordBegin() {
                super.onRecordBegin()
                // Creates the folder so the record path below can be written.
                val f = File(Environment.getExternalStorageDirectory().path + "/DCIM/DL")
                if (!f.exists()) f.mkdirs()
                // Pushing starts to the push address in the cached user info before recording
                // begins.
                mLivePusher.startPusher(UserCache.getInstance().getCache().user_info.push_video_add)
                // The index is the number of entries already in the folder, e.g. an empty folder
                // gives temp0.mp4 and three entries give temp3.mp4.
                mLivePusher.startRecord(f.absolutePath + "" + "/temp" + (f.list()?.size ?: 0) + ".mp4")
            }

            override fun onRecordDone(isDone: Boolean) {
                super.onRecordDone(isDone)
                if (isDone) {
                    mLivePusher.stopRecord()
                    val f = File(Environment.getExternalStorageDirectory().path + "/DCIM/DL")
                    // Index of the temp file to publish, taken from the current file count
                    var checkSize = 0
                    // Derives the index from the count after recording: one entry gives 1-2 = -1,
                    // which fails the check, so the index stays 0; five entries give 3.
                    if ((f.list()?.size ?: 0) != 0 && f.list().size - 2 > -1) {
                        checkSize = f.list().size - 2
                    }
                    val resultPath =
                        Environment.getExternalStorageDirectory().path + "/DCIM/DL/temp" + checkSize + ".mp4"
                    File(resultPath).exists()

                    // On KitKat and later the file is scanned into the media store and a scan
                    // broadcast is sent when the scan completes; older versions broadcast a
                    // media-mounted intent for the whole folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        MediaScannerConnection.scanFile(
                            this@RecordScreenActivity,arrayOf(File(resultPath).absolutePath), null
                        ) { path, uri ->
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(File(resultPath).absoluteFile)
                            sendBroadcast(intent)
                        }
                    } else {
                        sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_MOUNTED,
                                Uri.fromFile(f.absoluteFile)
                            )
                        )
                    }
                    // Wraps the recording in a one-item LocalMedia list typed video/mp4, passes it
                    // under "selectorList" to the publish screen, then finishes so onDestroy
                    // releases the pusher.
                    val intent = Intent(this@RecordScreenActivity, PublishDynamicActivity::class.java)
                    val selectList = java.util.ArrayList<LocalMedia>()
                    val localMedia = LocalMedia()
                    localMedia.position = 0
                    localMedia.setChooseModel(1)
                    localMedia.setRealPath(resultPath)
                    localMedia.setPath(resultPath)
                    localMedia.setMimeType("video/mp4")
                    selectList.add(localMedia)
                    intent.putParcelableArrayListExtra("selectorList", selectList)
                    startActivity(intent)
                    finish()
                } else {
                    // Stops recording and pushing without leaving the screen, then shows a toast.
                    mLivePusher.stopRecord()
                    mLivePusher.stopPusher()
                    MiscUtils.showErrorToast(this@RecordScreenActivity, "保存相册成功")
                }
            }
        })
        // Location is requested before the view is attached to rootLayout.
        oldStartShowView.requestLocation()
        binding.rootLayout.addView(oldStartShowView)
    }

    override fun initEvent() {

    }

    /**
     * The beauty manager must exist before the pusher's texture callback can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //初始化美颜管理类
        if (beautyManager == null) {
            beautyManager = TencentBeautyManager(this)
        }
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        binding = ActivityRecordScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        effectDialog = EffectDialog(this)
        // Echo cancellation is on, high-resolution capture is off and the front camera is chosen;
        // the config is applied before the preview starts.
        val config = TXLivePushConfig()
        this.mLivePusher = TXLivePusher(this)
        config.enableAEC(true)
        config.enableHighResolutionCaptureMode(false)
        config.setFrontCamera(true)
        mLivePusher.setConfig(config)
        mLivePusher.startCameraPreview(binding.txPush)
        mLivePusher.setVideoRecordListener(RecordListener())
        // Each frame's texture is replaced by the id returned from the beauty manager's render
        // call.
        mLivePusher.setVideoProcessListener(object : TXLivePusher.VideoCustomProcessListener {
            override fun onTextureCustomProcess(
                textureId: Int,
                textureWidth: Int,
                textureHeight: Int
            ): Int {
                return beautyManager!!.renderWithTexture(
                    textureId, textureWidth, textureHeight, true
                )
            }

            override fun onDetectFacePoints(floats: FloatArray?) {

            }

            override fun onTextureDestoryed() {

            }
        })
        // Called last because the listener set up in initView uses both the binding and the
        // pusher.
        initView()
    }

    override fun onDestroy() {
        // Recording stops first, then pushing, then the camera preview.
        mLivePusher.stopRecord()
        mLivePusher.stopPusher()
        mLivePusher.stopCameraPreview(true)
        super.onDestroy()
    }

    /**
     * Runs on the main thread; an empty path is passed on as an empty string, and any exception
     * from the beauty manager is logged and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: EffectEvent) {
        Log.d("recieve_post", event.path)
        try {
            if (MiscUtils.isEmpty(event.path)) {
                beautyManager!!.setEffect("")
            } else {
                beautyManager!!.setEffect(event.path)
            }
        } catch (e: Exception) {
            Log.d("recieve_post", "error:" + e.message)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: FilterEvent) {
        // Forwards the filter path and its value; unlike the effect handler, exceptions here are
        // not caught.
        beautyManager!!.setFilter(event.path, event.`val`)
    }


}
