/*
 * Binds full-screen short-video rows that show the author, counts, post time, location and follow
 * state, and passes taps on a row to a VideoActionListener. One TXLivePlayer and one
 * TXCloudVideoView serve every row. Only a row whose item has sel set gets them: convert calls
 * bindVideoPlayer, which moves the view out of its previous container into that row and starts VOD
 * playback. The public view fields are repointed at the selected row's views on each such bind.
 * Two seek bars cooperate: sb_video shows playback passively, while sb_video_progress takes drags
 * and is hidden again by a CountdownTimer after release.
 */
package com.landelia.doulan.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The context is used only in init, to read the status bar height and to build the player; rows
 * are inflated from item_little_video.
 */
class LittleVideoAdapter(context: Context, data: MutableList<DynamicItem>, listener: VideoActionListener) : BaseQuickAdapter<DynamicItem, BaseViewHolder>(R.layout.item_little_video, data) {
    private var playTimer: CountdownTimer? = null
    /**
     * Hides the draggable seek bar after a release; a new timer replaces the old one on every
     * ACTION_UP.
     */
    private var hideTimer: CountdownTimer? = null
    /**
     * These view fields hold the selected row's views, captured in convert when item.sel is true,
     * and they are public so code outside the adapter can reach them.
     */
    var likeCountView: TextView? = null
    var likeIcon: ImageView? = null
    var followIcon: ImageView? = null
    var shareCountView: TextView? = null
    var pauseLayout: View? = null
    var headImage: RoundedImageView? = null
    var hidBorderImage: RoundedImageView? = null
    var videoView: TXCloudVideoView? = null
    /**
     * True between ACTION_DOWN and ACTION_UP on the draggable bar; while set, progress events
     * leave that bar alone and ProgressTimerTask does not hide it.
     */
    var isTouching = false
    var listener: VideoActionListener
    var currentUser: User? = null
    /**
     * Status bar height, applied as the report icon's top margin in every row.
     */
    var topMarginPx = 0
    /**
     * Both sets are recreated each time a selected row is bound, so they only ever animate that
     * row's head and border.
     */
    var headAnimSet: AnimatorSet
    var borderAnimSet: AnimatorSet
    /**
     * Created once in init and reused for every selected row.
     */
    var player: TXLivePlayer? = null

    interface VideoActionListener {
        fun onPause()
        fun onCommentClick()
        fun onLikeClick()
        fun onReportClick()
        fun onHeadClick()
        fun onFollowClick()
        fun onShareClick()
    }

