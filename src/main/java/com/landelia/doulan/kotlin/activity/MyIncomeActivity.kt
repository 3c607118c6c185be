/*
 * Shows the streamer's income screen: a balance summary at the top, a month picker, a chip grid of
 * change-type filters and a paged list of income records below. The selected month (selectedDate),
 * the selected type (changeType) and the page counter are shared state. The refresh listener, the
 * chip clicks, the picker callback, the scroll listener and returning results all change that
 * state and then call loadIncomeDetails, which reads it to build the request. loadIncomeSummary
 * fills the header and the balance that openWithdraw and openExchange check before they start the
 * withdraw or exchange screens.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landelia.commonbase.application.base.BaseApp
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.bean.IncomeTypeBean
import com.landelia.doulan.bean.ShowerProfitDetailResponse
import com.landelia.doulan.kotlin.repository.MyIncomeRepository
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.pojo.config.ConfigCache
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.TimeFormatUtil
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.SpaceItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_my_income.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.util.ScreenUtil

class MyIncomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Both dialogs are created in initView and only used from click handlers, so they must exist
     * before any click can reach onClick.
     */
    private lateinit var refuseDialog: CustomDialog
    private lateinit var tipsDialog: CustomDialog
    /**
     * Two-decimal balance string set by loadIncomeSummary; stays null until the first successful
     * summary response, and openWithdraw and openExchange do nothing while it is null.
     */
    var balance: String? = null
    /**
     * Type id sent with every detail request; "0" matches the 全部 chip that initData marks as
     * selected.
     */
    private var changeType = "0"
    private var applyStatus = "3"
    private val typeList = ArrayList<IncomeTypeBean>()
    private val detailList = ArrayList<ShowerProfitDetailResponse.Item>()
    private lateinit var typeAdapter: CommonAdapter<IncomeTypeBean>
    private lateinit var incomeAdapter: CommonAdapter<ShowerProfitDetailResponse.Item>
    private val repository by lazy { MyIncomeRepository(this) }
    /**
     * Minimum withdraw amount from the summary response, compared numerically against balance in
     * openWithdraw.
     */
    var withdrawMinMoney: String = ""
    /**
     * Adapter item count at the last scroll-triggered page request; loadIncomeDetails resets it to
     * 0 whenever page 1 is loaded.
     */
    var itemCount = 0
    private val pageSize = "20"
    /**
     * Page counter read by loadIncomeDetails when building the request; every filter change resets
     * it to 1 so the list is replaced instead of appended.
     */
    private var page = 1

    private var pickerView: TimePickerView? = null
    /**
     * Starts at the current month, which matches the label set in initData; the picker, refresh
     * and type chips all reuse it.
     */
    private var selectedDate: Date = Calendar.getInstance().time

    override fun setViewId(): Int = R.layout.activity_my_income

    override fun initView() {
        // 避免标题栏文字与系统状态栏重叠
        (title_layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pushes the title bar down by the status bar height, because onCreate makes the
            // status bar transparent.
            topMargin = MiscUtils.getStatusBarHeight(this@MyIncomeActivity)
        }.also {
            title_layout.layoutParams = it
        }

        initTipsDialog()
        initRefuseDialog()
        initTimePicker()

        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1.0f)
        refresh_layout.setOnRefreshListener {
            // Closes the header after at most 2000 ms even if the request hangs; loadIncomeDetails
            // also closes it as soon as its response arrives.
            refresh_layout.finishRefresh(2000)
            loadIncomeSummary()
            // page must be reset before the call, because loadIncomeDetails clears the list only
            // when page is 1.
            page = 1
            loadIncomeDetails(formatYearMonth(selectedDate), changeType)
        }
    }


    override fun initData() {
        loadIncomeSummary()

        // Label for the initial month; selectedDate was also set to now, so label and request
        // month agree.
        tv_sel_date.text = formatYearMonthCn(Calendar.getInstance().time)

        // Each id is sent as the type filter when its chip is tapped; only the first chip starts
        // selected, which keeps one chip selected at any time.
        typeList.add(IncomeTypeBean("全部", "0", true))
        typeList.add(IncomeTypeBean("提现", "2", false))
        typeList.add(IncomeTypeBean("直播收益", "1", false))
        typeList.add(IncomeTypeBean("兑换蓝钻", "3", false))
        typeList.add(IncomeTypeBean("家族收益", "4", false))
        // The platform subsidy chip is added only when the cached config switch is "1".
        if(ConfigCache.getCache(BaseApp.getInstance()).list.family_shower_task_switch == "1"){
            typeList.add(IncomeTypeBean("平台补贴", "5", false))
        }
        typeList.add(IncomeTypeBean("提现服务费", "6", false))
        typeList.add(IncomeTypeBean("清除资金", "7", false))
        typeAdapter =
            CommonAdapter(typeList, object : CommonAdapter.ViewBinder<IncomeTypeBean> {
                override fun getLayoutRes(index: Int): Int {
                    return R.layout.item_income_type
                }

                override fun convert(
                    model: IncomeTypeBean,
                    viewHolder: CommonViewHolder,
                    index: Int,
                    position: Int
                ) {
                    // Each chip takes a quarter of the screen width minus 80dp. For example, a
                    // 1080 px screen where 80dp is 240 px gives (1080 − 240) / 4 = 210 px per
                    // chip.
                    viewHolder.itemView.layoutParams.width =
                        (ScreenUtil.getDisplayMetrics(this@MyIncomeActivity).widthPixels - MiscUtils.dpToPx(this@MyIncomeActivity,80f))/4
                    // Selection is drawn on the item and the label background is cleared, and the
                    // reverse when not selected; both branches set both views because holders are
                    // reused.
                    if (model.sel) {
                        viewHolder.itemView.setBackgroundResource(R.drawable.bg_item_sel_type)
                        viewHolder.setBgResource(R.id.tv_item_type, 0)
                    } else {
                        viewHolder.itemView.setBackgroundResource(0)
                        viewHolder.setBgResource(R.id.tv_item_type, R.drawable.bg_gray_8_all)
                    }
                    viewHolder.setText2(R.id.tv_item_type, model.name)
                    viewHolder.itemView.setOnClickListener {
                        // Names longer than two characters get the wider background. For example,
                        // "全部" (length 2) keeps the normal one, while "直播收益" (length 4) uses the
                        // _l one.
                        if(model.name.length>2){
                            ll_sel.setBackgroundResource(R.drawable.bg_sel_income_type_l)
                        }else ll_sel.setBackgroundResource(R.drawable.bg_sel_income_type)
                        // Clears the first selected chip and stops, relying on the rule that at
                        // most one chip is selected; then the tapped chip becomes the only
                        // selected one.
                        for ((i, bean) in typeList.withIndex()) {
                            if (bean.sel) {
                                bean.sel = false
                                typeAdapter.notifyItemChanged(i)
                                break
                            }
                        }
                        model.sel = true
                        typeAdapter.notifyItemChanged(position)


                        // Starts the filtered list again from page 1 for the current month with
                        // the new type.
                        changeType = model.id
                        page = 1
                        loadIncomeDetails(formatYearMonth(selectedDate), changeType)
                        tv_sel_type.text = model.name
                    }
                }
            })

        // Flexbox wraps the fixed-width chips into centered rows.
        val layoutManager = FlexboxLayoutManager(this)
        //设置主轴排列方式
        layoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        layoutManager.flexWrap = FlexWrap.WRAP
        //设置项目内容（item）在侧轴（纵轴）的对齐方式
        layoutManager.alignItems = AlignItems.CENTER
        //定义项目内容(item)在主轴(横轴)上的对齐方式(偏左  居中...)
        layoutManager.justifyContent = JustifyContent.CENTER
        recyclerView_type.layoutManager = layoutManager
        recyclerView_type.adapter = typeAdapter

        recyclerView_type.addItemDecoration(
            SpaceItemDecoration(
                this,
                MiscUtils.dpToPx(this, 9f),
                MiscUtils.dpToPx(this, 9f),
                0,
                0
            )
        )

        incomeAdapter =
            CommonAdapter(
                detailList,
                object : CommonAdapter.ViewBinder<ShowerProfitDetailResponse.Item> {
                    override fun getLayoutRes(index: Int): Int {
                        return R.layout.item_income
                    }

                    override fun convert(
                        model: ShowerProfitDetailResponse.Item,
                        viewHolder: CommonViewHolder,
                        index: Int,
                        position: Int
                    ) {
                        viewHolder.setText2(R.id.tv_change_name, model.change_name)
                        viewHolder.setText2(
                            R.id.tv_time,
                            TimeFormatUtil.formatMonthDayTime(model.time + "000")
                        )
                        // Types 2, 3 and 6 are shown as outgoing. For example, change_money "12.5"
                        // becomes "-¥12.50", and any other type shows "¥12.50".
                        if (model.change_type == "2" || model.change_type == "3" || model.change_type == "6")
                            viewHolder.setText2(
                                R.id.tv_change_money,
                                "-${"¥" + String.format("%.2f", model.change_money.toDouble())}"
                            )
                        else viewHolder.setText2(
                            R.id.tv_change_money,
                            "¥" +  String.format("%.2f", model.change_money.toDouble())
                        )


                        // Visibility is reset first because holders are recycled; the branches
                        // below hide the status again where it does not apply.
                        viewHolder.setVisibility2(R.id.tv_status, View.VISIBLE)
                        when (model.w_status) {
                            "1" -> {
                                viewHolder.setVisibility2(R.id.tv_status, View.INVISIBLE)

                            }
                            "2" -> {
                                if (model.change_type == "2") {
                                    viewHolder.setTextColor2(
                                        R.id.tv_status,
                                        Color.parseColor("#FF5F91FF")
                                    )
                                    viewHolder.setText2(R.id.tv_status, "处理中")
                                } else {
                                    viewHolder.setVisibility2(R.id.tv_status, View.INVISIBLE)
                                }
                            }
                            "3", "4" -> {
                                viewHolder.setTextColor2(
                                    R.id.tv_status,
                                    Color.parseColor("#FFFF6666")
                                )

                                if (model.change_type == "2") {
                                    viewHolder.setText2(R.id.tv_status, "到账失败")
                                }else if (model.change_type == "6") {
                                    viewHolder.setText2(R.id.tv_status, "已退回")
                                }
                            }
                            "-1" -> {
                                // The frozen label shows only for family income (type 4) that has
                                // is_dissolve and is_regular both "0".
                                if (model.change_type == "4") {
                                    if (model.is_dissolve == "0" && model.is_regular == "0") {
                                        viewHolder.setTextColor2(
                                            R.id.tv_status,
                                            Color.parseColor("#FF5F91FF")
                                        )
                                        viewHolder.setText2(R.id.tv_status, "冻结中 ")
                                    } else {
                                        viewHolder.setVisibility2(R.id.tv_status, View.INVISIBLE)
                                    }
                                } else {
                                    viewHolder.setVisibility2(R.id.tv_status, View.INVISIBLE)
                                }
                            }
                        }
                        viewHolder.itemView.setOnClickListener {
                            // Opens a detail screen chosen by change_type; any type not listed
                            // here does nothing on tap.
                            when (model.change_type) {
                                "1", "4" -> {
                                    val intent =
                                        Intent(this@MyIncomeActivity, LiveIncomeActivity::class.java)
                                    intent.putExtra("relate_id", model.relate_id)
                                    intent.putExtra("change_type", model.change_type)
                                    startActivity(intent)
                                }
                                "3" -> {
                                    val intent = Intent(
                                        this@MyIncomeActivity,
                                        CommonIncomeActivity::class.java
                                    )
                                    intent.putExtra("relate_id", model.relate_id)
                                    intent.putExtra("change_type", model.change_type)
                                    startActivity(intent)
                                }
                                "2" -> {
                                    val intent = Intent(
                                        this@MyIncomeActivity,
                                        WithdrawalDetailsActivity::class.java
                                    )
                                    intent.putExtra("relate_id", model.relate_id)
                                    startActivity(intent)
                                }
                                "5" -> {
                                    val intent =
                                        Intent(this@MyIncomeActivity, CommonIncomeActivity::class.java)
                                    // Type 5 passes the record's own id as relate_id, unlike the
                                    // other branches, which pass relate_id.
                                    intent.putExtra("relate_id", model.id)
                                    intent.putExtra("change_type", model.change_type)
                                    startActivity(intent)
                                }
                                "6","7" -> {
                                    val intent =
                                        Intent(this@MyIncomeActivity, CommonIncomeActivity::class.java)
                                    intent.putExtra("relate_id", model.relate_id)
                                    intent.putExtra("change_type", model.change_type)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                })




        recyclerView_income.layoutManager = LinearLayoutManager(this)
        recyclerView_income.adapter = incomeAdapter

        // First detail request, for the current month and type "0", page 1.
        loadIncomeDetails(formatYearMonth(selectedDate), changeType)
    }

    override fun initEvent() {
        back_btn.setOnClickListener(this)
        iv_tips.setOnClickListener(this)
        ll_sel.setOnClickListener(this)
        tv_withdraw.setOnClickListener(this)
        tv_exchange.setOnClickListener(this)
        tv_sel_date.setOnClickListener(this)
        ll_sel_type.setOnClickListener(this)

        // Loads the next page when the user scrolls past the middle of the list. This works
        // because loaded pages are appended to detailList.
        recyclerView_income.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val pos = linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                val numItems = linearLayoutManager.itemCount
                // For example, with 20 items the next page is requested once item 9 is fully
                // visible. The itemCount check allows only one request per list size, so an empty
                // page stops further loading until page 1 is reloaded.
                if (pos >= numItems / 2 - 1) {
                    if (itemCount != numItems) {
                        itemCount = numItems
                        page++
                        loadIncomeDetails(formatYearMonth(selectedDate), changeType)
                    }
                }
            }
        })
    }

    /**
     * Handles both screen views and dialog buttons, since the dialogs register this activity as
     * their listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.iv_tips -> {
                DialogHelper.show(tipsDialog)
            }
            // Toggles the type panel and flips the arrow to match.
            R.id.ll_sel -> {
                if (ll_sel_type.visibility == View.VISIBLE) {
                    ll_sel_type.visibility = View.GONE
                    iv_arrow_to.setBackgroundResource(R.drawable.bg_sel_income_arrow_down)
                } else {
                    ll_sel_type.visibility = View.VISIBLE
                    iv_arrow_to.setBackgroundResource(R.drawable.bg_sel_income_arrow_up)
                }
            }
            // Tapping the panel's own background closes it.
            R.id.ll_sel_type -> {
                ll_sel_type.visibility = View.GONE
                iv_arrow_to.setBackgroundResource(R.drawable.bg_sel_income_arrow_down)
            }
            R.id.tv_withdraw -> {

                openWithdraw()

            }
            R.id.tv_exchange -> {
                openExchange()

            }
            R.id.tv_sel_date -> {
                // Closes the type panel before the month picker opens.
                ll_sel_type.visibility = View.GONE
                iv_arrow_to.setBackgroundResource(R.drawable.bg_sel_income_arrow_down)
                pickerView?.show()
            }
            R.id.bt_ok->{
                DialogHelper.dismiss(tipsDialog)
            }
            R.id.bt_ok_r->{
                DialogHelper.dismiss(refuseDialog)
                // The OCR screen returns with request code 1001, which onActivityResult answers by
                // reloading the summary.
                startActivityForResult(Intent(this, OcrIdActivity::class.java), 1001)
            }
        }
    }


    //初始化日期选择器
    private fun initTimePicker() {
        //时间选择器 ，自定义布局
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // endDate is set to 1970-01-01 and passed as the lower bound of setRangDate, so months
        // from then up to now can be picked.
        endDate.set(1970, 0, 1)
        // Called with the picked date: it updates the label, resets to page 1 and reloads the list
        // for that month.
        pickerView = TimePickerBuilder(
            this
        ) { date, _ ->
            selectedDate = date
            tv_sel_date.text = formatYearMonthCn(selectedDate)
            page = 1
            loadIncomeDetails(formatYearMonth(selectedDate), changeType)

        }
            .setLayoutRes(R.layout.pickerview_custom_time_two,
                { v ->

                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    v.findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
                    tvSubmit.setOnClickListener { //自定义按钮

                        // returnData delivers the wheels' current value to the select callback
                        // above, and then the dialog is closed.
                        pickerView?.returnData()
                        pickerView?.dismiss()
                    }
                    ivCancel.setOnClickListener { pickerView?.dismiss() }

                })
            .setType(booleanArrayOf(true, true, false, false, false, false)).setLabel("年", "月", "", "", "", "")
            .setDividerColor(Color.parseColor("#33666666")).setContentTextSize(Gravity.CENTER)
            .setDate(startDate)
            .setItemVisibleCount(3).setLineSpacingMultiplier(2.5f)
            .setRangDate(endDate, Calendar.getInstance())
            .setTextColorCenter(Color.parseColor("#FF00184C")).setOutSideColor(0).setOutSideCancelable(true).isDialog(true).build()

        // Makes the picker dialog full width, pinned to the bottom and using the custom animation.
        val dialog = pickerView?.getDialog()
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pickerView?.getDialogContainerLayout()?.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.DialogAnimation) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            }
        }
    }

    //格式化日期format
    private fun formatYearMonth(date: Date): String {
        // Request format. For example, any date in March gives its year followed by "-03".
        return SimpleDateFormat("yyyy-MM").format(date)
    }

    private fun formatYearMonthCn(date: Date): String {
        // Display format for tv_sel_date, with 年 and 月 after the year and month.
        return SimpleDateFormat("yyyy年MM月").format(date)
    }

    private fun initTipsDialog() {
        tipsDialog = DialogHelper.createWithParams(
            this,
            R.layout.dialog_income_tips,
            R.style.Theme_Dialog_Black,
            Gravity.CENTER
        )

        // bt_ok routes to onClick, which dismisses this dialog.
        tipsDialog.findViewById<TextView>(R.id.bt_ok).setOnClickListener(this)
    }

    private fun initRefuseDialog() {
        refuseDialog = DialogHelper.createWithParams(
            this,
            R.layout.dialog_income_refuse,
            R.style.Theme_Dialog_Black,
            Gravity.CENTER
        )

        // bt_ok_r routes to onClick, which dismisses this dialog and opens the OCR screen.
        refuseDialog.findViewById<TextView>(R.id.bt_ok_r).setOnClickListener(this)
    }

    /**
     * Runs on the main dispatcher inside scope, so views can be updated right after the repository
     * call. Nothing changes unless code is "200".
     */
    private fun loadIncomeSummary() = scope.launch(Dispatchers.Main) {
        val response = repository.fetchShowerProfit()
        if (response.code == "200") {
            // The !! throws if the response carries no applysign_status.
            applyStatus = response.data.applysign_status!!
            val df = DecimalFormat("#0.00")
            // "#0.00" keeps two decimals and a leading zero. For example, "5" becomes "5.00" and
            // ".5" becomes "0.50".
            balance = df.format(response.data.usable_money.toDouble())
            withdrawMinMoney = response.data.wd_min_money
            tv_sum.text = String.format("%.2f", response.data.money)

            val frozenMoney = response.data.frozen_money
            // The usable/frozen breakdown is shown only when some money is frozen; otherwise the
            // line is removed from the layout.
            if (frozenMoney.toDouble() > 0) {
                tv_sum_detail.visibility = View.VISIBLE
                tv_sum_detail.text = String.format(
                    getString(R.string.text_sum_detail),
                    String.format("%.2f", response.data.usable_money),
                    String.format("%.2f", response.data.frozen_money)
                )
            } else {
                tv_sum_detail.visibility = View.GONE
            }
        }
    }

    /**
     * Loads one page for the given month and type. Page 1 replaces the list and later pages append
     * to it.
     */
    private fun loadIncomeDetails(date: String, type: String) = scope.launch(Dispatchers.Main) {
        val response = repository.fetchShowerProfitDetail(date, type, page.toString(), pageSize)

        // The header closes whether or not the request succeeded.
        if (refresh_layout.isRefreshing)
            refresh_layout.finishRefresh()


        if (response.code == "200") {
            if (page == 1) {
                detailList.clear()
                itemCount = 0
            }
            // A missing or empty list adds nothing. On page 1 this leaves the cleared list empty,
            // so the empty view appears.
            if (response.data != null)
                if (response.data.list != null) {
                    if (response.data.list.size > 0) {
                        detailList.addAll(response.data.list)
                    }
                }

            incomeAdapter.notifyDataSetChanged()


            if (detailList.size == 0) {
                ll_empty.visibility = View.VISIBLE
            } else {
                ll_empty.visibility = View.GONE
            }
        }
    }

    private fun openWithdraw() {
        // Does nothing until the summary has loaded a balance.
        val lbalance = balance ?: return
        // For example, balance "5.00" with a minimum of "10" shows "满10元即可提现" instead of opening
        // the withdraw screen.
        if (lbalance.toDouble() >= withdrawMinMoney.toDouble()) {
            val intent = Intent(this@MyIncomeActivity, CashOldActivity::class.java)
            intent.putExtra("balance", balance)
            startActivityForResult(intent, 1002)
        } else {
            show("满" + withdrawMinMoney + "元即可提现")
        }
    }

    private fun openExchange() {
        val lbalance = balance ?: return
        // The exchange needs at least 0.1; a lower balance only shows a message.
        if (lbalance.toDouble() >= 0.1) {
            val intent = Intent(this@MyIncomeActivity, ExchangeDiamandsActivity::class.java)
            intent.putExtra("balance", balance)
            startActivityForResult(intent, 1002)
        } else {
            show("满0.1元即可兑换")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results trigger reloads. Code 1001 (OCR) reloads the summary only, and
        // 1002 (withdraw or exchange) reloads both the summary and the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                loadIncomeSummary()
            }
            if (requestCode == 1002) {
                loadIncomeSummary()
                page = 1
                loadIncomeDetails(formatYearMonth(selectedDate), changeType)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent and sizes status_bar_view to it; initView offsets the
        // title bar to match.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarView(status_bar_view)
            .statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).navigationBarDarkIcon(false).init()
        // initData builds the adapters and starts the first loads, then initView creates the
        // dialogs, picker and refresh handling, and initEvent attaches the listeners last, so no
        // click can arrive before the dialogs and picker exist.
        initData()
        initView()
        initEvent()
    }

}
