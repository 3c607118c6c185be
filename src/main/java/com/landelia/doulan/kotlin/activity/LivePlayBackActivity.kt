/*
 * Shows the user's live playbacks from the last 30 days as a three-column grid, loading 15 entries
 * per page. onCreate runs initData before initView: initData builds the 30-day window and starts a
 * coroutine fetch. Results are appended to the items list that the adapter shares, and the scroll
 * listener advances page and calls initData again to fetch the next page. The empty view is
 * toggled after every fetch attempt, based on the size of that shared list.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LivePlayBackAdapter
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.LivePlaybackResponse
import com.landelia.doulan.util.MiscUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.android.synthetic.main.activity_live_play_back.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LivePlayBackActivity : BaseActivity() {
    /**
     * 1-based page number sent to the repository; only the scroll listener increments it, before
     * each further fetch.
     */
    var page = 1
    /**
     * The same list instance is handed to LivePlayBackAdapter, so appending here and notifying the
     * adapter is how new pages appear; nothing ever clears it.
     */
    private var items: MutableList<LivePlaybackResponse.Data.Item> = ArrayList()

    /**
     * Adapter item count at the last scroll-triggered load. Starting at -1 lets the first
     * threshold crossing load, and a repeat at the same count is ignored.
     */
    var lastItemCount = -1

    private val repository by lazy {
        LiveCenterRepository(this)
    }

    override fun initEvent() {
    }

    override fun setViewId(): Int = R.layout.activity_live_play_back

    /**
     * describe：用户直播回放
     */
    fun loadUserLivePlayback(begin_day: String, end_day: String) {
        // Runs on the main dispatcher so the list and views can be touched directly after the
        // suspend call returns.
        scope.launch(Dispatchers.Main) {
            try {
                // Page size is fixed at 15; begin_day and end_day are passed through as strings of
                // epoch seconds.
                val result = repository.fetchLivePlayback(page.toString(), "15", begin_day, end_day)
                if (TextUtils.equals(result.code, "200")) {
                    if (result.data != null) {
                        if (result.data.list != null) {
                            items.addAll(result.data.list)
                            rv_list.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            } catch (e: Exception) {

            }
            // Runs whether the fetch succeeded, returned another code or threw, since exceptions
            // are swallowed above.
            if (items.size == 0) {
                emptyRL.visibility = View.VISIBLE
            } else {
                emptyRL.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        try {
            // Formatting and reparsing through yyyy-MM-dd drops the time of day, leaving today's
            // local midnight.
            val date = SimpleDateFormat("yyyy-MM-dd").format(Date().time)
            val dateNow = SimpleDateFormat("yyyy-MM-dd").parse(date)
            // Window in epoch seconds: end is today's midnight, and begin is 30 × 86400 =
            // 2,592,000 seconds earlier, so midnight at 1,700,000,000 gives begin 1,697,408,000.
            loadUserLivePlayback(((dateNow.time / 1000) - (60 * 60 * 24 * 30)).toString(), (dateNow.time / 1000).toString())
        } catch (e: Exception) {

        }
    }

    override fun initView() {
        setStatusBarHeight()
       rv_list.layoutManager = getGridVertical(3)
        rv_list.adapter = LivePlayBackAdapter(items)
        rv_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // With 3 columns, positions 2, 5, 8… give (pos+1)%3 == 0 and get no right gap;
                // every other cell gets 2dp on its right, spacing the columns.
                when ((parent.getChildAdapterPosition(view) + 1) % 3) {
                    0 -> {
                    }
                    else -> {
                        outRect.right = MiscUtils.dpToPx(this@LivePlayBackActivity, 2f)
                    }
                }
            }
        })
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = rv_list.layoutManager as GridLayoutManager
                // The threshold is a third of the loaded count minus one, so with 15 items loading
                // triggers once position 4 is fully visible.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount / 3 - 1) {
                    if (lastItemCount != layoutManager.itemCount) {
                        lastItemCount = layoutManager.itemCount
                        //加载
                        page++
                        initData()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        // Starts the fetch before initView attaches the layout manager, adapter and scroll
        // listener.
        initData()
        initView()
        initEvent()
    }
}
