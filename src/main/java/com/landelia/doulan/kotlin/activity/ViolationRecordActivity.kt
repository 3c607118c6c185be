/*
 * Shows one month's violation records as a list that loads ten records per page and grows as the
 * user scrolls. initData requests the current month and page, appends the results to the shared
 * records list that the adapter displays, and then shows or hides the empty view. Pull-to-refresh
 * and picking a month both clear the list and reset page and lastItemCount before reloading page
 * 1. The scroll listener raises page at most once for each item count it sees.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViolationRecordAdapter
import com.landelia.doulan.bean.ViolationRecordResponse.ViolationRecord
import com.landelia.doulan.dialog.ViolationSelectTimeDialog
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.widget.view.AnimHeader

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_violation_record.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.recyclerview.LinearLayoutManager

/**
 * 违规记录列表Activity
 */
class ViolationRecordActivity : BaseActivity(), View.OnClickListener {
    val repository by lazy { LiveCenterRepository(this) }
    /**
     * This is the same list instance given to the adapter, so it is changed in place and followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    var records = mutableListOf<ViolationRecord>()
    /**
     * Holds a four-digit year, a hyphen and a two-digit month, and is sent as the query month.
     */
    var month = ""
    var page = 1
    /**
     * The item count at which the last scroll load fired; -1 means none yet, so the first
     * qualifying scroll always loads.
     */
    var lastItemCount = -1
    override fun setViewId(): Int {
        return R.layout.activity_violation_record
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        // Must be set before initData, because the request reads month; the label uses a separate
        // display format.
        month = SimpleDateFormat("yyyy-MM").format(Date())
        tv_time.text = SimpleDateFormat("yyyy年MM月").format(Date())
        initData()
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        scope.launch(Dispatchers.Main) {
            try {
                // Page number and the fixed page size of 10 are sent as strings.
                val response = repository.fetchViolationRecord(month, page.toString(), "10")
                // Only code "200" appends records; any other code shows the message and leaves the
                // list unchanged.
                if (response.code == "200") {
                    records.addAll(response.data.list)
                    rv_list.adapter?.notifyDataSetChanged()
                } else {
                    show(response.msg)
                }
            } catch (e: Exception) {
                // 请求失败时回退页码以便再次滚动时重新加载,仍刷新空布局状态
                if (page > 1) {
                    page--
                    lastItemCount = -1
                }
            }
            // Runs after success, a non-200 code or an exception alike, so the empty view always
            // matches the current contents of records.
            if (records.size == 0) {
                emptyRL.visibility = View.VISIBLE
            } else {
                emptyRL.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1.0f)
        refresh_layout.setOnRefreshListener {
            // Ends the header animation after the given delay, whether or not the request has
            // finished.
            refresh_layout.finishRefresh(1000)
            records.clear()
            rv_list.adapter?.notifyDataSetChanged()
            // Resetting lastItemCount to -1 lets scroll loading fire again for the fresh list.
            page = 1
            lastItemCount = -1
            initData()
        }
        rv_list.layoutManager = getLinearVertical()
        rv_list.adapter = ViolationRecordAdapter(records, object : ViolationRecordAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                val intent = Intent(this@ViolationRecordActivity, AnchorPunishDetailActivity::class.java)
                // The record's log_id is passed as the "id" extra to the punishment detail screen.
                intent.putExtra("id", records[position].log_id)
                startActivity(intent)
            }
        })
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()//最后一个完全可见的item位置

                // Example: with 10 items, itemCount / 2 is 5, so once position 6 or later is fully
                // visible and lastItemCount is not 10, page 2 loads and lastItemCount becomes 10.
                // Later scroll-state changes at 10 items do nothing, and if a page adds no items
                // the count never changes, so loading stops.
                if (lastVisibleItemPosition > layoutManager.itemCount / 2 && lastItemCount != layoutManager.itemCount) {//当前显示条目大于总条目一半
                    lastItemCount = layoutManager.itemCount
                    page++
                    initData()
                }
            }
        })
    }

    override fun initEvent() {
        search_timeRL.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_timeRL -> {
                // A new dialog is built on each tap; a chosen date resets the list in the same way
                // pull-to-refresh does.
                var onTimeSelectListener = ViolationSelectTimeDialog(this@ViolationRecordActivity, object : ViolationSelectTimeDialog.TimeSelectListener {
                    override fun onTimeSelected(date: Date) {
                        month = SimpleDateFormat("yyyy-MM").format(date)
                        tv_time.text = SimpleDateFormat("yyyy年MM月").format(date)
                        records.clear()
                        rv_list.adapter?.notifyDataSetChanged()
                        page = 1
                        lastItemCount = -1
                        initData()
                    }
                })
                onTimeSelectListener.show()
            }

        }
    }

}
