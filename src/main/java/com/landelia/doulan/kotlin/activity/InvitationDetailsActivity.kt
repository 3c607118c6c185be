/*
 * Shows a two-tab invitation details screen. A ViewPager pages between two fragments, and a
 * MagicIndicator navigator draws the tab titles and an underline. `initData` fills `titles` and
 * `fragments` in matching order, so title i labels fragment i; a new tab needs an entry in both.
 * `initView` reads both lists, which is why `onCreate` calls it after `initData`. Exceptions
 * during view setup are printed and otherwise swallowed.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.kotlin.fragment.InvitationDetailsFragment
import com.landelia.doulan.kotlin.fragment.MyLinePagerIndicator
import com.landelia.doulan.util.MiscUtils

import kotlinx.android.synthetic.main.activity_invitation_details.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class InvitationDetailsActivity : BaseActivity() {

    lateinit var commonNavigator: CommonNavigator

    /**
     * Its size sets the navigator's tab count, so it has to match the size of `fragments`.
     */
    var titles: MutableList<String>  = ArrayList<String>()

    lateinit var fragments: MutableList<Fragment>

    lateinit var adapter: ViewPagerAdapter

    override fun setViewId(): Int {
        return R.layout.activity_invitation_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        titles.add("今日新增")
        titles.add("累计邀请")

        fragments = ArrayList()

        // Each fragment gets its own string argument, in the same order as `titles`.
        fragments.add(InvitationDetailsFragment("1"))
        fragments.add(InvitationDetailsFragment("2"))
    }

    override fun initEvent() {
        left_btn.setOnClickListener { finish() }
    }

    override fun initView() {
        tv_title.text = "邀请详情"

        try {
            adapter = ViewPagerAdapter(supportFragmentManager, fragments)
            viewpager.adapter = adapter
            // The limit of 3 is above the two pages, so both fragments stay alive while the user
            // switches tabs.
            viewpager.offscreenPageLimit = 3


            commonNavigator = CommonNavigator(this)
            commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    // The navigator calls this once per index, so every title view is a
                    // `ColorTransitionPagerTitleView`. The casts in the click handler depend on
                    // that.
                    val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                    simplePagerTitleView.normalColor = Color.parseColor("#FFBBBBBB")
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                    simplePagerTitleView.selectedColor = Color.parseColor("#FF00184C")
                    simplePagerTitleView.text = titles[index]
                    // On a tap, the tapped title becomes 19dp bold and every other title 17dp
                    // normal; then the pager moves to that page.
                    simplePagerTitleView.setOnClickListener {
                        for ((i, _) in titles.withIndex()) {
                            if (i == index) {
                                (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F)
                                (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                            } else {
                                (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
                                (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }

                        }

                        // Changing the page here lets `ViewPagerHelper` move the indicator line to
                        // match.
                        viewpager.currentItem = index

                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    val indicator = MyLinePagerIndicator(context)
                    // `MODE_EXACTLY` draws the line at the fixed 30dp `lineWidth` instead of the
                    // title's width. All dp sizes are converted to pixels for this context.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = MiscUtils.dpToPx(context, 3F).toFloat()
                    indicator.lineWidth = MiscUtils.dpToPx(context, 30F).toFloat()
                    indicator.roundRadius = MiscUtils.dpToPx(context, 1.5F).toFloat()
                    // The line's two edges use different interpolators, so during a swipe one edge
                    // leads and the other catches up.
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(
                        Color.parseColor("#FF75F6FF"), Color.parseColor("#FF5E90FF")
                    )
                    return indicator
                }
            })


            // Adjust mode spreads the two titles evenly across the bar's width.
            commonNavigator.isAdjustMode = true
            tablayout.navigator = commonNavigator
            // Links page scroll and selection events to `tablayout` so the indicator follows
            // swipes.
            ViewPagerHelper.bind(tablayout, viewpager)
            // Title views exist only after the navigator is attached at the line above, so bolding
            // the first title has to come after that.
            viewpager.setCurrentItem(0, false)
            (commonNavigator.getPagerTitleView(0) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        } catch (e: Exception) {
            // A failure leaves the screen partly set up; the only trace is the printed stack.
            e.printStackTrace()
        }
    }
}
