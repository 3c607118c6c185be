/*
 * Shows live-stream statistics in a vertical list. When the view is created, a main-thread
 * coroutine fetches the counts from the repository and marks which entries open and close each
 * calendar day. It then appends them to the shared liveCounts list that the adapter reads.
 * initData's coroutine calls notifyDataSetChanged on the adapter that initRefreshLayout attaches,
 * so that adapter has to be in place by then.
 */
package com.landelia.doulan.kotlin.fragment

import android.os.Bundle
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveCountAdapter
import com.landelia.doulan.bean.LiveCountResponse
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_live_count.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 直播统计
 */
class LiveCountFragment : BaseFragment() {
    /**
     * Created on first use, so requireContext() is only called once the fragment is in use.
     */
    val repository by lazy { LiveCenterRepository(requireContext()) }

    /**
     * The same list instance is handed to LiveCountAdapter, so entries added here appear after
     * notifyDataSetChanged.
     */
    var liveCounts = mutableListOf<LiveCountResponse.LiveCount>()

    fun initData() {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.fetchLiveCount()
                // Only a "200" code counts as success; any other code shows the server message as
                // a toast and leaves the list untouched.
                if (response.code == "200") {
                    var compareTime = ""
                    val totalSize = response.data.list.size
                    if (totalSize > 0) {
                        //第一条数据必然为最顶部的时间item
                        response.data.list.forEachIndexed { index, infoBean ->
                            val sfd = SimpleDateFormat("yyyy-MM-dd")
                            // starttime is in seconds, hence the multiplication by 1000 for Date.
                            // An item is a day's top when its date in the default time zone
                            // differs from the last top's date, so the first item always
                            // qualifies.
                            if (compareTime != sfd.format(Date(infoBean.starttime.toLong() * 1000))) {
                                infoBean.isTop = true
                                val timeString =
                                    SimpleDateFormat("yyyy-MM-dd").format(Date(infoBean.starttime.toLong() * 1000))
                                compareTime = timeString
                            } else {
                                infoBean.isTop = false
                            }
                            // isBottom marks the last item of each day run; e.g. days A, A, B give
                            // isTop true, false, true and isBottom false, true, true.
                            if (index == response.data.list.size - 1) {
                                infoBean.isBottom = true
                            } else {
                                infoBean.isBottom =
                                    index + 1 < response.data.list.size && SimpleDateFormat("yyyy-MM-dd").format(
                                        Date(infoBean.starttime.toLong() * 1000)
                                    ) != SimpleDateFormat(
                                        "yyyy-MM-dd"
                                    ).format(Date(response.data.list[index + 1].starttime.toLong() * 1000))
                            }
                        }
                    }
                    // Appends rather than replaces the existing entries.
                    liveCounts.addAll(response.data.list)
                    // Relies on initRefreshLayout having already set the adapter; if it is unset,
                    // the !! throws and the catch below swallows it.
                    rv_list.adapter!!.notifyDataSetChanged()
                } else {
                    showToast(response.msg)
                }
            } catch (e: Exception) {
                // 加载失败时忽略
            }
        }
    }

    override fun initAdapter() {}

    override fun initRefreshLayout() {
        rv_list.adapter = LiveCountAdapter(liveCounts)
        rv_list.layoutManager = createVerticalLayoutManager()
    }

    override fun initViews() {
    }

    override fun inflateView(): View {
        return layoutInflater.inflate(R.layout.fragment_live_count, null, false)
    }

    override fun onReset() {

    }

    override fun initListeners() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initData only launches the coroutine; the adapter its result notifies is attached by
        // initRefreshLayout right after.
        super.onViewCreated(view, savedInstanceState)
        //加载数据
        initData()
        //初始化列表
        initRefreshLayout()
        initListeners()
    }
}
