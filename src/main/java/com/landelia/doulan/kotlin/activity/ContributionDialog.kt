/*
 * Shows two swipeable lists, online viewers and the contribution ranking, in a ViewPager under a
 * TabLayout whose custom tab views are restyled by hand. onCreate runs initData, initView and
 * initEvent in that order. initData reads the intent extras and builds the fragments and adapter.
 * initView builds the tabs and attaches that adapter, and initEvent links tab selection and page
 * changes both ways. Tapping dialog_empty or receiving certain Event keys finishes the activity.
 */
package com.landelia.doulan.kotlin.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.bean.Event
import com.landelia.doulan.kotlin.fragment.LiveContributionListFragment
import com.landelia.doulan.kotlin.fragment.LiveViewerListFragment
import com.landelia.doulan.widget.view.MediumTextView
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.dialog_contribution.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * 在线观众与贡献榜
 */
class ContributionDialog : BaseActivity(), View.OnClickListener {

    /**
     * Each tab holds an inflated contribution_tab_item view; the select and deselect helpers look
     * up tab_text and tab_line inside it, so initTabs must set these before any listener fires.
     */
    lateinit var tab1: TabLayout.Tab
    lateinit var tab2: TabLayout.Tab
    /**
     * The list order is the tab order: index 0 is the viewer list and index 1 the contribution
     * list, which is the position mapping onTabSelected and onPageSelected rely on.
     */
    lateinit var fragments: MutableList<Fragment>
    lateinit var adapter: ViewPagerAdapter

    lateinit var roomNumber: String
    lateinit var showerUserId: String
    lateinit var fansGroupName: String

    private fun initTabs() {
        //去掉水波纹
        tab_layout.tabRippleColor = ColorStateList.valueOf(resources.getColor(R.color.transparent))
        tab1 = tab_layout.newTab()
        //在线观众
        val tab_item1 = layoutInflater.inflate(R.layout.contribution_tab_item, null, false)
        val tab_text1 = tab_item1.findViewById<View>(R.id.tab_text) as MediumTextView
        val tab_line1 = tab_item1.findViewById<View>(R.id.tab_line) as View
        // #FFF9F9F9 is the selected text color and #FFBBBBBB the unselected one; the select and
        // deselect helpers reuse the same pair.
        tab_text1.setTextColor(Color.parseColor("#FFF9F9F9"))
        tab_line1.visibility = View.VISIBLE
        tab_text1.text = "在线观众"
        tab_text1.setMedium(true)

        tab1.customView = tab_item1
        tab_layout.addTab(tab1)

        tab2 = tab_layout.newTab()
        //贡献榜
        val tab_item2 = layoutInflater.inflate(R.layout.contribution_tab_item, null, false)
        val tab_text2 = tab_item2.findViewById<View>(R.id.tab_text) as MediumTextView
        val tab_line2 = tab_item2.findViewById<View>(R.id.tab_line) as View
        tab_text2.setTextColor(Color.parseColor("#FFBBBBBB"))
        tab_line2.visibility = View.INVISIBLE
        tab_text2.text = "贡献榜"
        tab_text2.setMedium(true)

        tab2.customView = tab_item2
        tab_layout.addTab(tab2)

    }

    /**
     * Uses the adapter built in initData, so initData has to run before initView.
     */
    private fun initViewPager() {
        view_pager.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun selectTab1() {
        val tabText = tab1.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabText?.setMedium(true)
        tabText?.setTextColor(Color.parseColor("#FFF9F9F9"))
        tab1.customView?.findViewById<View>(R.id.tab_line)
                ?.visibility = View.VISIBLE
        // Switches pages without smooth scrolling. The resulting onPageSelected calls select() on
        // tab 0, which is already selected, so it reaches the empty onTabReselected and the two
        // listeners do not loop.
        view_pager.setCurrentItem(0, false)
    }

    private fun deselectTab1() {
        val tabText = tab1.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabText?.setMedium(false)
        tabText?.setTextColor(Color.parseColor("#FFBBBBBB"))
        tab1.customView?.findViewById<View>(R.id.tab_line)
                ?.visibility = View.INVISIBLE
    }

    private fun selectTab2() {
        val tabText = tab2.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabText?.setMedium(true)
        tabText?.setTextColor(Color.parseColor("#FFF9F9F9"))
        tab2.customView?.findViewById<View>(R.id.tab_line)
                ?.visibility = View.VISIBLE
        view_pager.setCurrentItem(1, false)
    }

    private fun deselectTab2() {
        val tabText = tab2.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabText?.setMedium(false)
        tabText?.setTextColor(Color.parseColor("#FFBBBBBB"))
        tab2.customView?.findViewById<View>(R.id.tab_line)
                ?.visibility = View.INVISIBLE
    }

    override fun initData() {
        roomNumber = intent.getStringExtra("roomNumber")
        showerUserId = intent.getStringExtra("showerUserId")
        fansGroupName = intent.getStringExtra("fansGroupName")
        fragments = ArrayList()
        fragments.add(LiveViewerListFragment(roomNumber, fansGroupName))//在线观众列表
        fragments.add(LiveContributionListFragment(showerUserId, fansGroupName))//贡献榜列表
        adapter = ViewPagerAdapter(supportFragmentManager, fragments)
    }

    override fun initEvent() {
        // Only onTabSelected does work, restyling both tabs at once. Tab clicks move the pager
        // through selectTab1 or selectTab2, and swipes come back here through onPageSelected.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position other than 0 or 1 is ignored, leaving the styling
                // unchanged.
                if (tab != null && tab.position == 0){
                    selectTab1()
                    deselectTab2()
                }else if (tab != null && tab.position == 1){
                    deselectTab1()
                    selectTab2()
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
                // If the position has no tab, getTabAt returns null and the safe call skips it.
                // Otherwise selecting the tab drives the styling through onTabSelected.
                tab_layout.getTabAt(position)?.select()
            }
        })

        dialog_empty.setOnClickListener(this)
    }

    override fun initView() {
        initTabs()
        initViewPager()
    }

    override fun setViewId(): Int = R.layout.dialog_contribution

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.dialog_empty ->{
                finish()
            }
        }
    }

    /**
     * The immersive bar setup runs after super.onCreate. The three init steps follow in a fixed
     * order: data, then views that use the adapter, then listeners on those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.main_nav_color)
                .navigationBarDarkIcon(true)
                .init()

        initData()
        initView()
        initEvent()
    }

    /**
     * Both handlers subscribe to the same Event type, so every delivered Event reaches each of
     * them. This one closes the screen only for the live-finish key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: Event) {
        if (event.key.equals("event_key_live_finish")) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserInfo(event: Event) {
        // Either user-info key closes this screen. Any other key is ignored.
        when (event.key) {
            "event_key_show_online_user_info" -> {
                finish()
            }
            "event_key_show_contribution_user_info" -> {
                finish()
            }
        }
    }

}
