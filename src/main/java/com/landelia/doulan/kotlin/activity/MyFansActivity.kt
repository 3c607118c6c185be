/*
 * Shows two fragment pages in a swipeable pager, with a tab strip of titles above it. onCreate
 * styles the system bars and then calls initData, initView and initEvent in that order. initData
 * builds the fragments and the pager adapter. initView builds the tab navigator from the titles
 * and binds it to the pager. initEvent adds the back button and a page listener. The shared titles
 * list and navigator are read by both the tab click handler and the page listener, and each of
 * them bolds the selected title and sets the others to normal.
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
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.kotlin.fragment.FansFragment
import com.landelia.doulan.kotlin.fragment.FocusFragment
import com.landelia.doulan.kotlin.fragment.MyLinePagerIndicator
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_my_fans.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MyFansActivity : BaseActivity(), View.OnClickListener {

    lateinit var adapter: ViewPagerAdapter

    /**
     * Index of the page shown first, read from the "page" extra and defaulting to 0. It is also
     * used directly as a title index in initView, and only indices 0 and 1 have pages.
     */
    var initialPage = 0
    /**
     * fragments and titles run in parallel: titles[i] labels fragments[i], and titles.size sets
     * the tab count.
     */
    var fragments = ArrayList<Fragment>()
    var titles = mutableListOf<String>()
    lateinit var focusFragment: FocusFragment
    lateinit var followFragment: FansFragment
    lateinit var commonNavigator: CommonNavigator

    override fun initData() {
        initialPage = intent.getIntExtra("page", 0)
        fragments.clear()
        // FocusFragment is added first and FansFragment second, so the when in selectTab maps
        // index 0 and index 1 to these fields in that order.
        focusFragment = FocusFragment()
        fragments.add(focusFragment)
        followFragment = FansFragment()
        fragments.add(followFragment)
        titles.add("关注")
        titles.add("粉丝")

        adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        view_pager.adapter = adapter
        // With a limit of 2, both pages stay attached while the other one is on screen, so neither
        // fragment's views are torn down by swiping.
        view_pager.offscreenPageLimit = 2
        adapter.notifyDataSetChanged()
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Fires on swipes and on currentItem changes, and bolds only the title at position.
            // The navigator it reads is built in initView, which onCreate runs before this
            // listener is added.
            override fun onPageSelected(position: Int) {
                titles.forEachIndexed { index: Int, name: String? ->
                    if (index == position) {
                        (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView)
                                .typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView)
                                .typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        })
    }

    override fun initView() {
        commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count follows titles, which gives two tabs here.
            override fun getCount(): Int = titles.size

            // Bolds the clicked title, switches the pager, and then calls initAdapter on the
            // matching fragment. Setting currentItem also fires onPageSelected when the page
            // changes, which applies the same bolding again.
            private fun selectTab(activity: MyFansActivity, index: Int, view: View) {
                titles.forEachIndexed { i: Int, name: String? ->
                    if (i == index) {
                        (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView)
                                .typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView)
                                .typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
                view_pager.currentItem = index
                when (index) {
                    0 -> {
                        focusFragment.initAdapter()
                    }
                    1 -> {
                        followFragment.initAdapter()
                    }
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // The line is held to a fixed 30dp width (MODE_EXACTLY) with 1.5dp rounded ends.
                // Different interpolators on its start and end edges make those edges move at
                // different speeds during a swipe.
                val indicator = MyLinePagerIndicator(this@MyFansActivity)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = MiscUtils.dpToPx(this@MyFansActivity, 30.0F).toFloat()
                indicator.roundRadius = MiscUtils.dpToPx(this@MyFansActivity, 1.5F).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FF75F6FF"), Color.parseColor("#FF5E90FF"))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                // The title colour moves between the grey normal colour and the dark selected
                // colour as the pager scrolls, and a click routes to selectTab.
                val simplePagerTitleView = ColorTransitionPagerTitleView(this@MyFansActivity)
                simplePagerTitleView.normalColor = Color.parseColor("#FFBBBBBB")
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
                simplePagerTitleView.selectedColor = Color.parseColor("#FF00184C")
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener { selectTab(this@MyFansActivity, index, it) }
                return simplePagerTitleView
            }
        }

        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        tab_layout.navigator = commonNavigator
        // Forwards pager scroll and selection events to the tab strip, so the indicator and the
        // title colours follow swipes.
        ViewPagerHelper.bind(tab_layout, view_pager)
        // Jumps without animation. The page listener is not attached yet, and no selection fires
        // when the page is already 0, so the first title is bolded by hand on the next line.
        view_pager.setCurrentItem(initialPage, false)
        (commonNavigator.getPagerTitleView(initialPage) as ColorTransitionPagerTitleView)
                .typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun setViewId() = R.layout.activity_my_fans

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finishActivity()
        }
    }

    /**
     * The order matters: initView reads the titles filled by initData, and initEvent attaches the
     * listener only after the first page is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.status_bar_color)
            .navigationBarColor(R.color.main_nav_color)
            .navigationBarDarkIcon(true)
            .init()
        initData()
        initView()
        initEvent()
    }

    private fun finishActivity() {
        finish()
    }
}
