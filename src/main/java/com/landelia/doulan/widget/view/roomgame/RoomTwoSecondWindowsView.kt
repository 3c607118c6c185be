/*
 * Shows the two gifts of a vote side by side with the time left before the vote ends, then hides
 * itself about two seconds after setData. setData orders the two entries left and right, loads
 * their images, writes an mm:ss countdown from end_time in epoch seconds, and starts a main-thread
 * loop that ticks once a second. That loop shares endSecond with setData, which resets it to 2 on
 * each call, and the view goes GONE once the counter reaches zero.
 */
package com.landelia.doulan.widget.view.roomgame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.landelia.doulan.bean.VoteCreateResponse
import com.landelia.doulan.databinding.ViewRoomTowSecondWindowsBinding
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.util.GlideImageLoader
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RoomTwoSecondWindowsView : RelativeLayout {

    lateinit var binding: ViewRoomTowSecondWindowsBinding

    constructor(context: Context?) : super(context) { init() }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) { init() }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { init() }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) { init() }


    fun init(){
        binding = ViewRoomTowSecondWindowsBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding.root)
    }

    var timerThread: CountdownTimer? = null
    var endSecond = 2

    fun setData(voteCreateResponse: VoteCreateResponse){
        try {
            endSecond = 2
            // An entry at position "1" goes on the left, and any other value puts the second entry
            // there instead. With fewer than two entries the index access throws, the view is
            // hidden, and setData still goes on to the countdown.
            if (voteCreateResponse.gift_vote_list[0].position == "1") {
                binding.tv_left_name.text = voteCreateResponse.gift_vote_list[0].mark
                binding.tv_right_name.text = voteCreateResponse.gift_vote_list[1].mark
                GlideImageLoader.loadPlaceholderImage(
                    context, 
                    binding.iv_left_img, 
                    voteCreateResponse.gift_vote_list[0].giftimage
                )
                GlideImageLoader.loadPlaceholderImage(
                    context, 
                    binding.iv_right_img, 
                    voteCreateResponse.gift_vote_list[1].giftimage
                )
            } else {
                binding.tv_left_name.text = voteCreateResponse.gift_vote_list[1].mark
                binding.tv_right_name.text = voteCreateResponse.gift_vote_list[0].mark
                GlideImageLoader.loadPlaceholderImage(
                    context, 
                    binding.iv_left_img, 
                    voteCreateResponse.gift_vote_list[1].giftimage
                )
                GlideImageLoader.loadPlaceholderImage(
                    context, 
                    binding.iv_right_img, 
                    voteCreateResponse.gift_vote_list[0].giftimage
                )
            }
        }catch (e:Exception){
            visibility = View.GONE
        }
        
       

        // end_time is read as epoch seconds; a non-numeric value makes toLong throw, and nothing
        // here catches it.
        val endTime = voteCreateResponse.gift_vote_info.end_time.toLong()
        val currentTimeMillis = Date().time / 1000
        val cha = endTime - currentTimeMillis

        // With 125 seconds left, 125 / 60 = 2 gives "02" and 125 % 60 = 5 gives ":05", so the text
        // reads "02:05"; minutes above 99 print all their digits.
        val endTimeText = (if ((cha / 60) > 9) (cha / 60).toString() else "0" + (cha / 60)) + (if ((cha%60) > 9) ":"+(cha%60) else ":0"+(cha%60))
        binding.tvContent.text = endTimeText

        
       
        // Runs on the main thread so it may touch views, but it is tied to no lifecycle; a second
        // setData starts another loop, and both loops decrement the same endSecond.
        GlobalScope.launch(Dispatchers.Main) {
            while (endSecond > 0) {
                delay(1000) // 每秒更新一次
                // With endSecond at 2, the first tick drops it to 1 and refreshes the text, and
                // the second drops it to 0 and hides the view without redrawing.
                endSecond--
                val end = voteCreateResponse.gift_vote_info.end_time.toLong()
                val current = Date().time / 1000
                val remain = end - current
                try {
                    if (this@RoomTwoSecondWindowsView == null) {
                        visibility = View.GONE
                        break
                    }
                    if (endSecond < 1) {
                        visibility = View.GONE
                        break
                    }
                    // 格式化剩余时间为分:秒
                    val minutes = (remain / 60)
                    val secondsRemaining = (remain % 60)

                    fun formatTime(time: Long): String {
                        return if (time > 9) "$time" else "0$time"
                    }
                    val endTimeText = formatTime(minutes) + if (secondsRemaining > 9) ":$secondsRemaining" else ":0$secondsRemaining"
                    binding.tvContent.text = endTimeText

                } catch (e: Exception) {
                    // A failed tick hides the view but does not stop the loop, which still runs
                    // until endSecond reaches zero.
                    visibility = View.GONE
                }
            }
        }



    }
}
