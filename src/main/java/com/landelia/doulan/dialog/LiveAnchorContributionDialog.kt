/*
 * Shows a dialog fragment with a ViewPager under a TabLayout: an online viewer list and, only when
 * a streamer user id is present, a contribution list. onViewCreated runs initEvent, then initView,
 * then initData, and that order matters because setupViewPager uses the adapter that initEvent
 * creates, and initData's listeners need tabs that initView creates. Tabs and pages keep each
 * other in sync: selecting a tab restyles both tab views and moves the pager, and swiping a page
 * selects the matching tab. The dialog registers with EventBus in onCreate, unregisters in
 * onDestroy, and closes itself when certain event keys arrive.
 */
package com.landelia.doulan.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.bean.Event
import com.landelia.doulan.kotlin.fragment.LiveContributionListFragment
import com.landelia.doulan.kotlin.fragment.LiveViewerListFragment
import com.landelia.doulan.widget.view.MediumTextView
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.dialog_contribution.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveAnchorContributionDialog() : BaseDialogFragment() , View.OnClickListener {

    /** The values are kept in the arguments, so the framework makes the dialog again with them. */
    constructor(roomNumber: String, showerUserId: String, fansGroupName: String) : this() {
        arguments = bundleOf("roomNumber" to roomNumber, "showerUserId" to showerUserId, "fansGroupName" to fansGroupName)
    }

    /**
     * Each getter reads the arguments on every call; missing arguments or a missing key fall back
     * to an empty value, which the TextUtils.isEmpty checks treat as "no streamer id".
     */
    val roomNumber: String get() = arguments?.getString("roomNumber") ?: ""
    val showerUserId: String get() = arguments?.getString("showerUserId") ?: ""
    val fansGroupName: String get() = arguments?.getString("fansGroupName") ?: ""

    /**
     * Filled in initEvent; index 0 is the viewer list and index 1 the contribution list, matching
     * the tab positions that onTabSelected switches on.
     */
    lateinit var fragments: MutableList<Fragment>

    /**
     * Both tabs are created in setupTabs. contributionTab exists even when it is never added to
     * the layout, so deactivateContributionTab can still run against its detached custom view.
     */
    lateinit var onlineViewersTab: TabLayout.Tab
    lateinit var contributionTab: TabLayout.Tab
    lateinit var adapter: ViewPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        return layoutInflater.inflate(R.layout.dialog_contribution, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        initView()
        initData()
    }


    private fun setupTabs() {
        // A transparent ripple removes the press highlight, leaving the custom text and underline
        // as the only selection cue.
        tab_layout.setTabRippleColor(ColorStateList.valueOf(resources.getColor(R.color.transparent)))

        // The first tab starts in the same style that activateOnlineTab applies later: medium
        // text, the lighter colour and a visible underline.
        onlineViewersTab = tab_layout.newTab()
        val tabOneView = layoutInflater.inflate(R.layout.contribution_tab_item, null, false)
        val tabOneTextView = tabOneView.findViewById<MediumTextView>(R.id.tab_text)
        val tabOneLine = tabOneView.findViewById<View>(R.id.tab_line)
        tabOneTextView.setTextColor(Color.parseColor("#FFF9F9F9"))
        tabOneLine.visibility = View.VISIBLE
        tabOneTextView.text = "在线观众"
        tabOneTextView.setMedium(true)
        onlineViewersTab.setCustomView(tabOneView)
        tab_layout.addTab(onlineViewersTab)

        // The second tab starts in the style that deactivateContributionTab applies.
        contributionTab = tab_layout.newTab()
        val tabTwoView = layoutInflater.inflate(R.layout.contribution_tab_item, null, false)
        val tabTwoTextView = tabTwoView.findViewById<MediumTextView>(R.id.tab_text)
        val tabTwoLine = tabTwoView.findViewById<View>(R.id.tab_line)
        tabTwoTextView.setTextColor(Color.parseColor("#FFBBBBBB"))
        tabTwoLine.visibility = View.INVISIBLE
        tabTwoTextView.text = "贡献榜"
        tabTwoTextView.setMedium(true)
        contributionTab.setCustomView(tabTwoView)

        // The contribution tab is only shown when a streamer user id is known
        if (!TextUtils.isEmpty(showerUserId)){
            tab_layout.addTab(contributionTab)
        }else{
            // With only the viewer tab present, its underline is hidden, since there is nothing to
            // switch between.
            tabOneLine.visibility = View.INVISIBLE
        }
    }

    private fun setupViewPager() {
        view_pager.adapter = adapter
        // The adapter already holds the complete fragment list from initEvent, so this refresh
        // only makes the pager read its count again.
        adapter.notifyDataSetChanged()
    }

    /**
     * Tapping a tab moves the pager here, which fires onPageSelected(0); that selects the tab that
     * is already selected, which reaches the empty onTabReselected, so the two listeners do not
     * loop.
     */
    private fun activateOnlineTab() {
        val tabTextView = onlineViewersTab.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabTextView?.setMedium(true)
        tabTextView?.setTextColor(Color.parseColor("#FFF9F9F9"))
        val tabLine = onlineViewersTab.customView?.findViewById<View>(R.id.tab_line)
        tabLine?.visibility = View.VISIBLE
        view_pager.setCurrentItem(0, false)
    }

    private fun deactivateOnlineTab() {
        val tabTextView = onlineViewersTab.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabTextView?.setMedium(false)
        tabTextView?.setTextColor(Color.parseColor("#FFBBBBBB"))
        val tabLine = onlineViewersTab.customView?.findViewById<View>(R.id.tab_line)
        tabLine?.visibility = View.INVISIBLE
    }

    private fun activateContributionTab() {
        val tabTextView = contributionTab.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabTextView?.setMedium(true)
        tabTextView?.setTextColor(Color.parseColor("#FFF9F9F9"))
        val tabLine = contributionTab.customView?.findViewById<View>(R.id.tab_line)
        tabLine?.visibility = View.VISIBLE
        view_pager.setCurrentItem(1, false)
    }

    private fun deactivateContributionTab() {
        val tabTextView = contributionTab.customView?.findViewById<MediumTextView>(R.id.tab_text)
        tabTextView?.setMedium(false)
        tabTextView?.setTextColor(Color.parseColor("#FFBBBBBB"))
        val tabLine = contributionTab.customView?.findViewById<View>(R.id.tab_line)
        tabLine?.visibility = View.INVISIBLE
    }


    override fun onRefresh() {}

    override fun initView() {
        setupTabs()
        setupViewPager()
    }

    override fun initEvent() {
        fragments = ArrayList()
        // The viewer list is always page 0, whatever the streamer id.
        fragments.add(LiveViewerListFragment(roomNumber,fansGroupName).apply {
            listener = object : LiveViewerListFragment.OnTotalCountListener{
                override fun onTotalCountChanged(count: String) {

                }
            }
        })
        // This is the same check used in setupTabs, so the number of pages always equals the
        // number of tabs.
        if (!TextUtils.isEmpty(showerUserId)){
            fragments.add(LiveContributionListFragment(showerUserId,fansGroupName))
        }
        // childFragmentManager ties the page fragments to this dialog's lifecycle rather than to
        // the host activity.
        adapter = ViewPagerAdapter(childFragmentManager, fragments)
    }

    override fun initData() {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Example: tapping the second tab gives position 1, so the viewer tab is dimmed, the
            // contribution tab is highlighted and the pager jumps to page 1; a null tab or any
            // other position does nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                if (position == 0) {
                    activateOnlineTab()
                    deactivateContributionTab()
                } else if (position == 1) {
                    deactivateOnlineTab()
                    activateContributionTab()
                }
            }
        })

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Swiping to page 1 selects tab 1, and onTabSelected then restyles both tabs; getTabAt
            // returns null for a position with no tab, and the safe call then skips it.
            override fun onPageSelected(position: Int) {
                val tab = tab_layout.getTabAt(position)
                tab?.select()
            }
        })

        // dialog_empty is the view that closes the dialog when tapped, handled in onClick.
        dialog_empty.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.dialog_empty){
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check avoids a second registration if onCreate runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread, so dismiss is called on the UI thread. Each of the three keys
     * closes the dialog, and any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserInfo(event: Event) {
        if (event.key == "event_key_show_online_user_info"){
            dismiss()
        }else if (event.key == "event_key_show_contribution_user_info"){
            dismiss()
        }else if(event.key == "event_key_send_gift"){
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops events from reaching a destroyed dialog.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }



}
