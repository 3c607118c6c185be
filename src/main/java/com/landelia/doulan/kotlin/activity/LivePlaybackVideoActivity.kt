/*
 * Plays a recorded video from the VIDEOPATH extra with TXLivePlayer, with a seek bar, elapsed and
 * total time labels, and tap-to-pause. onCreate reads the path in initData, then initView creates
 * the player, binds it to the video view, registers the event listener and starts playback, and
 * initEvent wires the clicks. Progress events from the player drive the seek bar and labels, while
 * the seeking flag keeps them from moving the bar during a drag. Lifecycle callbacks pause, resume
 * and stop the player, and the play icon's visibility records whether the user paused.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.TimeFormatUtil
import com.gyf.immersionbar.ImmersionBar
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import kotlinx.android.synthetic.main.activity_live_playback_video.*

class LivePlaybackVideoActivity : BaseActivity(),
    View.OnClickListener {
    // Created in initView; onPause, onStop, onResume and onDestroy all use it, so initView must
    // run before any of them.
    private lateinit var player: TXLivePlayer
    private lateinit var videoPath: String
    var dataHolder: CountdownTimer? = null

    override fun initData() {
        // Must run before initView, which starts playback of this path.
        videoPath = intent.getStringExtra("VIDEOPATH")
    }

    override fun initEvent() {
        cl_play.setOnClickListener(this)
        back_btn.setOnClickListener(this)
    }

    override fun initView() {
        player = TXLivePlayer(this)
        // Pushes the title bar below the status bar by the status bar's height.
        val layoutParams = title_layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
        title_layout.layoutParams = layoutParams
        player.setPlayerView(video_play)
        player.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(i: Int, bundle: Bundle?) {
                // Event 2004 hides the play icon; onResume reads a hidden iv_play as not paused by
                // the user.
                if (i == 2004) {
                    iv_play.visibility = View.GONE
                }
                if (i == 2005) {
                    bundle?.let { Log.e("----------", it.getInt("EVT_PLAY_PROGRESS").toString()) }
                    bundle?.let { Log.e("----------", it.getInt("EVT_PLAY_DURATION").toString()) }
                    // The seek bar's range and position use the raw EVT_PLAY_DURATION and
                    // EVT_PLAY_PROGRESS integers, so player.seek receives the bar position in that
                    // same unit.
                    sb_video.max = bundle!!.getInt("EVT_PLAY_DURATION")
                    // The total-time label is filled from EVT_PLAY_DURATION.
                    tv_all_time.text =
                        TimeFormatUtil.formatDuration(bundle.getInt("EVT_PLAY_DURATION").toLong())
                    // Each progress event replaces the seek bar listener; seeking stays set until
                    // the drag ends.
                    sb_video.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            // Shows the progress stored in the bundle of the event that installed
                            // this listener, not the progress argument passed in.
                            tv_time.text =
                                TimeFormatUtil.formatDuration(bundle!!.getInt("EVT_PLAY_PROGRESS").toLong())
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            seeking = true
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            player.seek(sb_video.progress)
                            seeking = false
                        }

                    })
                    // While a drag is in progress, the bar stays where the user holds it.
                    if (!seeking) {
                        sb_video.progress = bundle.getInt("EVT_PLAY_PROGRESS")
                    }

                    // When progress equals duration, the player seeks to 0 and playback starts
                    // over.
                    if (bundle.getInt("EVT_PLAY_PROGRESS") == bundle.getInt("EVT_PLAY_DURATION")) {
                        player.seek(0)
                    }
                }
            }

            override fun onNetStatus(bundle: Bundle?) {
                // Video wider than it is tall selects render mode 1; otherwise mode 0 is used.
                if (bundle!!.getInt("VIDEO_WIDTH") > bundle.getInt("VIDEO_HEIGHT")) {
                    video_play?.setRenderMode(1)
                } else {
                    video_play?.setRenderMode(0)
                }
            }
        })
        player.startPlay(videoPath, TXLivePlayer.PLAY_TYPE_VOD_MP4)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_play -> {
                // Pausing shows the play icon and resuming hides it, so the icon tracks user
                // pauses.
                if (player.isPlaying) {
                    player.pause()
                    iv_play.visibility = View.VISIBLE
                } else {
                    player.resume()
                    iv_play.visibility = View.GONE
                }
            }
            R.id.back_btn -> {
                finish()
            }
        }
    }

    // True from onStartTrackingTouch until the seek in onStopTrackingTouch has been issued.
    private var seeking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent with status_bar_view as its placeholder, and sets the
        // navigation bar colour with non-dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarView(status_bar_view).navigationBarColor(R.color.main_nav_color).navigationBarDarkIcon(false)
            .init()

        initData()
        initView()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stopPlay(true)
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only if the icon is hidden, so a video the user paused stays paused when the
        // screen returns.
        if (iv_play.visibility != View.VISIBLE) {
            player.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun setViewId(): Int = R.layout.activity_live_playback_video
}
