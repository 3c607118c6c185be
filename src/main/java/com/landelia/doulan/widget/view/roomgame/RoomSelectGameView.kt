/*
 * Shows a small menu of vote, lucky-draw and desire entries, hands each tap to a Listener and then
 * hides itself. Each entry handler calls the Listener first and then callOnClick, which runs the
 * view's own click handler and sets it GONE. The Listener is lateinit, so setListener must run
 * before any entry is tapped, or Kotlin throws on the access. Construction also fetches activity
 * detail to label the lucky-draw entry, and setIsAnchor swaps that entry for the anchor section.
 */
package com.landelia.doulan.widget.view.roomgame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.landelia.doulan.databinding.ViewRoomSelectGameBinding
import com.landelia.doulan.kotlin.repository.LuckyDrawRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomSelectGameView : LinearLayout {



    interface Listener {
        fun vote()
        fun luckDraw()
        fun desire()
    }
    /**
     * Built on first access, which happens inside the fetch coroutine launched by init.
     */
    val repository: LuckyDrawRepository by lazy { LuckyDrawRepository(context) }

    lateinit var binding : ViewRoomSelectGameBinding

    private lateinit var listener : Listener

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
        // Inflated unattached and then added, so the layout root becomes a child of this view.
        binding = ViewRoomSelectGameBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding.root)
        // Tapping the view itself closes the menu, and the entries reuse this handler through
        // callOnClick.
        setOnClickListener {
            visibility = View.GONE
        }

        binding.voteRL.setOnClickListener {
            listener.vote()
            callOnClick()
        }


        binding.luckDrawLL.setOnClickListener {
            listener.luckDraw()
            callOnClick()
        }

        binding.desireRL.setOnClickListener {
            listener.desire()
            callOnClick()
        }

        // The request starts once per construction and is never cancelled, so it can outlive the
        // view; only a code of "200" updates the text, and a failed request, like any exception
        // inside the try block, is swallowed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = repository.fetchPlayActivityDetail()
                if (response.code == "200") {
                    binding.tvLuckTxt.text = response.data.title
                }
            } catch (e: Exception) {
                //容错处理
            }
        }


    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Only changes visibility and never reverts, so an anchor view keeps the lucky-draw entry
     * hidden.
     */
    fun setIsAnchor(){
        binding.anchorRL.visibility = View.VISIBLE
        binding.luckDrawLL.visibility = View.GONE
    }



}
