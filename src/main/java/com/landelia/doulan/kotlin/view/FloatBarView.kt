/*
 * Shows a floating bar with a nickname and a multiple that slides in from the right, waits, and
 * slides out past the left edge. start resets the run state, stops the current animation, places
 * the bar one screen width to the right and posts updateContent. The slide-in's end listener then
 * schedules the slide-out from a background coroutine after 3 s and hands it back to the UI thread
 * with post. runId and isAnimationEnd together decide whether that delayed slide-out still belongs
 * to the latest start.
 */
package com.landelia.doulan.kotlin.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FloatBarView : LinearLayout {
    /**
     * Must be assigned before the first start, which reads it to measure the screen width.
     */
    lateinit var activity: Activity
    var isAnimationEnd = false
    /**
     * Each start increments this value, and a slide-out runs only if the value captured when its
     * slide-in began still matches.
     */
    private var runId = 0
    var screenWidth = 0f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    init {
        initViews()
    }

    fun initViews() = let {
        addView(
            LayoutInflater.from(context).inflate(R.layout.view_float_bar, null, false)
        )
    }

    private fun updateContent(nickname: String, multi: String) = let {
        findViewById<TextView>(R.id.tv_name).text = nickname
        findViewById<TextView>(R.id.tv_multiple).text = multi
        val run = runId
        animate().translationX(0f).setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    // start clears this flag and advances runId, so a restart during the 3 s wait
                    // stops the old slide-out from running.
                    isAnimationEnd = true
                    GlobalScope.launch(Dispatchers.IO) {
                        Thread.sleep(3000)
                        post {
                            if (isAnimationEnd && run == runId) {
                                // The slide-out clears the listener so that its own end does not
                                // schedule another 3 s wait and slide-out.
                                animate().translationX(-screenWidth).setDuration(1000)
                                    .setListener(null).start()
                            }
                        }
                    }
                }

                override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                    super.onAnimationStart(animation, isReverse)
                }

                override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {
                }
            }).start()
    }

    fun start(nickname: String, multi: String) = let {
        isAnimationEnd = false
        runId++
        animate().cancel()
        if (screenWidth == 0f) {
            screenWidth = MiscUtils.getDisplayMetrics2(activity).widthPixels.toFloat()
        }
        // With a 1080 px screen, the bar starts at translationX 1080, slides to 0 in 1 s, and
        // after the 3 s wait ends at -1080.
        translationX = screenWidth
        post {
            updateContent(nickname, multi)
        }
    }
}