    fun bindVideoPlayer(holder: BaseViewHolder, item: DynamicItem) {
        // With no data the method returns before touching the player or any views.
        if (data == null || data.size == 0) {
            return
        }
        val sbVideo = holder.getView<SeekBar>(R.id.sb_video)
        val liveLayout = holder.getView<RelativeLayout>(R.id.liveRL)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        val sbProgress = holder.getView<SeekBar>(R.id.sb_video_progress)
        val sbLayout = holder.getView<LinearLayout>(R.id.sbLL)
        val pauseLL = holder.getView<LinearLayout>(R.id.pauseLL)
        pauseLL?.setOnClickListener {
            pauseLL.visibility = View.GONE
            player?.resume()
        }
        // Returning false lets the SeekBar still handle the drag itself; this listener only adds
        // behaviour around it.
        sbProgress?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    // The draggable bar copies the passive bar's position before that bar hides,
                    // so the thumb starts where playback currently is.
                    MotionEvent.ACTION_DOWN -> {
                        sbProgress.alpha = 1f
                        sbProgress.progress = sbVideo.progress
                        sbVideo.visibility = View.GONE
                        isTouching = true
                    }
                    // Progress uses the same units as the duration the player reported as max, so
                    // a drag to 12 on a max of 30 seeks to 12.
                    MotionEvent.ACTION_UP -> {
                        isTouching = false
                        if (hideTimer != null) hideTimer?.cancel()
                        hideTimer = CountdownTimer(2500, ProgressTimerTask(this@LittleVideoAdapter, sbProgress, sbVideo))
                        pauseLL.visibility = View.GONE
                        hideTimer?.start()
                        player?.seek(sbProgress.progress)
                        player?.resume()
                    }
                }
                return false
            }
        })
        // The shared video view must leave its old parent before addView, otherwise Android throws
        // IllegalStateException for a view that already has a parent.
        pauseLL?.visibility = View.GONE
        val parent = videoView?.parent as ViewGroup?
        parent?.removeAllViews()
        cover?.visibility = View.VISIBLE
        // The cover is shown and playback paused while the view moves between rows.
        player?.pause()
        // The view is created lazily, the first time a selected row is bound.
        if (videoView == null) {
            videoView = TXCloudVideoView(mContext)
        }
        liveLayout?.removeAllViews()
        liveLayout?.addView(videoView)
        videoView?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The listener is replaced on every bind, so its closures always refer to the current
        // row's seek bars and container.
        player?.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, bundle: Bundle?) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    bundle?.let { Log.e("----------", it.getInt(TXLiveConstants.EVT_PLAY_PROGRESS).toString()) }
                    bundle?.let { Log.e("----------", it.getInt(TXLiveConstants.EVT_PLAY_DURATION).toString()) }
                    // Both bars get the reported duration as max, so their progress and the seek
                    // value share one scale.
                    if (videoView != null) {
                        sbVideo.max = bundle?.getInt(TXLiveConstants.EVT_PLAY_DURATION)!!
                        sbProgress.max = bundle?.getInt(TXLiveConstants.EVT_PLAY_DURATION)!!
                    }
                    if (videoView == null) {
                        playTimer?.cancel()
                    }
                    // Progress is applied inside a post on the row container, so the seek bars are
                    // only changed on the UI thread.
                    liveLayout.post {
                        if (videoView != null) {
                            if (sbVideo != null) {
                                sbVideo.progress = bundle?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS)!!
                            }
                            // While the user drags, the draggable bar keeps the finger's position
                            // and only the passive bar follows playback.
                            if (isTouching) {
                            } else {
                                if (sbProgress != null) {
                                    sbProgress.progress = bundle?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS)!!
                                }
                            }
                        }
                    }
                    // Looping: once progress equals duration, for example 15 of 15, playback is
                    // sent back to 0.
                    if (bundle?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS)!! == bundle?.getInt(TXLiveConstants.EVT_PLAY_DURATION)!!) {
                        player!!.seek(0)
                    }
                }
            }

            override fun onNetStatus(status: Bundle?) {
                // Landscape video (width greater than height) uses adjust-resolution rendering;
                // portrait or square video fills the screen.
                if (status!!.getInt("VIDEO_WIDTH") > status.getInt("VIDEO_HEIGHT")) {
                    player?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                } else {
                    player?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                }
            }
        })
        // The player is attached to the view before playback starts, and the item's address is
        // played as MP4 on demand.
        player!!.setPlayerView(videoView)
        player?.startPlay(item.video_address, TXLiveConstants.PLAY_TYPE_VOD_MP4)
    }

    override fun convert(helper: BaseViewHolder, item: DynamicItem?) {
        val borderImage = helper.getView<RoundedImageView>(R.id.rv_border)
        val headImage = helper.getView<RoundedImageView>(R.id.rv_head)
        val hidBorderImage = helper.getView<RoundedImageView>(R.id.hid_border)
        val liveImage = helper.getView<ImageView>(R.id.rv_live)
        val params = helper.getView<ImageView>(R.id.iv_report).layoutParams as ConstraintLayout.LayoutParams
        // Stops any animation left on the head of the previously selected row.
        this.headImage?.clearAnimation()
        try {
            // Names longer than 6 characters are written back into the item as the first 5 plus
            // "...", so "abcdefgh" becomes "abcde..."; rebinding gives the same result.
            if (item!!.nickname != null && item!!.nickname.length > 6) {
                item!!.nickname = item!!.nickname.substring(0, 5) + "..."
            }
        } catch (e: Exception) {
        }
        params.topMargin = topMarginPx
        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView<View>(R.id.rv_head) as ImageView, item?.avatar)
        helper.setText(R.id.tv_like_num, item?.zancount)
        helper.setText(R.id.tv_chat_num, item?.commentcount)
        // addtime is in seconds and Date needs milliseconds, so 60 becomes 60000 before it is
        // formatted as month and day.
        val addtime = item?.addtime!!
        val time = addtime.toLong() * 1000
        helper.setText(R.id.tv_name, "@" + item?.nickname + " ·  ")
        helper.setText(R.id.tv_time, SimpleDateFormat("MM月dd日").format(Date(time)))
        helper.setText(R.id.tv_content, item?.title)
        // The location row is shown only when both location and position are non-empty.
        if (TextUtils.isEmpty(item?.location) || TextUtils.isEmpty(item?.position)) {
            helper.getView<RelativeLayout>(R.id.locationLL).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.locationLL).visibility = View.VISIBLE
            // Positions longer than 11 characters hide the city and divider; longer than 16 they
            // are cut to 15 plus "...", so 20 characters show as 18.
            if (item!!.position.length > 11) {
                helper.getView<View>(R.id.v_line).visibility = View.GONE
                helper.getView<View>(R.id.tv_city).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.tv_city).visibility = View.VISIBLE
                helper.getView<View>(R.id.v_line).visibility = View.VISIBLE
            }
            if (item!!.position.length > 16) {
                helper.setText(R.id.tv_location_title, item!!.position.substring(0, 15) + "...")
            } else {
                helper.setText(R.id.tv_location_title, item!!.position)
            }
            helper.setText(R.id.tv_city, item!!.location)
        }
        helper.getView<RelativeLayout>(R.id.followRL).setOnClickListener {
            listener.onFollowClick()
        }
        helper.getView<View>(R.id.headRL).setOnClickListener {
            listener.onHeadClick()
        }
        // pauseLayout is set only when a selected row is bound, so this tap assumes one has
        // already been bound.
        helper.getView<View>(R.id.touchLL).setOnClickListener {
            player?.pause()
            pauseLayout!!.visibility = View.VISIBLE
        }
        helper.getView<LinearLayout>(R.id.likeLL).setOnClickListener {
            listener.onLikeClick()
        }
        helper.getView<LinearLayout>(R.id.msgLL).setOnClickListener {
            listener.onCommentClick()
        }
        helper.getView<View>(R.id.iv_report).setOnClickListener {
            listener.onReportClick()
        }
        helper.getView<LinearLayout>(R.id.shareLL).setOnClickListener {
            listener.onShareClick()
        }
        // zan equal to 1 selects the liked icon; any other value shows the unliked one.
        if (item?.zan == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.little_like_on)
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.little_like_off)
        }
        // Own posts never show the follow button; other posts show it only while is_follow is not
        // "1".
        val userid = currentUser?.user_info?.userid
        if (userid.equals(item?.userid)) {
            helper.getView<ImageView>(R.id.iv_follow).visibility = View.GONE
        } else {
            if (item?.is_follow.equals("1")) //已关注
            {
                helper.getView<ImageView>(R.id.iv_follow).visibility = View.GONE
            } else  //未关注
            {
                helper.getView<ImageView>(R.id.iv_follow).visibility = View.VISIBLE
            }
        }
        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView<View>(R.id.rv_head) as ImageView, item?.avatar)
        helper.setText(R.id.tv_share_num, item?.sharecount)
     // Only the selected row captures views, starts the live animations and receives the player;
     // other rows stay static.
     if (item!!.sel) {
            likeCountView = helper.getView(R.id.tv_like_num)
            likeIcon = helper.getView(R.id.iv_like)
            followIcon = helper.getView(R.id.iv_follow)
            pauseLayout = helper.getView<View>(R.id.pauseLL)
            shareCountView = helper.getView<TextView>(R.id.tv_share_num)
            // Both animator sets are shared by all rows, so they are cancelled and replaced before
            // being filled for this row's views.
            headAnimSet.cancel()
            borderAnimSet.cancel()
            headAnimSet = AnimatorSet()
            borderAnimSet = AnimatorSet()
            headImage.clearAnimation()
            hidBorderImage.clearAnimation()
            // For a live author the head pulses 0.95 to 0.7 to 0.95 over 2000 ms and the hidden
            // border pulses 1 to 1.05 to 1 over 1000 ms, both repeating forever.
            if (item.isshowing == "1") {
                this.headImage = headImage
                this.hidBorderImage = hidBorderImage
                liveImage.visibility = View.VISIBLE
                hidBorderImage.visibility = View.VISIBLE
                // A transparent border color lets the border drawable show instead of the stroke.
                borderImage.borderColor = Color.parseColor("#00000000")
                borderImage.setImageResource(R.drawable.little_video_head_border)
                var headScaleXAnim1 = ObjectAnimator.ofFloat(headImage, "scaleX", 0.95f, 0.7f, 0.95f).setDuration(2000)
                headScaleXAnim1.setRepeatCount(ObjectAnimator.INFINITE)
                var headScaleYAnim2 = ObjectAnimator.ofFloat(headImage, "scaleY", 0.95f, 0.7f, 0.95f).setDuration(2000)
                headScaleYAnim2.setRepeatCount(ObjectAnimator.INFINITE)
                headAnimSet.playTogether(headScaleXAnim1, headScaleYAnim2)
                headAnimSet.start()
                var borderScaleXAnim1 = ObjectAnimator.ofFloat(hidBorderImage, "scaleX", 1f, 1.05f, 1f).setDuration(1000)
                borderScaleXAnim1.setRepeatCount(ObjectAnimator.INFINITE)
                var borderScaleYAnim2 = ObjectAnimator.ofFloat(hidBorderImage, "scaleY", 1f, 1.05f, 1f).setDuration(1000)
                borderScaleYAnim2.setRepeatCount(ObjectAnimator.INFINITE)
                borderAnimSet.playTogether(borderScaleXAnim1, borderScaleYAnim2)
                borderAnimSet.start()
            } else {
                liveImage.visibility = View.GONE
                hidBorderImage.visibility = View.GONE
                // Scale is reset by hand because a cancelled animator may have left the head shrunk.
                headImage.scaleX = 1f
                headImage.scaleY = 1f
                this.headImage?.clearAnimation()
                this.hidBorderImage?.clearAnimation()
                // Without a live stream the head gets a white stroke and an empty border image.
                borderImage.borderColor = Color.parseColor("#ffffff")
                borderImage.setImageDrawable(mContext.getDrawable(R.color.color_00000000))
            }
            // The player is bound last, after this row's views and animations have been set up.
            bindVideoPlayer(helper, item)
        }
    }

    /**
     * When hideTimer fires, it hides the draggable bar by making it transparent and shows the
     * passive bar again, unless a new drag has started; either way it cancels the adapter's timer.
     */
    private class ProgressTimerTask(var adapter: LittleVideoAdapter, var sbProgress: SeekBar, var sbVideo: SeekBar) : CountdownTimer.OnTimerListener() {
        override fun onTimer() {
            super.onTimer()
            if (!adapter.isTouching) {
                // The visibility change is posted to the bar so it runs on the UI thread.
                sbProgress.post {
                    sbProgress.alpha = 0f
                    sbVideo.visibility = View.VISIBLE;
                }
            }
            adapter.hideTimer?.cancel()
        }
    }

    /**
     * The listener and the user snapshot are taken once here; currentUser is used by convert to
     * hide the follow button on the user's own posts.
     */
    init {
        this.listener = listener
        currentUser = UserCache.getInstance().cache
        topMarginPx = MiscUtils.getStatusBarHeight(context)
        headAnimSet = AnimatorSet()
        borderAnimSet = AnimatorSet()
        player = TXLivePlayer(context)
        val config = TXLivePlayConfig()
        // The player gets a default TXLivePlayConfig before any row binds it to a view.
        player?.setConfig(config)
    }
}
