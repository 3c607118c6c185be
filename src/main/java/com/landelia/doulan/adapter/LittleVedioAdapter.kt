/*
 * Binds each short-video row with a frame taken from the video as its cover, plus the date, title,
 * like and comment counts, follow and like state, and the author avatar. Taps on the row's buttons
 * go through a VedioClickListener to the matching VedioActionListener callback, with the row's
 * adapter position read at tap time. Touches on the player feed a GestureDetector, which reports
 * single and double taps to the same listener. VedioActionListener has empty open methods, so
 * callers override only the events they need.
 */
package com.landelia.doulan.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.kproduce.roundcorners.RoundFrameLayout

class LittleVedioAdapter(
    list: MutableList<DynamicItem>?,
    var listener: VedioActionListener
) :
    BaseQuickAdapter<DynamicItem, BaseViewHolder>(R.layout.list_item_little_vedio, list) {

    lateinit var vedioClick: VedioClickListener

    override fun convert(helper: BaseViewHolder, item: DynamicItem?) {
        MiscUtils.loadVideoFrameInto(mContext, item?.video_address, helper.getView(R.id.cover_image), 1)
        helper.setText(R.id.date, MiscUtils.formatTimestampToMonthDay(item?.addtime))
        helper.setText(R.id.desc, item?.title)
        helper.setText(R.id.like_num, item?.zancount)
        val player = helper.getView<RoundFrameLayout>(R.id.player)
        val followBtn = helper.getView<ImageView>(R.id.follow_btn)
        val zanBtn = helper.getView<ImageView>(R.id.zan)
        val commentBtn = helper.getView<ImageView>(R.id.comment)
        val commentNoBtn = helper.getView<ImageView>(R.id.comment_no)
        val commentNumTv = helper.getView<TextView>(R.id.comment_num)
        val shareBtn = helper.getView<ImageView>(R.id.share)
        val headImg = helper.getView<ImageView>(R.id.head_img)

        // A null item, or any zan value other than 1, shows the unliked icon.
        if ((item?.zan ?: 0) == 1) {
            zanBtn.setImageResource(R.mipmap.icon_zan_select)
        } else {
            zanBtn.setImageResource(R.mipmap.icon_like)
        }

        // The position is read at click time, so it follows the holder's current index;
        // vedioClick always holds the listener of the row bound last.
        vedioClick = VedioClickListener(helper)
        zanBtn.setOnClickListener(vedioClick)
        commentBtn.setOnClickListener(vedioClick)
        commentNoBtn.setOnClickListener(vedioClick)
        commentBtn.setOnClickListener(vedioClick)
        commentNumTv.setOnClickListener(vedioClick)
        shareBtn.setOnClickListener(vedioClick)
        headImg.setOnClickListener(vedioClick)
        followBtn.setOnClickListener(vedioClick)
        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView(R.id.head_img), item?.avatar)
        // commentcount is text: null counts as 0, and a non-numeric value throws from toInt. A
        // positive count shows the number and the comment button; otherwise only comment_no shows,
        // and INVISIBLE keeps the hidden views' space.
        if ((item?.commentcount ?: "0").toInt() > 0) {
            commentNumTv?.text = "" + item?.commentcount
            commentNumTv?.visibility = View.VISIBLE
            commentBtn?.visibility = View.VISIBLE
            commentNoBtn?.visibility = View.INVISIBLE
        } else {
            commentNoBtn?.visibility = View.VISIBLE
            commentBtn?.visibility = View.INVISIBLE
            commentNumTv?.visibility = View.INVISIBLE
        }

        // equals on a nullable String: a null item or is_follow is not "1", so the follow button
        // shows.
        if (item?.is_follow.equals("1")) {
            followBtn.visibility = View.INVISIBLE
        } else {
            followBtn.visibility = View.VISIBLE
        }

        // Each bind makes a new detector and touch listener, which replace the previous ones on
        // this player view.
        val gestureDetector =
            GestureDetector(mContext, object : GestureDetector.SimpleOnGestureListener() {

                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    listener.onDoubleTap2(helper.adapterPosition)
                    return super.onDoubleTap(e)
                }

                override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                    return super.onDoubleTapEvent(e)
                }

                // Fires only after the double-tap window passes with no second tap, so a double
                // tap never also reports a single tap.
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    listener.onSingleTap(helper.adapterPosition)
                    return super.onSingleTapConfirmed(e)
                }
            })
        player?.setOnTouchListener(GestureTouchListener(gestureDetector));

    }

    open class VedioActionListener {
        open fun onFollowClick(position: Int) {}
        open fun onCommentClick(position: Int) {}
        open fun onZanClick(position: Int) {}
        open fun onShareClick(position: Int) {}
        open fun onAvatarClick(position: Int) {}
        open fun onSingleTap(position: Int) {}
        open fun onDoubleTap2(position: Int) {}
    }

    class GestureTouchListener(private val detector: GestureDetector) :
        View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            detector.onTouchEvent(event)
            // Returning true takes the whole touch stream, which the detector needs to see the
            // later events of a tap; the player's own touch handling gets none of these events.
            return true
        }
    }

    inner class VedioClickListener(private val helper: BaseViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION (-1) if the row has left the adapter before the
            // click, and that value is passed on unchanged.
            val position = helper.adapterPosition
            // Ids not listed here are ignored.
            when (v?.id) {
                R.id.share ->
                    listener.onShareClick(position)
                R.id.zan ->
                    listener.onZanClick(position)
                R.id.comment -> listener.onCommentClick(position)
                R.id.comment_no -> listener.onCommentClick(position)
                R.id.comment_num -> listener.onCommentClick(position)
                R.id.follow_btn -> listener.onFollowClick(position)
                R.id.head_img -> listener.onAvatarClick(position)
            }
        }
    }
}
