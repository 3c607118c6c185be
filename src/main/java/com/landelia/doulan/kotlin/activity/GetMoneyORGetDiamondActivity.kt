/*
 * Shows a paged list of exchange or withdrawal records for one month, with monthly and overall
 * totals for withdrawals. The "type" extra picks one of six record kinds. Each kind maps to an
 * account type and a record type, which are sent to the repository together with the chosen month,
 * the page number and the page size. onCreate runs initData (reads the type, sets the current
 * month, loads page 1), then initView (headers, adapter, month picker), then initEvent
 * (listeners). The items list, page and lastItemCount are shared state: picking a month or pulling
 * to refresh resets them to page 1, and scrolling to the bottom advances the page and appends
 * results.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ExChangeDiamondORMoneyAdapter
import com.landelia.doulan.bean.GetMoneyORGetDiamondResponse
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_live_profit_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetMoneyORGetDiamondActivity : BaseActivity(), View.OnClickListener {

  override fun setViewId():
      Int{
    return  R.layout.activity_live_profit_details
  }


  companion object {
    const val EXTRA_TYPE = "type"
    const val TYPE_1: String= "1"//兑换蓝钻记录
    const val TYPE_2: String= "2"//兑换蓝钻记录
    const val TYPE_3: String= "3"//兑换蓝钻记录
    const val TYPE_4: String= "4"//提现记录
    const val TYPE_5: String= "5"//提现记录
    const val TYPE_6: String= "6"//提现记录
  }

  lateinit var startDate:String
  private var page: Int = 1

  /**
   * Item count at the moment the last next-page request fired, so a bottom position reached again
   * with the same count does not request the same page twice.
   */
  private var lastItemCount = 0 //最后Item的数量

  /**
   * Placeholder until initData reads the intent extra.
   */
  private var type = TYPE_1


  private var pickerView: TimePickerView? = null
  private var pageSize = "15"

  val items : MutableList<GetMoneyORGetDiamondResponse.MoneyORDiamond> = mutableListOf()

  val repository: MyWalletRepository by lazy { MyWalletRepository(this@GetMoneyORGetDiamondActivity) }

  private fun loadData() {
     scope.launch(Dispatchers.Main) {
      // 处理兑换和提现记录
      val (accountType:String,recordType:String) = when (type){
          TYPE_1-> "10" to "1"
          TYPE_2-> "11" to "1"
          TYPE_3-> "12" to "1"
          TYPE_4-> "10" to "0"
          TYPE_5-> "11" to "0"
          TYPE_6-> "12" to "0"
         else -> {
           "10" to "1"
         }
      }

      // The month filter is read from the label's yyyy-MM text, so that label must be set before
      // any load.
      val response = repository.fetchGetMoneyOrDiamond(tv_sel_time.text.toString(),accountType,recordType,page.toString(),pageSize)

      // Only code "200" appends rows. Otherwise the message is shown, but the empty view is still
      // updated below.
      if (response.code == "200"){

        try {
          // Totals are written only when both are non-null; otherwise the labels keep their
          // previous text.
          if (response.data.total_money != null && response.data.total_month_money != null){
            tv_all_money.text = "总累计：¥${response.data.total_money}"
            tv_month_money.text = "月累计：¥${response.data.total_month_money}"
          }

        }catch (e:Exception){

        }

        // Results are appended, so every caller that restarts at page 1 clears items first.
        items.addAll(response.data.list)
        rv_list.adapter?.notifyDataSetChanged()


      }else{
        show(response.msg)
      }
      if (items.size == 0) {
        ll_empty.visibility = View.VISIBLE
      } else {
        ll_empty.visibility = View.GONE
      }

    }
  }

  /**
   * Produces the same yyyy-MM form that initData writes to the label and loadData sends.
   */
  private fun formatMonth(date: Date): String {
    val format = SimpleDateFormat("yyyy-MM")
    return format.format(date)
  }

  /**
   * Builds a year-and-month picker embedded in ll_layout, limited to the range 1900-01-01 to now.
   * Its selection callback runs only when returnData is called from the confirm button. Back and
   * outside taps do not dismiss it; visibility is handled by ll_layout in onClick.
   */
  private fun showDatePicker() {

    //时间选择器
    val startDate1 = Calendar.getInstance()
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    try {
      startDate1.time = sdf.parse(Date().time.toString())
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    val startDate = Calendar.getInstance()
    // Calendar months are zero-based, so 0 is January.
    startDate.set(1900, 0, 1)
    val endDate = Calendar.getInstance()

    //时间选择器
    pickerView =  TimePickerBuilder(this) { date, _ ->// 选中事件回调

      this.startDate = formatMonth(date)

      tv_sel_time.text = this.startDate

      // Resetting lastItemCount lets scroll paging trigger again once the new month's first page
      // fills the list.
      page = 1
      items.clear()
      rv_list.adapter?.notifyDataSetChanged()
      lastItemCount = 0
      loadData()
    }
      .setLayoutRes(R.layout.pickerview_custom_time) { }// 自定义布局
      //年月日时分秒 的显示与否
      .setType(booleanArrayOf(true, true, false, false, false, false))
      //年月日时分秒 的后缀
      .setLabel("", "月", "日", "", "", "")
      .setDividerColor(Color.parseColor("#FF666666"))
      .setContentTextSize(17)
      .setDate(startDate1)
      .setLineSpacingMultiplier(2.5f)
      .setTextColorOut(Color.parseColor("#FFBBBBBB"))
      .setItemVisibleCount(5)

      .setRangDate(startDate, endDate) // 可选日期范围

      .setTextColorCenter(Color.parseColor("#FF00184C"))
      .setDecorView(ll_layout) // 选择器所在的容器
      .setOutSideColor(0)
      .setOutSideCancelable(false)

      .build()

    pickerView!!.setKeyBackCancelable(false)
    pickerView!!.show()
  }

  override fun initData() {

    // The extra is required; a missing one throws here.
    type = intent.getStringExtra(EXTRA_TYPE)!!

    // Both branches set the current month. The else branch formats, parses and re-formats, which
    // yields the same string.
    if (type == TYPE_1){

      val simpleDateFormat = SimpleDateFormat("yyyy-MM")
      val text = simpleDateFormat.format(Date())

      startDate = text
      tv_sel_time.text = text
    }else{
      val simpleDateFormat = SimpleDateFormat("yyyy-MM")
      val text = simpleDateFormat.format(Date())
      val startdate = simpleDateFormat.parse(text)

      val startTime = simpleDateFormat.format(startdate)

      startDate = startTime
      tv_sel_time.text = text

    }

    loadData()

  }

  override fun initView() {

    // Exchange kinds hide the service-fee column. Withdrawal kinds show four withdrawal headers
    // and the totals layout.
    if (type == TYPE_1 || type == TYPE_2|| type == TYPE_3){
      tv_title.text = "兑换记录"
      tv_title1.text = "兑换时间"
      tv_title2.text = "兑换金额"
      tv_title3.visibility = View.GONE
      tv_title4.text = "获得蓝钻"
    }else{
      tv_title.text = "提现记录"
      tv_title1.text = "提现时间"
      tv_title2.text = "提现金额"
      tv_title3.text = "服务费"
      tv_title4.text = "提现状态"

      ll_exchange_money_layout.visibility = View.VISIBLE

    }

    // The refresh layout's own load-more is off; paging comes only from the scroll listener.
    sr_layout.setEnableLoadMore(false)
    sr_layout.setRefreshHeader(AnimHeader(this))
    sr_layout.setDragRate(1.0f)

    val layoutManager = LinearLayoutManager(this)
    layoutManager.orientation = RecyclerView.VERTICAL
    rv_list.layoutManager = layoutManager

    if (type == TYPE_1 || type == TYPE_2|| type == TYPE_3){
      // The adapter mode "1" or "0" matches the record type used in loadData.
      rv_list.adapter =  ExChangeDiamondORMoneyAdapter("1",items)
    }else{
      rv_list.adapter =  ExChangeDiamondORMoneyAdapter("0",items)
    }

    showDatePicker()

  }

  override fun initEvent() {

    ll_show_date.setOnClickListener(this)
    left_btn.setOnClickListener(this)
    tv_cancel.setOnClickListener(this)
    tv_determine.setOnClickListener(this)

    //刷新
    sr_layout.setOnRefreshListener {
      // The header closes after two seconds, independent of when the load finishes.
      sr_layout.finishRefresh(2000)
      page = 1
      lastItemCount = 0
      items.clear()
      rv_list.adapter?.notifyDataSetChanged()
      loadData()
    }

    rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 滑动中
        MiscUtils.logDebug("scroll", "" + dy)
        val linearManager = rv_list.layoutManager as LinearLayoutManager
        // This tests whether the last item is fully visible. With 15 items, position 14 visible
        // and lastItemCount 0, page becomes 2 and a load starts. Further scrolls do nothing until
        // the count changes. With 0 items, -1 >= -1 holds, but lastItemCount equals 0, so nothing
        // loads.
        if (linearManager.findLastCompletelyVisibleItemPosition() >= linearManager.itemCount - 1) {
          // 列表到底

          if (lastItemCount == linearManager.itemCount) {
          } else {
            lastItemCount = linearManager.itemCount
            page++
            // Load new page
            loadData()
          }
        }
      }
    })

  }


  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.ll_show_date -> ll_layout.visibility = View.VISIBLE
      R.id.tv_cancel -> ll_layout.visibility = View.GONE
      R.id.tv_determine -> {
        // Fires the picker's selection callback, which resets paging and reloads for the chosen
        // month.
        pickerView!!.returnData()
        ll_layout.visibility = View.GONE
      }
      R.id.left_btn -> {
        finish()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // initData must run first, because initView reads type to choose headers and adapter mode.
    initData()
    initView()
    initEvent()
  }


}
