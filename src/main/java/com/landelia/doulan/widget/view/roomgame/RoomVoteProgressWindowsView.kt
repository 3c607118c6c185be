/*
 * Shows a two-sided gift vote as a split bar and counts down to the vote's end. setData turns the
 * two gift counts into left and right width ratios and sizes the right image from them. It then
 * starts at most one main-thread coroutine that ticks once a second against end_time. That
 * coroutine shows a seconds countdown in the last ten seconds, then the winner for ten seconds,
 * then hides the whole view. It rereads the stored response and the ratios on each tick.
 */
package com.landelia.doulan.widget.view.roomgame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.bean.VoteCreateResponse
import com.landelia.doulan.databinding.ViewRoomVoteProgressWindowsBinding
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class RoomVoteProgressWindowsView : RelativeLayout {

    lateinit var binding: ViewRoomVoteProgressWindowsBinding
    var leftScale:Float = 0f //左边底色宽度比例
    var rightScale:Float = 0f //右边底色宽度比例
    var time:Int = 0
    /**
     * Running countdown coroutine, or null when none. setData starts a new one only while this is
     * null, and the coroutine sets it back to null on each way out.
     */
    var job: Job? = null
    /**
     * Last response passed to setData. The countdown reads end_time from here on every tick, so a
     * later call moves the deadline of a loop that is already running.
     */
    var voteCreateResponse: VoteCreateResponse? = null

    constructor(context: Context?) : super(context){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes){
        init()
    }

    /**
     * Inflates the layout unattached and adds its root as this view's child. Every constructor
     * calls this, so binding is set before setData can run.
     */
    fun init(){
        binding = ViewRoomVoteProgressWindowsBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * Any exception, for example a gift_vote_list with fewer than two entries, is swallowed by the
     * outer catch, and the later steps are skipped.
     */
    fun setData(voteCreateResponse: VoteCreateResponse){
        try {
            this.voteCreateResponse = voteCreateResponse
            binding.secondRL.visibility = View.GONE
            binding.rightImg.setRight(true)
            // Sum of both sides. Each ratio is its side's count over this sum, and a zero count
            // gives 0 without dividing, so a zero sum is never divided by.
            var giftNum = voteCreateResponse.gift_vote_list[0].gift_num.toFloat() + voteCreateResponse.gift_vote_list[1].gift_num.toFloat()
            // The entry whose position is "1" fills the left side and the other entry fills the
            // right. Example: counts of 3 at position "1" and 1 elsewhere give left 0.75 and right
            // 0.25.
            if(voteCreateResponse.gift_vote_list[0].position == "1"){
                this.leftScale = if(voteCreateResponse.gift_vote_list[0].gift_num.toFloat() == 0f) 0f else voteCreateResponse.gift_vote_list[0].gift_num.toFloat() / giftNum
                this.rightScale = if(voteCreateResponse.gift_vote_list[1].gift_num.toFloat() == 0f) 0f else voteCreateResponse.gift_vote_list[1].gift_num.toFloat() / giftNum
            }else{
                this.leftScale = if(voteCreateResponse.gift_vote_list[1].gift_num.toFloat() == 0f) 0f else voteCreateResponse.gift_vote_list[1].gift_num.toFloat() / giftNum
                this.rightScale = if(voteCreateResponse.gift_vote_list[0].gift_num.toFloat() == 0f) 0f else voteCreateResponse.gift_vote_list[0].gift_num.toFloat() / giftNum
            }

            MiscUtils.dpToPx(context, 38f)
            MiscUtils.dpToPx(context, 38f)
            // With no gifts on either side, the right image gets a fixed width of 19dp.
            if(this.leftScale == 0f && this.rightScale == 0f){
                (binding.rightImg.layoutParams).width = MiscUtils.dpToPx(context, 19f)
            }else{

                // Keeps each side at 0.3 or more. Only one of the two checks can fire, because a
                // side raised to 0.7 is no longer below 0.3. Example: 0.75/0.25 becomes 0.7/0.3.
                if(this.leftScale < 0.3f){
                    this.leftScale = 0.3f
                    this.rightScale = 0.7f
                }
                if(this.rightScale < 0.3f){
                    this.rightScale = 0.3f
                    this.leftScale = 0.7f
                }
                MiscUtils.dpToPx(context, 38f)
                // Right image width is the pixel size of 38dp times the right ratio, truncated by
                // toInt. A ratio of 0.3 gives 30% of that width.
                var width = MiscUtils.dpToPx(context, 38f) * (rightScale)
                var params = (binding.leftImg.layoutParams as ConstraintLayout.LayoutParams)
                var params1 = (binding.rightImg.layoutParams as ConstraintLayout.LayoutParams)

                params1.width = width.toInt()
                binding.rightImg.layoutParams = params1
            }

            if(job == null){
                job = GlobalScope.launch(Dispatchers.Main){
                    try {
                        // Does not start if the vote ended ten or more seconds ago, since the
                        // result phase would already be over.
                        if(this@RoomVoteProgressWindowsView.voteCreateResponse!!.gift_vote_info.end_time.toLong() - (Date().time / 1000) + 10 <= 0){
                            job = null
                            return@launch
                        }
                        delay(1000)
                        while (true) {
                            // Hiding the view from outside ends the loop on its next tick.
                            if(visibility == View.GONE) {
                                job = null
                                return@launch
                            }
                            // Seconds left until end_time, negative once it has passed.
                            // Date().time is in milliseconds, hence the division by 1000.
                            val day: Long = this@RoomVoteProgressWindowsView.voteCreateResponse!!.gift_vote_info.end_time.toLong() - Date().time / 1000
                            if (this@RoomVoteProgressWindowsView == null) {
                                job = null
                                return@launch
                            }
                            // Above ten seconds nothing changes. From 1 to 10 the countdown shows,
                            // from 0 to -9 the result shows, and at -10 or less the whole view
                            // hides and the loop stops.
                            if (day in 1..10) {
                                binding.secondRL.visibility = View.VISIBLE
                                binding.tvContent.setText("${day}s")
                            } else if (day <= -10) {
                                visibility = GONE
                                job = null
                            } else if (day <= 0) {
                                binding.secondRL.visibility = View.VISIBLE
                                // The winner comes from the clamped ratios. Clamping keeps the
                                // order of the raw counts, so equal counts give a tie.
                                if (leftScale > rightScale) { //左边赢
                                    binding.tvContent.setText("A获胜")
                                } else if (leftScale < rightScale) {
                                    binding.tvContent.setText("B获胜")
                                } else {
                                    binding.tvContent.setText("平局")
                                }
                            }
                            if (day <= -10) {
                                break
                            }
                            delay(1000)
                        }

                    } catch (exception: Exception) {
                        // Clearing job lets a later setData start a fresh countdown.
                        job = null
                    }
                    job = null
                }
            }

        }catch (e:Exception){

        }
    }
}
