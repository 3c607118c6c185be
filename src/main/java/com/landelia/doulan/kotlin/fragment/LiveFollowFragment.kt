/*
 * Shows a screen of followed streams inside a pull-to-refresh layout: a two-column grid of
 * followed live items, a horizontal strip of recommended items, and a pager holding one dynamic
 * feed fragment. initView builds the adapters over the shared mutable lists. The loaders then fill
 * those same lists in place and notify the adapters. All loading runs in coroutines on the main
 * dispatcher, and every exception inside them is swallowed. Taps open the watch screen with a list
 * of rooms, open a user detail page, or follow a recommended user.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveAdapter
import com.landelia.doulan.adapter.RecommendAdapter
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.callback.ClickCallback
import com.landelia.doulan.callback.PositionHandler
import com.landelia.doulan.databinding.FragmentLiveFollowBinding
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.kotlin.repository.DynamicRepository
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.view.AnimHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlinx.android.synthetic.main.fragment_live_follow.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.recyclerview.GridLayoutManager

class LiveFollowFragment : BaseFragment(), View.OnClickListener {
    /**
     * Backing list for live_list's LiveAdapter. It is refilled with clear and addAll rather than
     * reassigned, so the adapter keeps seeing the same instance.
     */
    var list = mutableListOf<LiveItem>()
    /**
     * Backing list for like_list, refilled in place by refreshData. The click and follow handlers
     * index into it by adapter position.
     */
    var recommendList = mutableListOf<LiveItem>()
    /**
     * Set in initView. initEvent registers the follow listener on it, so initEvent must run after
     * initView or the lateinit access throws.
     */
    lateinit var recommendAdapter: RecommendAdapter
    var dynamicFragments = mutableListOf<KDynamicFragment>()
    /**
     * Each repository is created on first use with requireContext, so that first access must
     * happen while the fragment is attached.
     */
    val repository by lazy { HomeRepository(requireContext()) }
    val actionRepository by lazy { ActionRepository(requireContext()) }
    val dynamic by lazy { DynamicRepository(requireContext()) }

    override fun initRefreshLayout() {}

    override fun initListeners() {}

    override fun initAdapter() {}

    override fun inflateView(): View = FragmentLiveFollowBinding.inflate(layoutInflater).root

    override fun initViews() = Unit

    fun initEvent() {
        refresh_btn.setOnClickListener(this)
        dynamic_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Resize the pager to the height of the selected page
                val height = dynamicFragments[position].requireView().measuredHeight
                // The cast requires the pager's parent to be a LinearLayout. Reassigning the
                // params makes the pager lay out again at the new height, and requireView above
                // throws if the selected page has no view yet.
                val fdpLayoutParams =
                    dynamic_view_pager.layoutParams as LinearLayout.LayoutParams
                fdpLayoutParams.height = height
                dynamic_view_pager.layoutParams = fdpLayoutParams
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit
        })
        refresh_layout.setOnRefreshListener { onPullRefresh(it) }
        recommendAdapter.registerFollowListener(object : PositionHandler() {
            // Following needs a user id; without one, the tap calls startWxLogin instead. With
            // one, the item's usernumber goes to loadSettings. On code "200" only that row is
            // marked followed and redrawn, any other code toasts the server message, and
            // exceptions are dropped.
            override fun onPosition(position: Int) {
                super.onPosition(position)
                if (hasUserId()) {
                    scope.launch(Dispatchers.Main) {
                        try {
                            val uid = recommendList[position].usernumber
                            val result = actionRepository.loadSettings(uid)
                            if (result.code.equals("200")) {
                                MiscUtils.showErrorToast(context, "关注成功")
                                recommendList[position].isFollow = true
                                like_list.adapter!!.notifyItemChanged(position)
                            } else {
                                showToast(result.msg)
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    startWxLogin()
                }
            }
        })
    }

    fun initData() {
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.fetchLiveFollow(1, 1000)
                if (result.code == "200") {
                    // Clearing and refilling the same list keeps LiveAdapter's reference valid. A
                    // non-200 code leaves the old items on screen and toasts the message.
                    list.clear()
                    list.addAll(result.data.list)
                    live_list.adapter!!.notifyDataSetChanged()
                } else {
                    MiscUtils.showErrorToast(context, result.msg)
                }
                // Recommendations are reloaded after every followed-list load, whether or not it
                // succeeded. refreshData starts its own coroutine and is not awaited here.
                refreshData()
                // recommendList here still holds what an earlier refreshData loaded, because the
                // coroutine just launched cannot run until this one finishes.
                if (list.size == 0 && recommendList.size == 0) tv_title.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }

    fun initView() {
        val header = AnimHeader(context)
        refresh_layout.setRefreshHeader(header)
        refresh_layout.setEnableLoadMore(false)
        live_list.adapter = LiveAdapter(list, object : ClickCallback {
            override fun onClick(position: Int) {
                // An item whose endtime is empty counts as live and goes through fetchLiveState.
                // Items with an endtime open the user detail page instead.
                if (list.size == 0) return
                if (MiscUtils.isEmpty(list[position].endtime)) {
                    scope.launch(Dispatchers.Main) {
                        try {
                            val event = repository.fetchLiveState(list[position].userid)
                            // Code "200" stores reward_status under "fc_is_send_gift" (an empty
                            // string when absent), marks the item and opens WatchLiveActivity.
                            // Code "300" starts login, and any other code toasts the message.
                            if (event.code.equals("200")) {
                                ConfigStore.instance.putMmkvString(
                                    "fc_is_send_gift",
                                    event?.data?.reward_status ?: ""
                                )
                                list[position].selItem = true
                                val intent = Intent(context, WatchLiveActivity::class.java)
                                intent.putExtra("ROOMNUMBER", list[position].usernumber)
                                // Only items still live are passed on. With endtimes empty, "x",
                                // empty, tapping the first item passes two items, the first and
                                // the third.
                                val listlive = ArrayList<LiveItem>()
                                for (item in list) {
                                    if (MiscUtils.isEmpty(item?.endtime)) listlive.add(item)
                                }
                                intent.putExtra(
                                    "liveList",
                                    listlive
                                )
                                WatchLiveActivity.start(context, intent)
                            } else if (event.code.equals("300")) startWxLogin()
                            else ToastManager.getInstance(App.getInstance()).showToast(event.msg)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    val intent = Intent()
                    intent.putExtra("USERID", list[position].userid)
                    intent.putExtra("THISCOVER", list[position].showcover)
                    ActivityRouter.getLauncher("UserDetailActivity1").launch(activity, intent)
                }
            }
        })
        // Two columns. The grid decoration below relies on this to tell left cells from right
        // cells.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        live_list.layoutManager = gridLayoutManager
        // Unlike the live grid, a recommended item is not checked for endtime. On "200" the whole
        // recommendList goes to the watch screen, and any other code opens the user detail page.
        recommendAdapter = RecommendAdapter(recommendList, object : ClickCallback {
            override fun onClick(position: Int) {
                scope.launch(Dispatchers.Main) {
                    try {
                        val event = repository.fetchLiveState(recommendList[position].userid)
                        if (event.code.equals("200")) {
                            ConfigStore.instance.putMmkvString(
                                "fc_is_send_gift",
                                event?.data?.reward_status ?: ""
                            )
                            recommendList[position].selItem = true
                            val intent = Intent(context, WatchLiveActivity::class.java)
                            intent.putExtra("ROOMNUMBER", recommendList[position].usernumber)
                            val listlive = ArrayList<LiveItem>()
                            for (item in recommendList) {
                                listlive.add(item)
                            }
                            intent.putExtra(
                                "liveList",
                                listlive
                            )
                            WatchLiveActivity.start(context, intent)
                        } else {
                            val intent = Intent()
                            intent.putExtra("USERID", recommendList[position].userid)
                            intent.putExtra("THISCOVER", recommendList[position].showcover)
                            ActivityRouter.getLauncher("UserDetailActivity1").launch(activity, intent)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
        live_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every cell gets 14.5 dp above and 12.5 dp below. Even positions sit in the left
                // column and get 5 dp on the right; odd positions get 5 dp on the left, leaving 10
                // dp between columns. Position 4 is a left cell and 5 a right one. A view with no
                // adapter position returns -1, and -1 % 2 is -1 in Kotlin, so it takes the
                // left-offset branch.
                outRect.top = MiscUtils.dpToPx(requireContext(), 14.5f)
                outRect.bottom = MiscUtils.dpToPx(requireContext(), 12.5f)
                val index: Int = parent.getChildAdapterPosition(view)
                if (index % 2 == 0) {
                    outRect.right = MiscUtils.dpToPx(requireContext(), 5f)
                } else {
                    outRect.left = MiscUtils.dpToPx(requireContext(), 5f)
                }
            }
        })
        like_list.adapter = recommendAdapter
        // Recommendations scroll horizontally, and the decoration at the end of this method puts
        // 10 dp to the left of each item.
        val linearLayoutManager = lib.recyclerview.LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        like_list.layoutManager = linearLayoutManager
        // Only one page is added here, so onPageSelected and onPullRefresh work with index 0.
        dynamicFragments.add(KDynamicFragment())
        dynamic_view_pager.adapter =
            ViewPagerAdapter(
                childFragmentManager,
                dynamicFragments
            )
        dynamic_view_pager.currentItem = 0
        like_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = MiscUtils.dpToPx(requireContext(), 10f)
            }
        })
    }

    override fun onReset() = Unit

    /**
     * Order matters: initView must create recommendAdapter before initEvent uses it. initData's
     * coroutine dereferences the list adapters with !!, which works because launching on the main
     * dispatcher queues its body until after this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun onClick(v: View?) {
        // The refresh button reloads only the recommendation strip, not the followed grid.
        when (v?.id) {
            R.id.refresh_btn -> refreshData()
        }
    }

    fun refreshData() {
        scope.launch(Dispatchers.Main) {
            try {
                val followLike = repository.fetchFollowers(100)
                if (followLike.code == "200") {
                    recommendList.clear()
                    recommendList.addAll(followLike.data.list)
                    like_list.adapter!!.notifyDataSetChanged()

                    // The whole recommendation section is hidden when the server returns no items
                    // and reappears on the next non-empty load. A non-200 code leaves both the
                    // list and the visibility unchanged.
                    if (recommendList.size == 0) recommend_likeLL.visibility = View.GONE
                    else recommend_likeLL.visibility = View.VISIBLE
                } else MiscUtils.showErrorToast(context, followLike.msg)
            } catch (e: Exception) {
            }
        }
    }

    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        // The header closes after a fixed 2000 ms delay, independent of when the loads below
        // finish.
        refresh_layout.finishRefresh(2000)
        // Reloads the first dynamic page, then the followed list. initData in turn reloads the
        // recommendations.
        if (dynamicFragments != null && dynamicFragments.size > 0) dynamicFragments[0].requestData()
        initData()
    }
}
