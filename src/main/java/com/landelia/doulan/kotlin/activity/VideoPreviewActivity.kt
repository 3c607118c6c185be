/*
 * Plays a single video file before it is confirmed, taking it either from an album pick (a Video
 * object) or from a plain path, through a TXLivePlayer drawing into a TXCloudVideoView. onCreate
 * styles the system bars and then runs initData, initView and initEvent in that order, because
 * initView needs the path and album flag that initData reads from the intent. Player events show
 * or hide the play icon, drive the seek bar and time labels, and loop playback at the end.
 * SeekListener shares the activity's seeking flag so that progress events do not move the bar
 * while the user drags it. Confirming an album pick stores it in SelectVideoFragment's shared
 * selection before the upload screen opens, and the lifecycle callbacks pause, resume and release
 * the player.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.newpro.module.live.activity.UploadVideoActivity1
import com.landelia.doulan.newpro.module.live.fragment.SelectVideoFragment
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.TimeFormatUtil
import com.landelia.doulan.widget.activity.multipick.Video
import com.gyf.immersionbar.ImmersionBar
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class VideoPreviewActivity : BaseActivity(), View.OnClickListener {

    private var videoSize = 0
    private lateinit var mVideoPath: String
    private var isAlbum: Boolean = false
    private lateinit var video: Video
    var videoInfo: CountdownTimer? = null


    override fun setViewId(): Int {

        return R.layout.activity_video_preview
    }

    override fun initData() {

        // isAlbum defaults to true, so an intent without the flag must carry a Serializable Video
        // under "video"; otherwise "video" holds a String path, and the !! throws if it is absent.
        isAlbum = intent.getBooleanExtra("isAlbum", true)
        if (isAlbum) {
            video = intent.getSerializableExtra("video") as Video
            videoSize = intent.getIntExtra("size", 0)
            mVideoPath = video.path
        } else {
            mVideoPath = intent.getStringExtra("video")!!
            videoSize = intent.getIntExtra("size", 0)
        }
    }

    override fun initEvent() {


        findViewById<ConstraintLayout>(R.id.cl_play).setOnClickListener(this)
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.cl_play -> {

                // The play icon is visible exactly while playback is paused here, and onResume
                // uses that visibility to decide whether to resume.
                if (txLivePlayer.isPlaying) {

                    txLivePlayer.pause()
                    findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
                } else {

                    txLivePlayer.resume()
                    findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
                }


            }
            R.id.back_btn -> {

                finish()
            }

            R.id.tv_ok -> {

                if (isAlbum) {

                    // Replaces any earlier selection in the fragment's shared static list with
                    // this one video before the upload screen is started.
                    SelectVideoFragment.selectedVideos.clear()
                    SelectVideoFragment.selectedVideos.add(video)
                    SelectVideoFragment.updateSelection(video, true)
                }
                startActivity(Intent(this, UploadVideoActivity1::class.java))
                finish()

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarView(findViewById<View>(R.id.status_bar_view)).navigationBarColor(R.color.main_nav_color).navigationBarDarkIcon(false).init()
        initData()
        initView()
        initEvent()
    }

    lateinit var txLivePlayer: TXLivePlayer
    private var seeking = false

    override fun initView() {

        txLivePlayer = TXLivePlayer(this)

        findViewById<ConstraintLayout>(R.id.title_layout).layoutParams.let { case ->

            case as ConstraintLayout.LayoutParams
            // Offsets the title bar by the status bar height so it sits below the transparent
            // status bar set in onCreate.
            case.topMargin = MiscUtils.getStatusBarHeight(this)
            findViewById<ConstraintLayout>(R.id.title_layout).layoutParams = case
        }


        if (isAlbum) {
            findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
        }

        // An empty path closes the screen before any listener, view or playback is set up,
        // although the player object has already been created.
        if (TextUtils.isEmpty(mVideoPath)) {

            finish()
            return
        }

        txLivePlayer.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(eventCode: Int, bundle: Bundle?) {
                // Playback has begun: hide the play icon
                if (eventCode == 2004) {
                    findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
                }

                // Progress update: sync the seek bar and time labels
                if (eventCode == 2005) {

                    bundle?.let { Log.e("----------", it.getInt("EVT_PLAY_PROGRESS").toString()) }
                    bundle?.let { Log.e("----------", it.getInt("EVT_PLAY_DURATION").toString()) }

                    // The max and total-time label are set again on every progress event, and a
                    // new SeekListener holding this latest bundle replaces the previous one each
                    // time.
                    findViewById<SeekBar>(R.id.sb_video).max = bundle!!.getInt("EVT_PLAY_DURATION")
                    findViewById<TextView>(R.id.tv_all_time).text = TimeFormatUtil.formatDuration(bundle.getInt("EVT_PLAY_DURATION").toLong())
                    findViewById<SeekBar>(R.id.sb_video).setOnSeekBarChangeListener(SeekListener(this@VideoPreviewActivity, bundle))
                    // While a drag is in progress the bar is left alone, so player updates do not
                    // snap the thumb back under the user's finger.
                    if (!seeking) findViewById<SeekBar>(R.id.sb_video).progress = bundle.getInt("EVT_PLAY_PROGRESS")

                    // When progress equals duration, for example 30 of 30, the player seeks to 0,
                    // so the preview loops.
                    if (bundle.getInt("EVT_PLAY_PROGRESS") == bundle.getInt("EVT_PLAY_DURATION")) {
                        txLivePlayer.seek(0)
                    }

                }

            }

            override fun onNetStatus(bundle: Bundle?) {
                // Landscape videos use render mode 1, others render mode 0
                if (bundle!!.getInt("VIDEO_WIDTH") > bundle.getInt("VIDEO_HEIGHT")) {
                    findViewById<TXCloudVideoView>(R.id.video_play)?.let { case ->
                        case.setRenderMode(1)
                    }

                } else {
                    findViewById<TXCloudVideoView>(R.id.video_play)?.let { case ->
                        case.setRenderMode(0)
                    }
                }
            }
        })

        txLivePlayer.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_play))
        val playType = TXLivePlayer.PLAY_TYPE_VOD_MP4
        txLivePlayer.startPlay(mVideoPath, playType)
    }

    /**
     * Links the seek bar to the activity: it sets the activity's seeking flag for the length of a
     * drag and, on release, seeks the player to the bar's position. That position uses the same
     * units as EVT_PLAY_DURATION, which was used to set the bar's max.
     */
    class SeekListener(private val activity: VideoPreviewActivity, private val bundle: Bundle) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            // The label text comes from EVT_PLAY_PROGRESS in the bundle captured when this
            // listener was created, not from the progress argument.
            activity.findViewById<TextView>(R.id.tv_time).text = TimeFormatUtil.formatDuration(bundle.getInt("EVT_PLAY_PROGRESS").toLong())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            activity.seeking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            activity.txLivePlayer.seek(activity.findViewById<SeekBar>(R.id.sb_video).progress)
            activity.seeking = false
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops playback, then clears the listener so no further events reach this finishing
        // activity, and only then destroys the video view.
        if (null != findViewById<TXCloudVideoView>(R.id.video_play)) {
            txLivePlayer.stopPlay(true)
            txLivePlayer.setPlayListener(null)
            findViewById<TXCloudVideoView>(R.id.video_play).onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()

        if (findViewById<TXCloudVideoView>(R.id.video_play) != null) {
            txLivePlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        if (findViewById<TXCloudVideoView>(R.id.video_play) != null) {

            // A visible play icon means the user paused the video, so it stays paused when the
            // screen returns.
            if (findViewById<ImageView>(R.id.iv_play).visibility != View.VISIBLE) {
                txLivePlayer.resume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        txLivePlayer.let { it.pause() }
    }
}
