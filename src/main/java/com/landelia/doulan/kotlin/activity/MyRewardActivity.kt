/*
 * Shows a paged list of daily task reward records for one chosen month. onCreate sets startDate to
 * the current year-month and starts the first fetch, then builds the views and listeners. Each
 * fetch runs as a coroutine on the main dispatcher through the repository. A successful page is
 * appended to rewardRecords, the list handed to the adapter, which is then notified.
 * Pull-to-refresh, picking a month, and scrolling to the bottom all reload; the first two reset
 * page, lastItemCount and rewardRecords together before calling initData.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.MyRewardAdapter
import com.landelia.doulan.bean.DayTaskRewardRecordResponse
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 *    描述 : 每日任务奖励记录
 */
class MyRewardActivity : BaseActivity(), View.OnClickListener {
    /**
     * Year-month string in "yyyy-MM" form sent with every request; it is lateinit, so it must be
     * assigned before initData first reads it.
     */
    lateinit var startDate: String
    var rewardRecords: MutableList<DayTaskRewardRecordResponse.DayTaskRewardRecord?> = mutableListOf()
    var page = 1
    private var timePicker: TimePickerView? = null
    private var loadJob: Job? = null
    /**
     * Item count at the moment the last bottom-of-list load fired; it stops repeated page
     * increments while the list sits at the same bottom, and reloads reset it to 0.
     */
    var lastItemCount: Int = 0
    val repository by lazy { MyWalletRepository(this@MyRewardActivity) }
    override fun setViewId() = R.layout.activity_my_reward

    override fun initData() {
        // Only the most recent launch is kept here, so cancelling loadJob affects just that one
        // request.
        loadJob = scope.launch(Dispatchers.Main) {
            val res =
                repository.fetchDayTaskRewardRecords(startDate, page.toString())

            // The status code is compared as a string; on any other value the message is shown and
            // the list is left unchanged.
            if ("200" == res.code) {
                // Appends rather than replaces, so page N lands after page N-1; clearing for a new
                // month or a refresh is left to the caller.
                rewardRecords.addAll(res.data.list)
                findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()

                // The empty view depends on the whole accumulated list, not on whether this page
                // was empty.
                if (rewardRecords.size == 0) {
                    findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                }
            } else {
                show(res.msg)
            }
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_time_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.sl_refresh).setOnRefreshListener {
            // The spinner is closed after a fixed 2000 ms delay, independent of when the new
            // request finishes.
            findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishRefresh(2000)
            page = 1
            lastItemCount = 0
            // Cancels any pending load, then clears and re-requests page 1 so the list is rebuilt
            // from scratch.
            loadJob?.cancel()
            rewardRecords.clear()
            findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
            initData()
        }
        findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MiscUtils.logDebug("scroll", dy.toString() + "")
                val linearLayoutManager =
                    findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
                val lastVisibleItemPosition =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount = linearLayoutManager.itemCount
                // Example: with 10 items and position 9 fully visible, 9 >= 9 holds; lastItemCount
                // 0 differs from 10, so page becomes 2 and lastItemCount 10, and later scroll
                // events load nothing until the count changes. With an empty list, -1 >= -1 holds
                // but both counts are 0, so no load starts.
                if (lastVisibleItemPosition >= itemCount - 1) {
                    if (lastItemCount != itemCount) {
                        //统计最后一次最后item的总个数
                        lastItemCount = linearLayoutManager.itemCount
                        page++
                        initData()
                    }
                }
            }
        })
    }

    override fun initView() {
        (findViewById<RelativeLayout>(R.id.rl_top_layout).layoutParams as RelativeLayout.LayoutParams).topMargin =
            MiscUtils.getStatusBarHeight(this@MyRewardActivity)

        findViewById<RecyclerView>(R.id.rv_list).adapter = MyRewardAdapter(rewardRecords)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = lib.recyclerview.LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        // The label starts at the current month, matching the startDate set in onCreate.
        findViewById<TextView>(R.id.tv_sel_time).text =
            SimpleDateFormat("yyyy年MM月").format(Date())

        initTimePicker()
    }

    /**
     * 初始化时间选择
     */
    private fun initTimePicker() {
        var selectedDate = Calendar.getInstance() //系统当前时间

        val format = SimpleDateFormat("yyyy-MM-dd")

        //设定当前时间
        try {
            selectedDate.time = format.parse(Date().time.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        val startDate = Calendar.getInstance()
        // The picker range runs from 1 January 1900 up to the current time.
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        // On a picked date, the month label and startDate are updated, paging is reset to page 1
        // with an empty list, data is reloaded and the dialog container is hidden.
        timePicker = TimePickerBuilder(this, { date, v ->
            this@MyRewardActivity.startDate = formatYearMonth(date)
            findViewById<TextView>(R.id.tv_sel_time).text =
                SimpleDateFormat("yyyy年MM月").format(date)
            page = 1
            rewardRecords.clear()
            findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
            lastItemCount = 0
            initData()
            findViewById<LinearLayout>(R.id.ll_time_dialog).visibility = View.GONE
        }).setLayoutRes(
            R.layout.pickerview_custom_time,
            { v: View? -> }).setType(
            booleanArrayOf(
                true,
                true,
                false,
                false,
                false,
                false
            )
        )

            .setLabel("", "月", "日", "", "", "")
            .setDividerColor(Color.parseColor("#FF666666")).setContentTextSize(17)
            .setDate(selectedDate).setLineSpacingMultiplier(2.5f)
            .setTextColorOut(Color.parseColor("#FFBBBBBB"))
            .setItemVisibleCount(5)
            .setRangDate(startDate, endDate)
            .setTextColorCenter(Color.parseColor("#FF00184C"))
            .setDecorView(findViewById<LinearLayout>(R.id.ll_layout))
            .setOutSideColor(0).setOutSideCancelable(false)
            .build()

        timePicker!!.setKeyBackCancelable(false)
        // The picker view is shown inside ll_layout; whether the user sees it is governed by the
        // ll_time_dialog container.
        timePicker!!.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finish()
            R.id.tv_cancel -> findViewById<LinearLayout>(R.id.ll_time_dialog).visibility = View.GONE
            R.id.tv_determine -> {
                // Makes the picker deliver its current wheel value to the selection callback set
                // in initTimePicker.
                timePicker!!.returnData()
                findViewById<LinearLayout>(R.id.ll_time_dialog).visibility = View.GONE
            }

            R.id.ll_time_layout -> findViewById<LinearLayout>(R.id.ll_time_dialog).visibility =
                View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8).init()
        // Must precede initData, which reads startDate.
        startDate = formatYearMonth(Date())
        initData()
        initView()
        initEvent()
    }

    /**
     * 格式化年月
     */
    private fun formatYearMonth(date: Date): String {
        // Produces the "yyyy-MM" string used as the request's month parameter.
        return SimpleDateFormat("yyyy-MM").format(date)
    }
}
