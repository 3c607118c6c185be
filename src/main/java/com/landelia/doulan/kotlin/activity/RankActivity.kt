/*
 * Shows a two-page ranking screen in which a tab strip with custom tab views and a view pager of
 * two RankFragment pages are kept in step. onCreate styles the system bars, then runs initView to
 * build the tabs and pager and initEvent to attach the listeners. Picking a tab restyles both tabs
 * and moves the pager. Swiping the pager selects the matching tab, which runs the same restyling.
 * The back button closes the screen, and the yesterday-rank button opens a dialog.
 */
package com.landelia.doulan.kotlin.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.dialog.YesterdayRankDialog
import com.landelia.doulan.kotlin.fragment.RankFragment
import com.landelia.doulan.util.MiscUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_rank.*

class RankActivity : BaseActivity(), View.OnClickListener {

    // Page order must match tab order: index 0 pairs with tab position 0.
    lateinit var list: MutableList<Fragment>
    lateinit var adapter: ViewPagerAdapter
    // Kept so the show/hide methods can restyle the custom views. They are assigned only in
    // initTabs, so calling a show/hide method earlier throws UninitializedPropertyAccessException.
    lateinit var tab1: TabLayout.Tab
    lateinit var tab2: TabLayout.Tab

    override fun setViewId(): Int {
        return R.layout.activity_rank
    }

    override fun initData() {

    }

    private fun closeActivity() {
        finish()
    }

    private fun initTabs() {
        // A transparent ripple leaves the text colour and underline as the only selection
        // feedback.
        tab_layout.setTabRippleColor(ColorStateList.valueOf(resources.getColor(R.color.transparent)))

        tab1 = tab_layout.newTab()
        // The first tab gets the selected look by hand: white text and a visible line. TabLayout
        // selects the first added tab before initEvent attaches the listener, so showTab1 never
        // runs for it.
        val view = layoutInflater.inflate(R.layout.rank_tab_item, null, false)
        val tabMsg = view.findViewById<View>(R.id.tab_text) as TextView
        val tabLine = view.findViewById<View>(R.id.tab_line) as View
        tabMsg.setTextColor(Color.parseColor("#ffffff"))
        tabLine.visibility = View.VISIBLE
        tabMsg.text = "主播榜"
        tab1.customView = view
        tab_layout.addTab(tab1)

        tab2 = tab_layout.newTab()
        val view2 = layoutInflater.inflate(R.layout.rank_tab_item, null, false)
        val tabMsg2 = view2.findViewById<View>(R.id.tab_text) as TextView
        val tabLine2 = view2.findViewById<View>(R.id.tab_line) as View
        // The CC alpha byte dims the white text to mark the unselected state. Its line starts
        // invisible to match.
        tabMsg2.setTextColor(Color.parseColor("#CCffffff"))
        tabLine2.visibility = View.INVISIBLE
        tabMsg2.text = "富豪榜"
        tab2.customView = view2
        tab_layout.addTab(tab2)
    }

    private fun initViewPager() {
        // 初始化 viewpager
        list = ArrayList()
        list.add(RankFragment(1))
        list.add(RankFragment(2))
        // The adapter serves pages in list order, so position 0 is RankFragment(1) and position 1
        // is RankFragment(2).
        adapter = ViewPagerAdapter(supportFragmentManager, list)
        view_pager.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun showTab1() {
        rv_yesterday_rank.visibility = View.VISIBLE
        tab1.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#ffffff"))
        tab1.customView?.findViewById<View>(R.id.tab_line)?.visibility = View.VISIBLE
        // This fires onPageSelected, which calls select() on the tab that is already selected.
        // That reaches the empty onTabReselected, so the two listeners do not loop.
        view_pager.setCurrentItem(0, false)
    }

    private fun hideTab1() {
        rv_yesterday_rank.visibility = View.GONE
        tab1.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#CCffffff"))
        tab1.customView?.findViewById<View>(R.id.tab_line)?.visibility = View.INVISIBLE
    }

    private fun showTab2() {
        tab2.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#ffffff"))
        tab2.customView?.findViewById<View>(R.id.tab_line)?.visibility = View.VISIBLE
        view_pager.setCurrentItem(1, false)
    }

    private fun hideTab2() {
        tab2.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#CCffffff"))
        tab2.customView?.findViewById<View>(R.id.tab_line)?.visibility = View.INVISIBLE
    }

    override fun initEvent() {
        // tablayout 点击事件
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or any position other than 0 or 1 changes nothing.
                if (tab?.position == 0) {
                    showTab1()
                    hideTab2()
                } else if (tab?.position == 1) {
                    hideTab1()
                    showTab2()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Pager swipes flow back through onTabSelected, so restyling lives in one place.
                tab_layout.getTabAt(position)?.select()
            }

        })

        rv_yesterday_rank.setOnClickListener(this)
        back_btn.setOnClickListener(this)
    }

    override fun initView() {
        // The cast assumes title_layout sits in a RelativeLayout. The top margin, set to the
        // status bar height, keeps the title below the transparent status bar.
        val statusBarLayoutParams = title_layout.layoutParams as RelativeLayout.LayoutParams
        statusBarLayoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
        title_layout.layoutParams = statusBarLayoutParams
        initTabs()
        initViewPager()
    }

    override fun onClick(v: View?) {
        // A null view matches neither id and is ignored.
        if (v?.id == R.id.back_btn) {
            closeActivity()
        } else if (v?.id == R.id.rv_yesterday_rank) {
            val dialog = YesterdayRankDialog(this)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .statusBarView(status_bar_view)
            .navigationBarColor(R.color.main_nav_color)
            .navigationBarDarkIcon(false)
            .init()
        // initView must run before initEvent. This creates the tabs before the listeners exist and
        // keeps the first tab's automatic selection out of onTabSelected.
        initView()
        initEvent()
    }
}
