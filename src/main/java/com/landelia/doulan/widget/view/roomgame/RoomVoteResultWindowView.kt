/*
 * Shows the result panel of a two-sided gift vote and runs its countdown. setData reads two
 * entries from gift_vote_list and puts the one whose position is "1" on the left. It loads each
 * entry's image, name and count, and sizes each bar against the larger count. It then starts a
 * single main-thread coroutine that checks entTime against the clock once a second. While time
 * remains it shows the vote countdown and a tip for the anchor or the audience. After the end it
 * greys the losing side, shows a trophy for the winner and counts down a ten-second "one more"
 * offer. Ten seconds past the end it hides the view and clears job. Taps either hide the view or
 * go to Listener.
 */
package com.landelia.doulan.widget.view.roomgame

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.landelia.doulan.R
import com.landelia.doulan.bean.VoteCreateResponse
import com.landelia.doulan.databinding.ViewRoomVoteResultWindosBinding
import com.landelia.doulan.util.GlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every constructor calls init, so the binding and click handlers exist however the view is
 * created, whether in code or from XML.
 */
class RoomVoteResultWindowView : RelativeLayout {

    /**
     * Set by init in every constructor, so the many binding!! reads below rely on init having run
     * first.
     */
    var binding: ViewRoomVoteResultWindosBinding? = null
    var listener: Listener? = null
    /**
     * Kept for the running loop, which reads it on every tick once the vote has ended to decide
     * the winner.
     */
    var voteCreateResponse: VoteCreateResponse? = null
    /**
     * Vote end time in epoch seconds, compared against Date().time / 1000; stays 0 until setData
     * parses it.
     */
    var entTime: Long = 0
    /**
     * Read by the loop on every tick, so changing it takes effect within a second without calling
     * setData again.
     */
    var isAnchor = false
    var lastVisibility = false
    /**
     * Non-null while the countdown loop runs. setData starts a loop only when this is null, so
     * later calls refresh the data the running loop reads instead of starting a second one. The
     * loop sets it back to null when it stops.
     */
    var job: Job? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Inflates with attachToRoot false and then adds the root once as this layout's only added
     * child.
     */
    fun init() {
        binding = ViewRoomVoteResultWindosBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        initEvent()
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the view keeps its space; the countdown coroutine keeps
     * running while hidden.
     */
    fun initEvent() {
        binding!!.imageClose.setOnClickListener {
            visibility = View.INVISIBLE
        }
        // A listener, even an empty one, makes this view clickable, so it consumes taps that land
        // on it.
        binding!!.layout.setOnClickListener {

        }
        binding!!.rl.setOnClickListener {
            visibility = View.INVISIBLE
        }
        binding!!.finishRL.setOnClickListener {
            listener?.finishVote()
        }
        // Calls back first and then hides the panel; finishRL only calls back and leaves
        // visibility to the caller.
        binding!!.oneMoreLL.setOnClickListener {
            listener?.oneMore()
            visibility = View.INVISIBLE
        }
    }


    //设置数据
    fun setData(voteCreateResponse: VoteCreateResponse) {
        // Any exception here is caught and dropped, for example a list with fewer than two entries
        // or a non-numeric gift_num or end_time. The view is then left with whatever was set
        // before the failure.
        try {
            // Trophies start hidden on every call; only the loop shows one, after the vote has
            // ended.
            binding!!.ivLeftTrophy.visibility = View.GONE
            binding!!.ivRightTrophy.visibility = View.GONE
            entTime = voteCreateResponse.gift_vote_info.end_time.toLong()
            // Full bar length in pixels, taken from the measured width of the track view; before
            // layout this is 0, so both bars get width 0.
            val maxWidth =
                findViewById<RoundedImageView>(R.id.rv_left_lowest_bottom).width
            lastVisibility = true
            // The larger count becomes the scale, so the leading side fills maxWidth. Example:
            // counts 30 and 10 with maxWidth 300 give bars 300 and 100. On a tie both bars are
            // full.
            val maxValue = if (voteCreateResponse.gift_vote_list[0].gift_num.toFloat() > (voteCreateResponse.gift_vote_list[1].gift_num
                    .toFloat())
            ) {
                voteCreateResponse.gift_vote_list[0].gift_num.toFloat()
            } else {
                voteCreateResponse.gift_vote_list[1].gift_num.toFloat()
            }
            // Kept only once both entries have been read, as the running loop reads them outside
            // this try.
            this.voteCreateResponse = voteCreateResponse
            // Position "1" puts entry 0 on the left; the else branch mirrors every step with the
            // entries swapped.
            if (voteCreateResponse.gift_vote_list[0].position == "1") {
                GlideImageLoader.loadPlaceholderImage(context, binding?.ivLeftImg, voteCreateResponse.gift_vote_list[0].giftimage)
                GlideImageLoader.loadPlaceholderImage(context, binding?.ivRightImg, voteCreateResponse.gift_vote_list[1].giftimage)
                binding!!.tvLeftName.text =
                    voteCreateResponse.gift_vote_list[0].mark + "(" + voteCreateResponse.gift_vote_list[0].gift_num + ")"
                binding!!.tvRightName.text =
                    voteCreateResponse.gift_vote_list[1].mark + "(" + voteCreateResponse.gift_vote_list[1].gift_num + ")"
                // Both counts are 0 here, so both bars get width 0 instead of dividing by zero.
                if (maxValue == 0f) {
                    binding!!.rvLeftBar.layoutParams.width = 0
                    binding!!.rvRightBar.layoutParams.width = 0
                } else {
                    // A side with 0 gifts gets width 0 directly; otherwise its width is maxWidth
                    // times its share of maxValue, truncated to Int.
                    if (voteCreateResponse.gift_vote_list[0].gift_num.toFloat() != 0f)
                        binding!!.rvLeftBar.layoutParams.width =
                            (maxWidth * (voteCreateResponse.gift_vote_list[0].gift_num.toFloat() / (maxValue))).toInt()
                    else
                        binding!!.rvLeftBar.layoutParams.width = 0
                    if (voteCreateResponse.gift_vote_list[1].gift_num.toFloat() != 0f)
                        binding!!.rvRightBar.layoutParams.width =
                            (maxWidth * (voteCreateResponse.gift_vote_list[1].gift_num.toFloat() / (maxValue))).toInt()
                    else
                        binding!!.rvRightBar.layoutParams.width = 0
                }
            } else {
                GlideImageLoader.loadPlaceholderImage(context, binding?.ivLeftImg, voteCreateResponse.gift_vote_list[1].giftimage)
                GlideImageLoader.loadPlaceholderImage(context, binding?.ivRightImg, voteCreateResponse.gift_vote_list[0].giftimage)
                binding!!.tvLeftName.text =
                    voteCreateResponse.gift_vote_list[1].mark + "(" + voteCreateResponse.gift_vote_list[1].gift_num + ")"
                binding!!.tvRightName.text =
                    voteCreateResponse.gift_vote_list[0].mark + "(" + voteCreateResponse.gift_vote_list[0].gift_num + ")"
                if (maxValue == 0f) {
                    binding!!.rvLeftBar.layoutParams.width = 0
                    binding!!.rvRightBar.layoutParams.width = 0
                } else {
                    if (voteCreateResponse.gift_vote_list[1].gift_num.toFloat() != 0f)
                        binding!!.rvLeftBar.layoutParams.width =
                            (maxWidth * (voteCreateResponse.gift_vote_list[1].gift_num.toFloat() / (maxValue))).toInt()
                    else
                        binding!!.rvLeftBar.layoutParams.width = 0
                    if (voteCreateResponse.gift_vote_list[0].gift_num.toFloat() != 0f)
                        binding!!.rvRightBar.layoutParams.width =
                            (maxWidth * (voteCreateResponse.gift_vote_list[0].gift_num.toFloat() / (maxValue))).toInt()
                    else
                        binding!!.rvRightBar.layoutParams.width = 0
                }
            }

            // Resets both sides to their normal colours on each call, because an earlier ended
            // vote may have left one side in the lost colours.
            binding!!.rvMiddle.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.color.vote_left_win_bg
                )
            )
            binding!!.rvLeftBar.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.vote_progress_bar
                )
            )
            binding!!.rvRightLowestBottom.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.color.vote_right_win_bg
                )
            )
            binding!!.rvRightBar.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.vote_progress_bar1
                )
            )
            // Only one loop at a time. If job is still set, this call just updates
            // voteCreateResponse and the bars that the existing loop reads.
            if (job == null) {
                job = GlobalScope.launch(Dispatchers.Main) {
                    while (true) {
                        //投票结束时间减10
                        if (entTime - (Date().time / 1000) <= -10) {
                            visibility = View.INVISIBLE
                            job = null
                            return@launch
                        }
                        // The text is first written one second after launch, so until then the
                        // panel shows whatever text it had before.
                        kotlinx.coroutines.delay(1000)
                        // Remaining seconds are recomputed from the clock each tick rather than
                        // decremented, so a late tick never drifts.
                        if (entTime - (Date().time / 1000) > 0) {
                            binding!!.tvContent.text = "礼物投票"
                            binding!!.end_timeCL.visibility = View.VISIBLE
                            var countdown = "距离投票结束还有：" + (entTime - (Date().time / 1000)) + "s"
                            val style = SpannableStringBuilder(countdown)
                            // Colours only the number, from just after the full-width colon up to
                            // the trailing "s". Example: for 25 seconds left it colours "25".
                            style.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF3462")),
                                countdown.indexOf("：") + 1,
                                countdown.indexOf("s"),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            binding!!.titleText.text = style
                            // While the vote runs, only the anchor gets finishRL; neither side
                            // sees the one-more or restart controls.
                            if (isAnchor) {
                                binding!!.tvTip.text = "快去与观众互动吧！"
                                binding!!.finishRL.visibility = View.VISIBLE
                                binding!!.oneMoreLL.visibility = View.GONE
                                binding!!.restartRL.visibility = View.GONE
                            } else {
                                binding!!.tvTip.text = "快去与主播互动吧！"
                                binding!!.finishRL.visibility = View.GONE
                                binding!!.oneMoreLL.visibility = View.GONE
                                binding!!.restartRL.visibility = View.GONE
                            }
                        } else {
                            if (lastVisibility && isAnchor) {
                            }
                            // Ended branch: it runs on every tick from entTime until the loop
                            // exits, repainting the same state each second.
                            binding!!.tvContent.text = "投票结束"
                            binding!!.end_timeCL.visibility = View.GONE
                            binding!!.oneMoreLL.visibility = View.VISIBLE
                            binding!!.finishRL.visibility = View.GONE
                            // Uses the stored response, so a setData call during this phase
                            // changes the result shown on the next tick.
                            this@RoomVoteResultWindowView.voteCreateResponse?.let {
                                Log.e("----?", it!!.gift_vote_list!![0].gift_num + "----" + it!!.gift_vote_list!![1].gift_num)
                                // Entry 0 is on the left here. A higher left count greys the right
                                // side and shows the left trophy; a lower one greys the left and
                                // shows the right trophy. A tie greys both sides and shows no
                                // trophy.
                                if (it!!.gift_vote_list!![0].position == "1") {//0  左
                                    if (it!!.gift_vote_list!![0].gift_num.toFloat() > it!!.gift_vote_list!![1].gift_num.toFloat()) {
                                        binding!!.rvRightLowestBottom.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvRightBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.ivLeftTrophy.visibility = View.VISIBLE
                                        binding!!.ivRightTrophy.visibility = View.GONE
                                    } else if (it!!.gift_vote_list!![0].gift_num.toFloat() < it!!.gift_vote_list!![1].gift_num.toFloat()) {
                                        binding!!.rvMiddle.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvLeftBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.ivLeftTrophy.visibility = View.GONE
                                        binding!!.ivRightTrophy.visibility = View.VISIBLE
                                    } else {
                                        binding!!.rvMiddle.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvLeftBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.rvRightLowestBottom.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvRightBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.ivLeftTrophy.visibility = View.GONE
                                        binding!!.ivRightTrophy.visibility = View.GONE

                                    }
                                } else {
                                    // Entry 1 is on the left here, so the comparisons use entry 1
                                    // against entry 0 with the same outcomes per side.
                                    if (it!!.gift_vote_list!![1].gift_num.toFloat() > it!!.gift_vote_list!![0].gift_num.toFloat()) {
                                        binding!!.rvRightLowestBottom.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvRightBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.ivLeftTrophy.visibility = View.VISIBLE
                                        binding!!.ivRightTrophy.visibility = View.GONE
                                    } else if (it!!.gift_vote_list!![1].gift_num.toFloat() < it!!.gift_vote_list!![0].gift_num.toFloat()) {
                                        binding!!.rvMiddle.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvLeftBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.ivLeftTrophy.visibility = View.GONE
                                        binding!!.ivRightTrophy.visibility = View.VISIBLE
                                    } else {
                                        binding!!.rvRightLowestBottom.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvRightBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.rvMiddle.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg
                                            )
                                        )
                                        binding!!.rvLeftBar.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.color.vote_lost_bg_bar
                                            )
                                        )
                                        binding!!.ivLeftTrophy.visibility = View.GONE
                                        binding!!.ivRightTrophy.visibility = View.GONE
                                    }
                                }
                            }
                            // Only the anchor sees restartRL once the vote has ended.
                            if (isAnchor) binding!!.restartRL.visibility = View.VISIBLE else binding!!.restartRL.visibility =
                                View.GONE
                            // Elapsed time past the end is negative, so this counts down from 10.
                            // Example: entTime 100 and now 103 show 7. The label stops updating
                            // once the exit check fires at ten seconds past the end.
                            var countdown = "再来一局(" + (10 + (entTime - (Date().time / 1000))) + ")"
                            binding!!.tvOneMore.text = countdown
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * finishVote is sent from finishRL, which is shown only to the anchor while the vote runs.
     * oneMore is sent from oneMoreLL, which is shown after the vote has ended.
     */
    interface Listener {
        fun finishVote()
        fun oneMore()
    }
}
