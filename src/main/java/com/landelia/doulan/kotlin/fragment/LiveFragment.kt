/*
 * Shows one channel's rooms in a two-column grid, filled one page at a time from the repository.
 * page, isLoading and noMore are shared by resetAndLoad, loadMore and loadData. loadData fetches
 * the page number captured at launch and steps page back when a later page fails. Tapping a room
 * asks for its state first, then opens the watch screen with the rooms that have not ended.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.adapter.LiveAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.callback.ClickCallback
import com.landelia.doulan.databinding.FragmentLiveBinding
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * One channel page of the home tab: the rooms of channel [channelId] in two columns, loaded a page
 * at a time; the home screen calls [loadMore] as its scroll nears the end.
 */
class LiveFragment() : BaseFragment() {
    val channelId: String get() = arguments?.getString("channelId") ?: ""
    /**
     * 0 when the arguments hold no height, which would give an empty channel a list of height 0.
     */
    val height: Int get() = arguments?.getInt("height") ?: 0
    var page = 1
    var pageSize = 20
    /**
     * Set before the request starts and cleared in finally, so loadMore ignores calls while a
     * fetch is running.
     */
    var isLoading = false
    /**
     * Set once a page brings back fewer than pageSize rooms (for example 13 of 20), and cleared
     * only by resetAndLoad.
     */
    var noMore = false
    /**
     * The same list object is given to LiveAdapter, so it is cleared and added to in place and
     * never replaced.
     */
    var liveList: MutableList<LiveItem> = ArrayList()
    lateinit var binding: FragmentLiveBinding
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    val repository by lazy { HomeRepository(requireContext()) }

    /**
     * height is the list height used while the channel has no rooms. Both are kept in the
     * arguments, so the framework makes the page again with them.
     */
    constructor(channelId: String, height: Int) : this() {
        arguments = bundleOf("channelId" to channelId, "height" to height)
    }

    override fun inflateView(): View {
        binding = FragmentLiveBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initListeners()
        // Runs after initAdapter, so the grid already has its adapter when the first result
        // arrives.
        resetAndLoad()
    }

    fun resetAndLoad() {
        page = 1
        noMore = false
        loadData()
    }

    fun loadMore() {
        if (isLoading || noMore) return
        page += 1
        loadData()
    }

    private fun loadData() {
        isLoading = true
        // Captured so the result is handled for the page that was asked for, even if page changes
        // before the response comes back.
        val loadPage = page
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.fetchLiveBroadcastBy(channelId, loadPage.toString(), pageSize.toString())
                if (response.code == "200") {
                    // Page 1 replaces the list; later pages are appended.
                    if (loadPage == 1) liveList.clear()
                    val list = response.data?.list ?: arrayListOf()
                    liveList.addAll(list)
                    if (list.size < pageSize) noMore = true
                    binding.list.adapter?.notifyDataSetChanged()
                    // With no rooms, the list takes the fixed height from the arguments; otherwise
                    // it wraps its content.
                    binding.list.layoutParams.height =
                        if (liveList.isEmpty()) height else ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.list.requestLayout()
                } else if (loadPage > 1) {
                    // Steps page back so the next loadMore asks for the same page again: if page 3
                    // fails, page returns to 2 and the next call requests 3.
                    page -= 1
                }
            } catch (e: Exception) {
                if (loadPage > 1) page -= 1
            } finally {
                isLoading = false
            }
        }
    }

    override fun initRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setRefreshHeader(AnimHeader(context))
        binding.refreshLayout.setOnRefreshListener {
            // The header closes after 500 ms whether or not the reload has finished.
            binding.refreshLayout.finishRefresh(500)
            resetAndLoad()
            EventBus.getDefault().post("hot_live")
        }
    }

    override fun initAdapter() {
        binding.list.layoutManager = GridLayoutManager(context, 2)
        binding.list.adapter = LiveAdapter(liveList, object : ClickCallback {
            override fun onClick(position: Int) {
                // Ignores positions outside the current list.
                if (position < 0 || position >= liveList.size) return
                val item = liveList[position]
                scope.launch(Dispatchers.Main) {
                    try {
                        val event = repository.fetchLiveState(item.userid)
                        if (event.code == "200") {
                            // Stores reward_status, or an empty string when it is missing, before
                            // the room opens.
                            ConfigStore.instance.putMmkvString("fc_is_send_gift", event.data?.reward_status ?: "")
                            item.selItem = true
                            val intent = Intent(context, WatchLiveActivity::class.java)
                            intent.putExtra("ROOMNUMBER", item.usernumber)
                            val lives = ArrayList<LiveItem>()
                            // Passes only the rooms for which MiscUtils.isEmpty(endtime) is true.
                            for (live in liveList) {
                                if (MiscUtils.isEmpty(live.endtime)) lives.add(live)
                            }
                            intent.putExtra("liveType", channelId)
                            intent.putExtra("liveList", lives)
                            WatchLiveActivity.start(context, intent)
                        } else if (event.code == "300") {
                            startWxLogin()
                        } else {
                            ToastManager.getInstance(App.getInstance()).showToast(event.msg)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    override fun initListeners() {}
}
