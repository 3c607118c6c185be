/*
 * Shows a paged list of live-stream earnings: monthly earnings when the intent's "type" extra is
 * "1", otherwise gift earnings for a single day. That type chooses the query, the column headings,
 * the adapter and whether the picker shows a day wheel. onCreate runs initData, then initView,
 * then initEvent; initView needs the type that initData reads. Picking a new date or pulling to
 * refresh resets page and lastItemCount, clears both lists and calls loadData, which appends each
 * fetched page to the list the adapter holds.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveGiftProfitDetailsAdapter
import com.landelia.doulan.adapter.LiveProfitDetailsAdapter
import com.landelia.doulan.bean.LiveProfitGiftResponse
import com.landelia.doulan.bean.LiveProfitResponse
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveProfitDetailsActivity : BaseActivity(), View.OnClickListener {

    private var timePicker: TimePickerView? = null
    /**
     * For type "1" this holds "yyyy-MM"; otherwise it holds the day's start in epoch seconds as a
     * string. endDate is only assigned in the day case, and only the day branch of loadData reads
     * it.
     */
    lateinit var startDate: String
    lateinit var endDate: String
    private var page = 1
    private var pageSize = "15"
    /**
     * Item count when the last page was requested; the scroll listener loads again only when the
     * count has changed, so an empty page stops further loading.
     */
    private var lastItemCount = 0
    private var type = "1"
    /**
     * Both lists are handed to the adapters by reference in initView and are never reassigned, so
     * addAll or clear plus notifyDataSetChanged is enough to update the screen.
     */
    private var profitList = mutableListOf<LiveProfitResponse.LiveProfit>()
    private var giftProfitList = mutableListOf<LiveProfitGiftResponse.LiveProfitGift>()
    val walletRepository by lazy { MyWalletRepository(this) }

    override fun setViewId() = R.layout.activity_live_profit_details

    override fun initData() {
        type = intent.getStringExtra("type")
        var curDate = SimpleDateFormat("yyyy-MM").format(Date())
        if (type == "1") {
            startDate = curDate
        } else {
            // Day range in seconds: start of the day up to its last second
            curDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // Parsing the date-only string gives local midnight; dividing by 1000 turns
            // milliseconds into seconds. The end adds 86400 - 1 = 86399, so a start of S covers S
            // through S+86399, the whole day inclusive.
            startDate = (SimpleDateFormat("yyyy-MM-dd").parse(curDate).time / 1000).toString()
            endDate =
                (SimpleDateFormat("yyyy-MM-dd").parse(curDate).time / 1000 + (24 * 60 * 60) - 1).toString()
        }
        findViewById<TextView>(R.id.tv_sel_time).text = curDate
        loadData()
    }

    private fun loadData() {
        // The coroutine runs on Dispatchers.Main, so the view updates after the fetch need no
        // thread switch.
        scope.launch(Dispatchers.Main) {
            if (type == "1") {
                val response = walletRepository.fetchLiveProfit(startDate, page.toString(), pageSize)
                if (response.code == "200") {
                    // Appends rather than replaces; callers that want a fresh list clear it first.
                    // The empty view depends on the whole list, so an empty later page keeps the
                    // rows on screen.
                    this@LiveProfitDetailsActivity.profitList.addAll(response.data.list)
                    if (this@LiveProfitDetailsActivity.profitList.size == 0) {
                        this@LiveProfitDetailsActivity.findViewById<LinearLayout>(R.id.ll_empty).visibility =
                            View.VISIBLE
                    } else {
                        this@LiveProfitDetailsActivity.findViewById<LinearLayout>(R.id.ll_empty).visibility =
                            View.GONE
                    }
                    this@LiveProfitDetailsActivity.findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                } else {
                    show(response.msg)
                }
            } else {
                // Same flow as the monthly branch, but bounded by the start and end seconds of the
                // chosen day.
                val response =
                    walletRepository.fetchLiveProfitGift(
                        startDate,
                        endDate,
                        page.toString(),
                        pageSize
                    )
                if (response.code == "200") {
                    this@LiveProfitDetailsActivity.giftProfitList.addAll(response.data.list)
                    if (this@LiveProfitDetailsActivity.giftProfitList.size == 0) {
                        this@LiveProfitDetailsActivity.findViewById<LinearLayout>(R.id.ll_empty).visibility =
                            View.VISIBLE
                    } else {
                        this@LiveProfitDetailsActivity.findViewById<LinearLayout>(R.id.ll_empty).visibility =
                            View.GONE
                    }
                    this@LiveProfitDetailsActivity.findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                } else {
                    show(response.msg)
                }
            }
        }
    }


    private fun formatMonth(date: Date): String {
        return SimpleDateFormat("yyyy-MM").format(date)
    }

    /**
     * Any type other than "1" or "2" leaves the headings as the layout defines them; the third
     * heading is hidden in both cases.
     */
    override fun initView() {
        if (type == "1") {
            findViewById<TextView>(R.id.tv_title1).text = "开播时间"
            findViewById<TextView>(R.id.tv_title2).text = "直播时长"
            findViewById<TextView>(R.id.tv_title3).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title4).text = "直播收益"
            findViewById<MediumTextView>(R.id.tv_title).text = "直播详情"
        } else if (type == "2") {
            findViewById<TextView>(R.id.tv_title1).text = "赠送时间"
            findViewById<TextView>(R.id.tv_title2).text = "赠送礼物"
            findViewById<TextView>(R.id.tv_title3).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title4).text = "我的收益"
            findViewById<MediumTextView>(R.id.tv_title).text = "收益详情"
        }
        // Built-in load-more is off because paging comes from the scroll listener in initEvent.
        findViewById<SmartRefreshLayout>(R.id.sr_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.sr_layout).setRefreshHeader(
            AnimHeader(
                this
            )
        )
        findViewById<SmartRefreshLayout>(R.id.sr_layout).setDragRate(
            1f
        )
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = linearLayoutManager
        // The adapter has to match the list that loadData fills for the same type.
        if (type == "1") {
            findViewById<RecyclerView>(R.id.rv_list).adapter =
                LiveProfitDetailsAdapter(this.profitList)
        } else {
            findViewById<RecyclerView>(R.id.rv_list).adapter =
                LiveGiftProfitDetailsAdapter(this.giftProfitList)
        }
        // The picker is attached inside ll_layout; onClick shows or hides that container to open
        // or close it.
        showTimePicker()
        timePicker!!.show()
    }

    override fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_show_date).setOnClickListener(this)
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.sr_layout).setOnRefreshListener {
            // Closes the refresh header after 2000 ms, whatever the fetch returns.
            findViewById<SmartRefreshLayout>(R.id.sr_layout).finishRefresh(2000)
            page = 1
            profitList.clear()
            giftProfitList.clear()
            findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
            lastItemCount = 0
            loadData()
        }
        findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MiscUtils.logDebug("scroll", "$dy")
                val lastItemPosition =
                    this@LiveProfitDetailsActivity.findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
                // Example: with 15 rows and the last one fully visible, 14 >= 14 holds, and
                // lastItemCount 0 differs from 15, so it becomes 15 and page 2 loads. With no
                // rows, -1 >= -1 holds, but 0 equals 0, so nothing loads.
                if (lastItemPosition.findLastCompletelyVisibleItemPosition() >= lastItemPosition.itemCount - 1) {
                    if (lastItemCount != lastItemPosition.itemCount) {
                        lastItemCount = lastItemPosition.itemCount
                        page++
                        loadData()
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_show_date -> {
                findViewById<LinearLayout>(R.id.ll_layout).visibility = View.VISIBLE
            }

            R.id.tv_cancel -> {
                findViewById<LinearLayout>(R.id.ll_layout).visibility = View.GONE
            }

            R.id.tv_determine -> {
                // returnData hands the wheel's current date to the select callback given to
                // TimePickerBuilder, that is onTimeSelect, which reloads the list.
                timePicker!!.returnData()
                findViewById<LinearLayout>(R.id.ll_layout).visibility = View.GONE
            }

            R.id.left_btn -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    /**
     * The picker allows dates from 1 January 1900 up to now. Because the back key and taps outside
     * do not cancel it, it closes only through tv_cancel or tv_determine.
     */
    private fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val curDate = SimpleDateFormat("yyyy-MM-dd")
        try {
            selectedDate.time = curDate.parse(Date().time.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val startDate = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, day); month 0 is January.
        startDate[1900, 0] = 1

        val endDate = Calendar.getInstance()

        val pvTime = TimePickerBuilder(
            this
        ) { date: Date, v: View? ->
            onTimeSelect(
                date,
                v
            )
        }.setLayoutRes(
            R.layout.pickerview_custom_time
        ) { v: View ->
            onTimePickerLayoutClick(
                v
            )
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "月", "日", "", "", "")
            .setDividerColor(Color.parseColor("#FF666666"))
            .setContentTextSize(17)
            .setDate(selectedDate)
            .setLineSpacingMultiplier(2.5f)
            .setTextColorOut(Color.parseColor("#FFBBBBBB"))
            .setItemVisibleCount(5)
            .setRangDate(startDate, endDate)
            .setTextColorCenter(Color.parseColor("#FF00184C"))
            .setDecorView(findViewById<LinearLayout>(R.id.ll_layout))
            .setOutSideColor(0)
            .setOutSideCancelable(false)
        // Replaces the type set on the builder: monthly mode shows year and month wheels, day mode
        // adds a day wheel.
        if (type == "1") {
            pvTime.setType(booleanArrayOf(true, true, false, false, false, false))
        } else {
            pvTime.setType(booleanArrayOf(true, true, true, false, false, false))
        }
        timePicker = pvTime.build()
        timePicker!!.setKeyBackCancelable(false)
    }

    private fun onTimeSelect(date: Date, v: View?) {
        if (type == "1") {
            startDate = formatMonth(date)
            findViewById<TextView>(R.id.tv_sel_time).text = startDate
        } else {
            // Same second-based range as initData. The label shows the chosen day, and the monthly
            // label shows "yyyy-MM".
            val curDate = SimpleDateFormat("yyyy-MM-dd").format(date)
            startDate =
                (SimpleDateFormat("yyyy-MM-dd").parse(curDate).time / 1000).toString()
            endDate =
                (SimpleDateFormat("yyyy-MM-dd").parse(curDate).time / 1000 + (24 * 60 * 60) - 1).toString()
            findViewById<TextView>(R.id.tv_sel_time).text = curDate
        }
        // Resets paging so the new range starts again from page 1 with empty lists.
        page = 1
        profitList.clear()
        giftProfitList.clear()
        findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
        lastItemCount = 0
        loadData()
    }

    private fun onTimePickerLayoutClick(v: View) {
        // The custom picker layout needs no extra setup.
    }

}
