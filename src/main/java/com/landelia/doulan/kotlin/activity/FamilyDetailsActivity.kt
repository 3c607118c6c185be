/*
 * Shows a three-tab page: each tab is a FamilyAllDetailsFragment built with "1", "2" or "3",
 * hosted in a ViewPager and headed by a MagicIndicator tab strip. onCreate fills the parallel
 * titles and fragments lists first, then builds the pager and tab strip from them, then wires the
 * back button. Tab index i maps to titles[i] and fragments[i], so both lists must keep the same
 * order and size. The commonNavigator field is shared between setup and the tab click handler,
 * which restyles titles and moves the pager.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.kotlin.fragment.FamilyAllDetailsFragment
import com.landelia.doulan.kotlin.fragment.MyLinePagerIndicator
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.MediumTextView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

//公会组织 主播详情
class FamilyDetailsActivity : BaseActivity(), View.OnClickListener {
    lateinit var adapter: ViewPagerAdapter
    lateinit var fragments: MutableList<Fragment>
    /**
     * Tab labels, read by index both by the navigator adapter and by the click handler; their
     * count sets the number of tabs.
     */
    var titles: MutableList<String> = ArrayList()
    override fun setViewId(): Int {
        return R.layout.activity_family_details
    }

    /**
     * initData must run before initView: initView hands fragments to the adapter, and reading the
     * unset lateinit list would throw inside initView's try block, where it is caught and printed,
     * leaving the pager empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }


    override fun initData() {
        titles.add("今日签约")
        titles.add("今日开播")
        titles.add("全部主播")

        // Added in the same order as titles so that page 0 shows the first title, page 1 the
        // second and page 2 the third.
        fragments = ArrayList()
        fragments.add(FamilyAllDetailsFragment("1"))
        fragments.add(FamilyAllDetailsFragment("2"))
        fragments.add(FamilyAllDetailsFragment("3"))


    }

    override fun initView() {
        findViewById<MediumTextView>(R.id.tv_title).text = "主播详情"
        try {
            adapter = ViewPagerAdapter(supportFragmentManager, fragments)
            findViewById<ViewPager>(R.id.viewpager).adapter = adapter
            // A limit of 3 is at least the page count, so all three fragments stay alive while the
            // user swipes between them.
            findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3
            // Assigned before setAdapter because the click handlers below read this field when a
            // tab is tapped.
            commonNavigator = CommonNavigator(this)
            commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                    colorTransitionPagerTitleView.normalColor = Color.parseColor("#FFBBBBBB")
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                    colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FF00184C")
                    colorTransitionPagerTitleView.text = titles[index]
                    // Tapping a tab loops over every title: the tapped one becomes 19dp bold and
                    // the others 17dp normal, so with index 2 tapped, tabs 0 and 1 are reset. Only
                    // this handler changes size and weight.
                    colorTransitionPagerTitleView.setOnClickListener {
                        for (value in titles.withIndex()) {
                            if (value.index == index) {
                                (commonNavigator.getPagerTitleView(value.index) as ColorTransitionPagerTitleView).setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    19f
                                )
                                (commonNavigator.getPagerTitleView(value.index) as ColorTransitionPagerTitleView).typeface =
                                    Typeface.defaultFromStyle(Typeface.BOLD)
                            } else {
                                (commonNavigator.getPagerTitleView(value.index) as ColorTransitionPagerTitleView).setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    17f
                                )
                                (commonNavigator.getPagerTitleView(value.index) as ColorTransitionPagerTitleView).typeface =
                                    Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                        }
                        findViewById<ViewPager>(R.id.viewpager).currentItem = index
                    }
                    return colorTransitionPagerTitleView
                }

                // Taken from titles rather than fragments, so the two lists must stay equal in
                // length.
                override fun getCount(): Int {
                    return titles.size
                }

                // Builds the moving underline: 3dp high, 30dp wide, with 1.5dp rounded corners,
                // converted to pixels for the current screen density.
                override fun getIndicator(context: Context?): IPagerIndicator? {
                    val indicator = MyLinePagerIndicator(context)
                    indicator.mode = 2
                    indicator.setLineHeight(
                        MiscUtils.dpToPx(
                            context,
                            3f
                        ).toFloat()
                    )
                    indicator.setLineWidth(
                        MiscUtils.dpToPx(
                            context,
                            30f
                        ).toFloat()
                    )
                    indicator.setRoundRadius(
                        MiscUtils.dpToPx(
                            context,
                            1.5f
                        ).toFloat()
                    )
                    // Accelerating start and decelerating end control how the underline's edges
                    // move during a page change.
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(
                        Color.parseColor("#FF75F6FF"),
                        Color.parseColor("#FF5E90FF")
                    )
                    return indicator
                }
            })
            // Adjust mode spreads the titles evenly across the strip's width instead of letting
            // them scroll.
            commonNavigator.isAdjustMode = true
            findViewById<MagicIndicator>(R.id.tablayout).navigator = commonNavigator
            // Ties the indicator to the pager so swipes move the underline and title colours, and
            // page changes update the selected tab.
            ViewPagerHelper.bind(
                findViewById(R.id.tablayout),
                findViewById(R.id.viewpager)
            )
            // The false argument jumps to the first page without a scroll animation.
            findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0, false)
            (commonNavigator.getPagerTitleView(1) as ColorTransitionPagerTitleView).typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        } catch (E: Exception) {
            // Any failure during setup is only printed, so the screen still opens but may have no
            // tabs or pages.
            E.printStackTrace()
        }
    }

    override fun initEvent() {
        // The back button is the only view given this activity as its click listener.
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or any id other than left_btn matches no branch and is ignored.
        when (v?.id) {
            R.id.left_btn -> {
                finish()
            }
        }
    }

    /**
     * Set in initView; reading it before then, such as from a click that runs before setup, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonNavigator: CommonNavigator
}
