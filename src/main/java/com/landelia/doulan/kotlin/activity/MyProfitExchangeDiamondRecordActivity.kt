/*
 * Lists exchange records for one month and lets the user pick another month. initView must run
 * before initData: it writes the current month into tv_date, sets up the list and builds the month
 * picker inside a hidden panel. initData then loads records for the month text in tv_date. The
 * calendar icon shows the panel, confirm hides it, reads the picker into selectedDate and reloads
 * with the new month, and cancel only hides it. Each load replaces the adapter's rows and switches
 * between the list and a no-data label.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ExchangeDiamondRecordAdapter
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class MyProfitExchangeDiamondRecordActivity: BaseActivity() {

    private val walletRepository by lazy { MyWalletRepository(this) }

    /**
     * Starts empty, and loadRecords replaces its rows each time a month loads.
     */
    private val adapter = ExchangeDiamondRecordAdapter(arrayListOf())

    private lateinit var timePickerView: TimePickerView
    /**
     * Written only by the picker's selection callback and stays null until a date is reported, in
     * which case confirm just closes the panel.
     */
    private var selectedDate: Date? = null

    /**
     * Gives the year and month joined by a hyphen; this string is both shown in tv_date and sent
     * as the query month.
     */
    private fun formatMonth(date: Date): String {
        return SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onShowDateClicked(view: View) {
        findViewById<LinearLayout>(R.id.layout_select_date).visibility = View.VISIBLE
    }

    private fun onConfirmDateClicked(view: View) {
        findViewById<LinearLayout>(R.id.layout_select_date).visibility = View.GONE
        // Makes the picker report its current wheels to the selection callback, which is what
        // fills selectedDate before it is read below.
        timePickerView.returnData()
        selectedDate?.let {
            findViewById<TextView>(R.id.tv_date).text = formatMonth(it)
            // The month is read back from tv_date, so the label and the query always match.
            loadRecords(findViewById<TextView>(R.id.tv_date).text.toString())
        }
    }

    private fun onCancelDateClicked(view: View) {
        findViewById<LinearLayout>(R.id.layout_select_date).visibility = View.GONE
    }

    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            selectedDate.time = sdf.parse(Date().time.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val startDate = Calendar.getInstance()
        // Kotlin indexed assignment calls Calendar.set(1900, 0, 1), so the earliest selectable
        // date is January 1, 1900; endDate stays at the current time, so no future month can be
        // chosen.
        startDate[1900, 0] = 1
        val endDate = Calendar.getInstance()
        // The picker is bound into layout_select_date as its decor view, so showing it draws it
        // inside that panel, and the panel's visibility alone decides whether the user sees it.
        timePickerView = TimePickerBuilder(this) { date, _ ->
            this@MyProfitExchangeDiamondRecordActivity.selectedDate = date
        }.setLayoutRes(R.layout.my_profit_date_picker_view) {
            // The custom layout needs no extra setup
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "月", "日", "", "", "")
            .setDividerColor(Color.parseColor("#00000000"))
            .setContentTextSize(18)
            .setDate(selectedDate)
            .setLineSpacingMultiplier(3.0f)
            .setItemVisibleCount(3)
            .setRangDate(startDate, endDate)
            .setDecorView(findViewById<LinearLayout>(R.id.layout_select_date))
            .setOutSideCancelable(false)
            .build()
        // Together with setOutSideCancelable(false), this keeps the picker from dismissing itself;
        // only the confirm and cancel buttons hide the panel.
        timePickerView.setKeyBackCancelable(false)
        // Shown once here, and afterwards only the panel is toggled, so the same picker keeps its
        // wheel positions between openings.
        timePickerView.show()
    }

    private fun loadRecords(date: String) {
        scope.launch {
            // Failures of the request and of the view updates are ignored
            kotlin.runCatching {
                walletRepository.fetchWithdrawRecords(date, "1", "", "").let {
                    if (it.code == "200") {
                        adapter.updateRecords(it.data.list)
                        // An empty list still clears the adapter; the list is then made INVISIBLE
                        // rather than GONE while the no-data label is shown.
                        if (it.data.list.isEmpty()) {
                            findViewById<RelativeLayout>(R.id.rl_record_list).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_record_list).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                        }
                    } else {
                        show(it.msg)
                    }
                }
            }
        }
    }

    override fun initData() {
        // Relies on initView having already written the current month into tv_date, which is why
        // onCreate calls initView first.
        loadRecords(findViewById<TextView>(R.id.tv_date).text.toString())
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClicked(it) }
        findViewById<ImageView>(R.id.iv_select_date).setOnClickListener { onShowDateClicked(it) }
        findViewById<TextView>(R.id.tv_select_date_confirm).setOnClickListener { onConfirmDateClicked(it) }
        findViewById<TextView>(R.id.tv_select_date_cancel).setOnClickListener { onCancelDateClicked(it) }
    }

    override fun initView() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title_bar).layoutParams as ConstraintLayout.LayoutParams
        // Moves the title bar below the transparent status bar so the two do not overlap.
        layoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
        findViewById<TextView>(R.id.tv_date).text = formatMonth(Date())
        val linearLayoutManager: LinearLayoutManager = lib.recyclerview.LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.record_list).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.record_list).adapter = adapter
        initTimePicker()
    }

    override fun setViewId(): Int {
        return R.layout.activity_my_profit_exchange_diamond_record
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(R.color.color_e8e8e8).init()
        initView()
        initData()
        initEvent()
    }

}
