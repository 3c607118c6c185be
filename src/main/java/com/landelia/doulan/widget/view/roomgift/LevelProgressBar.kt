/*
 * Shows a user's level, the amount still needed for the next level and a width-scaled progress
 * bar, plus a short-lived gain tip. At construction it inflates its layout and starts a coroutine
 * on a main-thread scope. That coroutine reads the level threshold table from LevelPointCache,
 * fetches the user's level costs from ProfileRepository and then renders. Before each render,
 * updateProgress and addPoint overwrite the cost and fraction from UserCache when it holds
 * next-level data. The scope is cancelled on detach, which also stops any pending tip-hiding job.
 */
package com.landelia.doulan.widget.view.roomgift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.cache.levelpoint.LevelPointCache
import com.landelia.doulan.kotlin.repository.ProfileRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LevelProgressBar : LinearLayout {
    private lateinit var progress: View
    private lateinit var currentLevel: TextView
    private lateinit var nextLevel: TextView
    private lateinit var giftExperience: TextView

    private var userCurrentLevel = 1
    private var nextLevelCost = 1
    private var userCurrentCost = 0
    private var currentLevelCost = 0
    /**
     * This is the fraction of the span from the current level's cost to the next level's cost,
     * used to multiply the view width. For example, total 150, current 100 and next 200 give 0.5.
     */
    private var costPercent = 0.0
    private var realWidth = 0
    /**
     * These are cost thresholds where index i stands for level i + 1, as getLevelByPoint reads
     * them.
     */
    private var levelPoint: IntArray? = null

    private lateinit var scope: CoroutineScope
    private var hidePointTipsJob: Job? = null
    /**
     * This flag makes sure a reached threshold starts only one reload before updateProgress
     * renders the result.
     */
    private var levelRefetched = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        // The layout is inflated without attaching and then added explicitly, so this layout
        // becomes the parent of the inflated view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_level_progress_bar, this, false)
        addView(view)
        progress = findViewById(R.id.view_progress)
        currentLevel = findViewById(R.id.tv_current_level)
        nextLevel = findViewById(R.id.tv_next_level)
        giftExperience = findViewById(R.id.tv_gift_experience)
        // MainScope runs the launched blocks on the main thread, so they can touch views directly.
        scope = MainScope()
        loadLevelPoint()
    }

    private fun loadLevelPoint() {
        scope.launch {
            try {
                // Null until a level_point answer has been cached: the level table is then missing, not the fetch.
                val cacheLevelPoint = LevelPointCache.getInstance().cache
                if (cacheLevelPoint?.code == "200") {
                    levelPoint = cacheLevelPoint.data.user_level_point
                }
                val userLevelInfo = ProfileRepository(context).fetchUserLevel()
                if (userLevelInfo.code == "200") {
                    userLevelInfo.data?.user_info?.let {
                        userCurrentLevel = it.user_level?.toInt() ?: 1
                        userCurrentCost = it.totalcost?.toInt() ?: 0
                        currentLevelCost = it.now_totalcost?.toInt() ?: 0
                        nextLevelCost = it.next_totalcost?.toInt() ?: 1
                    }
                    costPercent = (userCurrentCost - currentLevelCost).toDouble() / (nextLevelCost - currentLevelCost)
                    updateProgress()
                }
            } catch (e: Throwable) {
                // 加载失败时保留当前进度
            }
        }
    }

    /**
     * The method scans the table from the highest entry down and takes the first threshold
     * strictly below point. With [0, 100, 300] and a point of 150, it finds index 1 and returns
     * level 2. It falls back to userCurrentLevel when point ≤ 0, when the table is null or when no
     * entry is below point.
     */
    private fun getLevelByPoint(point: Int): Int {
        if (point <= 0) return userCurrentLevel
        val levelPoint = levelPoint
        var res = -1
        if (levelPoint !== null) {
            for (i in levelPoint.size - 1 downTo 0) {
                if (levelPoint[i] < point) {
                    res = i
                    break
                }
            }
        }
        return if (res == -1) {
            userCurrentLevel
        } else {
            res + 1
        }
    }

    /**
     * The cached values are applied only when next_level is present. Otherwise the values already
     * held are kept.
     */
    private fun updateDataFromCache() {
        val cacheUserInfo = UserCache.getInstance().cache
        if (cacheUserInfo?.next_level != null) {
            costPercent = cacheUserInfo?.next_level?.percent ?: 0.0
            userCurrentCost = cacheUserInfo.user_info.totalcost.toInt()
        }
    }

    fun addPoint(point: Int) {
        updateDataFromCache()
        var text = "+$point"
        // The level is predicted from the total after the gain. If it is higher than the current
        // level, the tip also announces the new level.
        val levelByPoint = getLevelByPoint(userCurrentCost + point)
        if (levelByPoint > userCurrentLevel) {
            text = "$text 升至LV.$levelByPoint"
        }
        giftExperience.text = text
        giftExperience.visibility = View.VISIBLE
        nextLevel.visibility = View.INVISIBLE
        // Cancelling the previous job means that rapid repeated gains restart the 4-second window,
        // so an earlier timer cannot hide a newer tip.
        hidePointTipsJob?.cancel()
        hidePointTipsJob = scope.launch {
            delay(4000)
            giftExperience.visibility = View.INVISIBLE
            nextLevel.visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val width2 = r - l
        // Resizing happens only when the laid-out width changes, which avoids setting layout
        // params on every layout pass.
        if (realWidth != width2) {
            changeWidth()
            realWidth = r - l
        }
    }

    private fun changeWidth() {
        val layoutParams = progress.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = (width * costPercent).toInt()
        progress.layoutParams = layoutParams
    }

    //更新进度
    fun updateProgress() {
        updateDataFromCache()
        // Once the cost reaches the next threshold, the level data is refetched once.
        // loadLevelPoint calls back here, and this time the flag lets rendering proceed and then
        // resets it.
        if (userCurrentCost >= nextLevelCost && !levelRefetched) {
            levelRefetched = true
            loadLevelPoint()
            return
        }
        levelRefetched = false
        currentLevel.text = "LV.$userCurrentLevel"
        nextLevel.text = "距离升级 ${nextLevelCost - userCurrentCost}"
        changeWidth()
    }
}
