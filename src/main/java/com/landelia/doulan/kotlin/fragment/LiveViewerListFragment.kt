/*
 * Shows a live room's online viewers in a list that is fetched page by page from the repository,
 * with the fragment and the adapter sharing one mutable list. initViews sets up the refresh
 * header, then the adapter, whose setup triggers the first load, and then the scroll and
 * pull-to-refresh listeners. Scrolling to the last item increases page and appends the next page,
 * while pulling down resets page to 1 so the result replaces the list. Each successful response
 * also reports the server's total count to the listener.
 */
package com.landelia.doulan.kotlin.fragment

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewerListAdapter
import com.landelia.doulan.kotlin.repository.LiveRepository
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserItem
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_viewer_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists the online viewers of a live room, loaded page by page.
 */
class LiveViewerListFragment() : BaseFragment(),
    View.OnClickListener {

    /**
     * Read from the arguments on each access, and an empty string when the arguments or the key
     * are missing.
     */
    val roomNumber: String get() = arguments?.getString("roomNumber") ?: ""
    var page: Int = 1;
    /**
     * Item count when load-more last fired, so repeated scroll events at the same list size do not
     * request the same page again.
     */
    var lastItemCount: Int = 0;
    var pageSize: Int = 10;

    val fansGroupName: String get() = arguments?.getString("fansGroupName") ?: ""
    lateinit var list: MutableList<OnlineUserItem>
    lateinit var adapter: ViewerListAdapter

    /**
     * Set by the host, and while it is null the total-count updates are dropped.
     */
    var listener: OnTotalCountListener? = null

    /**
     * Lazy, so requireContext is only called at the first load, once the fragment is attached.
     */
    val liveRepository: LiveRepository by lazy {
        LiveRepository(requireContext())
    }

    /**
     * The values are kept in the arguments, so the system re-creates the fragment, through the
     * no-argument constructor, with the same room number and fans group name.
     */
    constructor(roomNumber: String, fansGroupName: String) : this() {
        arguments = bundleOf("roomNumber" to roomNumber, "fansGroupName" to fansGroupName)
    }

    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_viewer_list, null, false)
    }

    override fun onClick(v: View?) {

    }

    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initListeners()
    }

    override fun onReset() {

    }

    override fun initAdapter() {
        // The list must exist before loadLiveViewer runs, because the coroutine writes into the
        // same list the adapter displays.
        list = ArrayList()
        adapter = ViewerListAdapter(fansGroupName, list)

        var linearLayoutManager = LinearLayoutManager(context)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = adapter

        loadLiveViewer()
    }

    override fun initListeners() {
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MiscUtils.logDebug("scroll", "" + dy)
                var layoutManager = recycler_view.layoutManager as LinearLayoutManager
                //判断列表是否滑动到最后一个Item，滑动到最后一个Item时，加载下一页页面
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 1 && lastItemCount != layoutManager.getItemCount()
                ) {
                    //用于处理滑动dy>0的时候会出现加载多次的情况，类似用加层锁
                    lastItemCount = layoutManager.getItemCount()
                    // With 10 items, the last fully visible position 9 is at least 10 - 1 and
                    // lastItemCount 0 differs from 10, so lastItemCount becomes 10 and page 2 is
                    // requested. Later scroll events do nothing until the item count changes.
                    page++;
                    loadLiveViewer()
                }
            }
        })

        refresh_layout.setOnRefreshListener {
            // Only the page is reset, and the list is cleared when the page-1 response arrives.
            page = 1;
            loadLiveViewer()
        }

    }

    override fun initRefreshLayout() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(context))
        refresh_layout.setDragRate(1f)
    }

    private fun loadLiveViewer() {
        try {
            // Runs on the main dispatcher, so the list, adapter and views are touched on the UI
            // thread around the suspending fetch.
            scope.launch(Dispatchers.Main) {
                val result = liveRepository.fetchOnlineUsers(roomNumber, page, pageSize)
                // The refresh indicator stops whatever the result code is, so a failed reload does
                // not leave it spinning.
                if (refresh_layout.isRefreshing()) {
                    refresh_layout.finishRefresh()
                }
                // Any other code leaves the list, the footer and the reported count unchanged.
                if (result.code == "200") {
                    if (page == 1) {
                        list.clear()
                    }
                    list.addAll(result.data);
                    if (list.size >= 50) {
                        // Removing the footers first keeps a single notice footer however many
                        // pages have reached the limit.
                        adapter.removeAllFooterView()
                        var textView: TextView = TextView(context);
                        textView.setGravity(Gravity.CENTER)
                        textView.setText("最多显示50名观众")
                        textView.setTextColor(Color.parseColor("#ffffff"))
                        adapter.addFooterView(textView);
                    }

                    this@LiveViewerListFragment.listener?.onTotalCountChanged(result.total_count.toString())
                    adapter.notifyDataSetChanged()
                }
            }
        } catch (e: Throwable) {
            Log.e("LiveViewerListFragment", "" + e.message)
        }
    }

    interface OnTotalCountListener {
        fun onTotalCountChanged(totalCount: String)
    }

}
