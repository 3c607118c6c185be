/*
 * Shows a panel of vote rules. setData fills a linear container with one title text and one
 * content text per rule, and tapping the left image hides the whole panel. Listeners are wired
 * once, right after inflation, because they need binding.
 */
package com.landelia.doulan.widget.view.roomgame

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.landelia.doulan.bean.VoteListResponse
import com.landelia.doulan.databinding.ViewRoomVoteRuleBinding
import com.landelia.doulan.util.MiscUtils

class RoomVoteRuleView : RelativeLayout {

    lateinit var binding:ViewRoomVoteRuleBinding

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

    fun init(){
        binding = ViewRoomVoteRuleBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        // Runs after inflation because the listeners are set on views inside binding.
        initEvent()
    }

    fun initEvent(){
        binding.ivLeft.setOnClickListener { visibility = GONE }
        // An empty listener makes this view clickable, so taps on it are consumed and do not reach
        // views behind it.
        binding.v.setOnClickListener { }
    }

    /**
     * Clears the container first, so repeated calls replace the rules instead of appending to
     * them. An empty list leaves the container empty.
     */
    fun setData(data: List<VoteListResponse.Rule>){
        binding.linearLayout.removeAllViews()
        for (i in 0 until data.size){
            // Title text, white at 15sp, with a 20dp top margin that separates it from the
            // previous rule.
            val textView = TextView(context)
            textView.setText(data[i].title)
            textView.setTextColor(Color.parseColor("#FFFFFF"))
            textView.setTextSize(15f)
            textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = MiscUtils.dpToPx(context, 20f)
            }
            binding.linearLayout.addView(textView)

            // Content text, grey at 12sp, placed 13dp below its title.
            val textView1 = TextView(context)
            textView1.setText(data[i].rule_content)
            textView1.setTextColor(Color.parseColor("#767676"))
            textView1.setTextSize(12f)
            textView1.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = MiscUtils.dpToPx(context, 13f)
            }
            binding.linearLayout.addView(textView1)
        }
    }
}
