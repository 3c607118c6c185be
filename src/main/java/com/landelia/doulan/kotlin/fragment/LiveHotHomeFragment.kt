/*
 * Builds a live-streaming home screen inside one NestedScrollView: a rotating banner with dot
 * indicators, a row of channel tags and a paged list of per-channel fragments. initViews runs
 * initAdapter, initRefreshLayout and initListeners in that order. The first reads the rotation
 * settings and starts the banner load, the second wires the tag adapter and the list pager and
 * starts the channel load, and the third attaches click, scroll and page listeners that use the
 * adapters and lists the first two created. Banner and channel data come from HomeRepository in
 * coroutines on scope, and any exception is caught and dropped, so the views keep their previous
 * state. Tag taps, pager swipes and scrolling all share scrollY and scrollThreshold to keep the
 * pager height and scroll position in step.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.BannerAdapter
import com.landelia.doulan.adapter.LiveBannerDotAdapter
import com.landelia.doulan.adapter.LiveTagAdapter
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.bean.Dot
import com.landelia.doulan.bean.LiveChannelTypeResponse
import com.landelia.doulan.kotlin.activity.MessageActivity
import com.landelia.doulan.kotlin.activity.RankActivity
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.kotlin.view.WrapContentHeightViewPager
import com.landelia.doulan.newpro.module.tab_one.activity.LiveSearchUserActivity
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerItem
import com.landelia.doulan.pojo.config.ConfigCache
import com.landelia.doulan.util.MiscUtils.dpToPx
import com.landelia.doulan.util.MiscUtils.getDisplayMetrics2
import com.landelia.doulan.util.MiscUtils.getStatusBarHeight
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.tmall.ultraviewpager.UltraViewPager
import com.tmall.ultraviewpager.UltraViewPagerAdapter
import kotlinx.android.synthetic.main.fragment_live_hot_home.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHotHomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set to 179dp in initAdapter; when the list pager changes page, the scroll position is
     * clamped to at most this value.
     */
    var scrollThreshold = 0 // 滚动阈值
    val repository: HomeRepository by lazy { HomeRepository(requireContext()) }
    var currentPosition: Int = 0
    /**
     * Last vertical offset reported by the scroll listener; it stays -1 until the first scroll
     * event arrives.
     */
    var scrollY = -1
    lateinit var adapter: LiveTagAdapter
    /**
     * Filled only by refreshData, which appends to it; the tag adapter and the item decoration
     * read this same list, so both see every change.
     */
    var channelTypes = mutableListOf<LiveChannelTypeResponse.Data>()
    /**
     * One page per channel type, in the same order as channelTypes, so a tag index, a pager index
     * and a fragments index all point to the same channel.
     */
    var fragments = mutableListOf<Fragment>()
    var rotationSwitch = false
    var rotationTime = 0
    lateinit var bannerList: MutableList<LiveBannerItem>

    lateinit var dotList: MutableList<Dot>
    lateinit var bannerAdapter: BannerAdapter
    lateinit var dotAdapter: LiveBannerDotAdapter
    lateinit var list_viewpager: WrapContentHeightViewPager


    init {
        loadPending = true
    }

    /**
     * Fetches banner items and, on code "200" with non-null data, replaces the banner and dot
     * contents in place. It depends on bannerList, dotList and dotAdapter from initAdapter, so it
     * must not run before that method. Every call builds a new BannerAdapter and pager adapter.
     */
    private fun loadBanner() {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.fetchLiveBanner()
                if (response.code == "200") {
                    if (null != response.data) {
                        bannerList.clear()
                        bannerList.addAll(response.data)
                        bannerAdapter = BannerAdapter(context, bannerList)
                        view_pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
                        view_pager.adapter = UltraViewPagerAdapter(bannerAdapter)
                        view_pager.setAutoMeasureHeight(true)
                        // Infinite looping is turned on only together with auto-scroll.
                        // rotationTime is in seconds, so a rotation_time of "3" gives a 3000 ms
                        // interval.
                        if (rotationSwitch) {
                            view_pager.setInfiniteLoop(true)
                            // 自动滚动
                            view_pager.setAutoScroll(rotationTime * 1000)
                        } else {
                            view_pager.setInfiniteLoop(false)
                        }
                        bannerAdapter.notifyDataSetChanged()
                        // Adds one Dot per banner item so the indicator count matches the page
                        // count, then highlights the first dot.
                        dotList.clear()
                        bannerList.forEach {
                            dotList.add(Dot());
                        }
                        dotAdapter.select(0)
                        dotAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Shows the badge only for a non-empty count other than "0"; an empty string or "0" hides both
     * the background and the number.
     */
    fun updateMessageCount(num: String) {
        if (num.isNotEmpty() && num != "0") {
            rv_msg_bg.visibility = View.VISIBLE
            tv_msg_num.visibility = View.VISIBLE
            tv_msg_num.text = num
        } else {
            rv_msg_bg.visibility = View.GONE
            tv_msg_num.visibility = View.GONE
        }
    }


    override fun inflateView(): View {
        val view = inflater.inflate(R.layout.fragment_live_hot_home, null, false)
        list_viewpager = view.findViewById(R.id.list_viewpager)
        return view
    }

    /**
     * Reads the rotation config before loadBanner runs, because loadBanner decides on looping and
     * auto-scroll from rotationSwitch and rotationTime.
     */
    override fun initAdapter() {
        scrollThreshold = dpToPx(context, 179f)
        val config = ConfigCache.getCache(activity?.application)
        // With no config, the value defaults to "2", which turns rotation off. Any value other
        // than "1" or "2" leaves rotationSwitch at its current value, which starts as false.
        val switch: String = config?.list?.rotation_switch ?: "2"
        if (switch == "1") {
            rotationSwitch = true
        } else if (switch == "2") {
            rotationSwitch = false
        }
        // toInt throws if the config string is not numeric; a missing value becomes 0.
        rotationTime = (config?.list?.rotation_time ?: "0").toInt()
        bannerList = mutableListOf()
        dotList = mutableListOf()
        dotAdapter = LiveBannerDotAdapter(dotList)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        dot_recycler_view.layoutManager = linearLayoutManager
        dot_recycler_view.adapter = dotAdapter
        // Called last in this method, after the banner and dot lists and the dot adapter exist.
        loadBanner()
    }

    override fun initListeners() {
        msgCL.setOnClickListener(this)
        iv_rank.setOnClickListener(this)
        searchRL.setOnClickListener(this)
        // Shows tag1RL once the content has scrolled past 130dp and hides it above that point. The
        // same callback also drives paging in the current LiveFragment.
        scroll.setOnScrollChangeListener { v: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val top = dpToPx(context, 130f)
            this.scrollY = scrollY
            if (scrollY > top) {
                val alpha = (scrollY - top) / 30f // 计算 alpha 的比例
                if (alpha <= 1f) {
                    tag1RL.alpha = 1f
                } else {
                    tag1RL.alpha = 1f
                }
                tag1RL.visibility = View.VISIBLE
            } else {
                tag1RL.visibility = View.GONE
            }
            val contentHeight =
                scroll.getChildAt(0).height // 获取内容的高度
            // Asks for more items once the bottom of the viewport passes 70% of the content
            // height. For example, with 3000px of content and a 1500px viewport, this fires when
            // scrollY is above 600.
            if (scrollY + scroll.height > contentHeight * 0.7f) {
                if (fragments[list_viewpager.currentItem] is LiveFragment) {
                    // After a 100 ms delay, the current page is checked again because the user may
                    // have switched pages in the meantime. This check runs on every scroll event
                    // past the 70% mark, so loadMore can be called many times.
                    scope.launch {
                        delay(100)
                        try {
                            if (fragments[list_viewpager.currentItem] is LiveFragment) {
                                (fragments[list_viewpager.currentItem] as LiveFragment).loadMore()
                            }
                        } catch (e: Exception) {

                        }
                    }
                }

            }
        }
        view_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                try {
                    // Banner positions can go past the item count when looping is on, so the
                    // modulo maps them back to a dot. If dotList is empty, the modulo throws, and
                    // the catch only prints the stack trace.
                    dotAdapter.select(position % dotList.size)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        list_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Resizes the pager to the height of the selected fragment's view, so the scroll view
            // measures the content of the visible page only.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // requireView throws if the page's view has not been created yet. refreshData sets
                // offscreenPageLimit to the page count so that every page stays created.
                val fragmentVisibleHeight: Int = fragments[position].requireView().measuredHeight
                // 更新 WrapContentHeightViewPager 的高度
                val layoutParams = list_viewpager.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = fragmentVisibleHeight
                list_viewpager.layoutParams = layoutParams
                // Keeps the scroll offset the same below the threshold; anything deeper is pulled
                // back to the threshold, so the new page starts near the tag row.
                if (scrollY < scrollThreshold) {
                    scroll.scrollTo(0, scrollY)
                } else {
                    scroll.scrollTo(0, scrollThreshold)
                }
                // Marks the new tag as selected, redraws both the new row and the previous row,
                // and then stores the new index as previous for the next change.
                adapter.selectedPosition = position
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.notifyItemChanged(adapter.prevPosition)
                adapter.prevPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun initRefreshLayout() {
        (top_barCL.layoutParams as RelativeLayout.LayoutParams).topMargin =
            getStatusBarHeight(context) + dpToPx(context, 15f)
        // A single adapter serves both tag_list and tag_list1, so both rows always show the same
        // tags and the same selection.
        adapter =
            LiveTagAdapter(channelTypes, object : LiveTagAdapter.TagSelectListener {
                override fun onItemSelected(position: Int) {
                    // Setting currentItem triggers onPageSelected on list_viewpager, which updates
                    // the tag selection and the pager height.
                    list_viewpager.currentItem = position
                    if (scrollY < scrollThreshold) {
                        scroll.scrollTo(0, scrollY)
                    } else {
                        scroll.scrollTo(0, scrollThreshold)
                    }
                }

            })
        tag_list.adapter = adapter
        tag_list1.adapter = adapter
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Adds a 5dp gap to the right of every tag except the last one.
                if (position != channelTypes.size - 1) {
                    outRect.right = dpToPx(context, 5f)
                }
            }
        }
        tag_list.addItemDecoration(itemDecoration)
        tag_list1.addItemDecoration(itemDecoration)
        // Clips the banner to a rounded rectangle with 8dp corners that always matches the view's
        // current size.
        view_pager.clipToOutline = true // 确保能够使用外框裁剪
        view_pager.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width, view.height,
                    dpToPx(context, 8f).toFloat()
                )
            }
        }
        list_viewpager.adapter = ViewPagerAdapter(childFragmentManager, fragments)
        refreshData()
    }


    override fun initViews() {
        initAdapter()
        initRefreshLayout()
        initListeners()
    }

    /**
     * The rank and message screens need a stored user id and start the WeChat login when there is
     * none; search opens without that check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_rank -> {
                if (hasUserId()) {
                    startActivity(Intent(context, RankActivity::class.java))
                } else {
                    startWxLogin()
                }
            }
            R.id.searchRL -> {
                startActivity(Intent(context, LiveSearchUserActivity::class.java))
            }
            R.id.msgCL -> {
                if (hasUserId()) {
                    startActivity(Intent(context, MessageActivity::class.java))
                } else {
                    startWxLogin()
                }
            }
        }
    }

    /**
     * Runs on the main thread for EventBus string events; only "hot_live" reloads the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: String) {
        if (event == "hot_live") {
            loadBanner()
        }
    }

    /**
     * Loads the channel types, picks a tag layout for the count, and creates one page fragment per
     * channel.
     */
    fun refreshData() {
        scope.launch {
            try {
                // 屏幕高度减去状态栏和顶部区域后的可见高度
                val viewHeightPx =
                    getDisplayMetrics2(activity).heightPixels - (getStatusBarHeight(context) + dpToPx(
                        context,
                        268f
                    ))
                val response = repository.fetchLiveChannelTypes()
                if (response.code == "200") {
                    channelTypes.addAll(response.data)
                    // One to four tags share a single grid row with one column per tag. Zero tags,
                    // or five or more, use a horizontal scrolling list.
                    when (channelTypes.size) {
                        in 1..4 -> {
                            tag_list.layoutManager =
                                GridLayoutManager(context, channelTypes.size).apply {
                                    orientation = LinearLayoutManager.VERTICAL
                                }
                            tag_list1.layoutManager =
                                GridLayoutManager(context, channelTypes.size).apply {
                                    orientation = LinearLayoutManager.VERTICAL
                                }
                        }
                        else -> {
                            tag_list.layoutManager = LinearLayoutManager(context).apply {
                                orientation = LinearLayoutManager.HORIZONTAL
                            }
                            tag_list1.layoutManager = LinearLayoutManager(context).apply {
                                orientation = LinearLayoutManager.HORIZONTAL
                            }
                        }
                    }
                    tag_list?.adapter?.notifyDataSetChanged()
                    tag_list1?.adapter?.notifyDataSetChanged()
                    channelTypes.forEach {
                        // Channel id "1002" gets a LivePkFragment; every other id gets a
                        // LiveFragment built with that id.
                        if (it.id == "1002") {
                            fragments.add(LivePkFragment(viewHeightPx))
                        } else {
                            fragments.add(LiveFragment(it.id, viewHeightPx))
                        }
                    }
                    list_viewpager.adapter?.notifyDataSetChanged()
                    // Keeps every page created, which onPageSelected needs when it reads the
                    // page's view height.
                    list_viewpager.offscreenPageLimit = fragments.size
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onReset() {
    }
}
