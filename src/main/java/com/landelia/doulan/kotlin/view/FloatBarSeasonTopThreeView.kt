/*
 * Shows a season top-three banner that slides in from the right edge, holds, and slides out past
 * the left edge. start prepares a main-thread coroutine scope, stops any running animation,
 * measures the screen width once and parks the view one screen width to the right. It then posts
 * updateContent, which fills in the texts and runs the timed slide sequence inside that scope.
 * Detaching from the window cancels the scope, and the next start creates a new one because the
 * old one is no longer active.
 */
package com.landelia.doulan.kotlin.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FloatBarSeasonTopThreeView : FrameLayout {

    /**
     * Holds the scope for the slide sequence. start replaces it whenever it is null or cancelled.
     */
    private var animationJob: CoroutineScope? = null
    private lateinit var tvName: TextView
    private lateinit var tvSeason: TextView
    private lateinit var tvRank: TextView
    private var screenWidth = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    init {
        initViews()
    }

    private fun initViews() {
        addView(LayoutInflater.from(context).inflate(R.layout.view_float_bar_season_champion, this, false))
        tvName = findViewById(R.id.tv_name)
        tvSeason = findViewById(R.id.tv_season)
        tvRank = findViewById(R.id.tv_rank)
    }

    private fun updateContent(name: String, season: String, rank: String) {
        tvName.text = name
        tvSeason.text = "S$season"
        // Ranks other than 1, 2 or 3 leave the rank label empty.
        val rankText = when (rank) {
            "1" -> "赛季冠军"
            "2" -> "赛季亚军"
            "3" -> "赛季季军"
            else -> ""
        }
        tvRank.text = rankText
        // Slide in, hold for a while, then slide out to the left
        animationJob?.coroutineContext?.cancelChildren()
        animationJob?.launch {
            this@FloatBarSeasonTopThreeView.animate().translationX(0f).setDuration(1000).start()
            // The delay counts from the start of the 1000 ms slide-in, so the banner rests about
            // 3000 ms before it slides out.
            delay(4000)
            this@FloatBarSeasonTopThreeView.animate().translationX(-screenWidth).setDuration(1000).start()
        }
    }

    fun start(name: String, season: String, rank: String) {
        if (animationJob == null || !animationJob!!.isActive) {
            animationJob = MainScope()
        }
        animate().cancel()
        if (screenWidth == 0f) {
            // context must be an Activity here, or the cast throws.
            screenWidth = MiscUtils.getDisplayMetrics2(context as Activity).widthPixels.toFloat()
        }
        translationX = screenWidth
        post { updateContent(name, season, rank) }
    }

    fun hide() {
        animate().cancel()
        visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
        animationJob?.cancel()
    }
}
