/*
 * Shows the user's profit balance and a paged list of bill records filtered by month and by change
 * type. onCreate runs initData (balance, first bill page, tab list), then initView (adapters, tab
 * spacing, scroll paging), then initEvent (click listeners), and onResume reloads the balance. The
 * bill list and the paging state (page, lastItemCount, billType, month) are shared by every filter
 * path: tab clicks, date selection and the refresh event each clear bills, set page to 1 and
 * lastItemCount to -1 before calling loadBillDetails, which appends results. The wallet data sits
 * in the companion object, where the withdraw button reads it.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.BillDetailsAdapter
import com.landelia.doulan.adapter.MyProfitAdapter
import com.landelia.doulan.bean.BeforeStartShowResult
import com.landelia.doulan.bean.BillDetailResponse
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.bean.Title
import com.landelia.doulan.bean.WithdrawTypeResponse
import com.landelia.doulan.dialog.MyProfitSelectTimeDialog
import com.landelia.doulan.dialog.VerifyTipDialog
import com.landelia.doulan.kotlin.module.verify.VerifyUserIdentityActivity
import com.landelia.doulan.kotlin.repository.LiveRepository
import com.landelia.doulan.kotlin.repository.WithdrawRepository
import com.landelia.doulan.util.MiscUtils

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_new_my_profit.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyProfitActivity : BaseActivity(), View.OnClickListener {

    /**
     * Types returned by the server, in server order; tab p (p > 0) maps to withdrawTypes[p - 1]
     * because tab 0 is the "all" tab.
     */
    var withdrawTypes = mutableListOf<WithdrawTypeResponse.WithdrawType>()
    var tabs = mutableListOf<Title>()
    var bills = mutableListOf<BillDetailResponse.Bill>()
    /**
     * Item count at the moment the last scroll-triggered load fired; -1 means no load yet, so the
     * first trigger after a reset always fetches.
     */
    var lastItemCount = -1
    /**
     * One-based page number sent to getBillDetail, which is asked for 10 records per page.
     */
    var page = 1
    /**
     * Empty string means all types (tab 0); otherwise the change_type of the selected tab.
     */
    var billType = ""
    /**
     * Month filter in yyyy-MM form, taken from the same Date source as the yyyy年MM月 label in
     * tv_time.
     */
    var month: String = ""
    val repository: WithdrawRepository by lazy { WithdrawRepository(this) }
    val liveRepository: LiveRepository by lazy { LiveRepository(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    /**
     * Reloads the balance each time the screen returns to the foreground, for example after coming
     * back from the withdrawal or exchange screens.
     */
    override fun onResume() {
        super.onResume()
        loadProfitData()
    }

    /**
     * EventBus subscriber for String events, delivered on the main thread; any string other than
     * "BillDetails" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(type: String) {
        // This reloads page 1 of the currently selected bill type.
        if ("BillDetails" == type) {
            page = 1
            bills.clear()
            lastItemCount = -1
            loadBillDetails(billType)
        }
    }

    override fun setViewId(): Int {
        return R.layout.activity_new_my_profit
    }

    override fun initData() {
        // get current time for bill details
        month = SimpleDateFormat("yyyy-MM").format(Date())
        loadProfitData()
        loadBillDetails("")

        // Builds the tab list: the fixed "全部明细" tab first and marked selected, then one tab per
        // withdraw type. A non-200 response shows its code, and exceptions are dropped, leaving
        // the tab strip empty.
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getWithdrawTypes()
                if (response.code == "200") {
                    withdrawTypes.addAll(response.data.list)
                    tabs.add(Title("全部明细"))
                    if (tabs.size > 0) tabs[0].sel = true
                    withdrawTypes.forEach {
                        tabs.add(Title(it.change_name))
                    }
                    rv_tab.adapter?.notifyDataSetChanged()
                } else {
                    show(response.code)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initEvent() {
        timeLL.setOnClickListener(this)
        tv_withdraw.setOnClickListener(this)
        tv_transform_diamond.setOnClickListener(this)
    }

    override fun initView() {
        transparentStatusBar()
        // Label uses the same date as month but in display form.
        tv_time.text = SimpleDateFormat("yyyy年MM月").format(Date())
        rv_tab.adapter = MyProfitAdapter(tabs, object : MyProfitAdapter.TabSelectListener {
            override fun onClick(position: Int) {
                // A negative position, such as RecyclerView's no-position value of -1, is ignored.
                if (position < 0) return
                if (position == 0) {
                    billType = ""
                    bills.clear()
                    lastItemCount = -1
                    page = 1
                    loadBillDetails("")
                } else {
                    // Subtracts one to skip the leading "all" tab.
                    billType = withdrawTypes[position - 1].change_type
                    bills.clear()
                    lastItemCount = -1
                    page = 1
                    loadBillDetails(billType) // switch to tab billType
                }
            }
        })
        rv_tab.layoutManager = getLinearHorizontal()
        rv_tab.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 15dp of space to the right of every tab item.
                outRect.right = MiscUtils.dpToPx(this@MyProfitActivity, 15f)
            }
        })

        rv_list.adapter = BillDetailsAdapter(bills, object : BillDetailsAdapter.OnBillClickListener {
            override fun onBillSelected(item: BillDetailResponse.Bill) {
                // Opens a detail screen by change_type: types 10, 12 and 13 pass relate_id as
                // "id", types 16, 19, 20 and 21 pass it as "key_id", and any other type does
                // nothing.
                when (item.change_type) {
                    "10" -> {
                        //直播收益详情
                        var intent = Intent(this@MyProfitActivity, NewLiveProfitDetailsActivity::class.java)
                        intent.putExtra("id", item.relate_id)
                        startActivity(intent)
                    }
                    "12" -> {
                        //家族收益详情
                        var intent = Intent(this@MyProfitActivity, NewFamilyProfitActivity::class.java)
                        intent.putExtra("id", item.relate_id)
                        startActivity(intent)
                    }
                    "13" -> {
                        //提现明细
                        var intent = Intent(this@MyProfitActivity, CashDetailActivity::class.java)
                        intent.putExtra("id", item.relate_id)
                        startActivity(intent)
                    }
                    "16" -> {
                        //兑换明细
                        var intent = Intent(this@MyProfitActivity, MyProfitExchangeDiamondDetailActivity::class.java)
                        intent.putExtra("key_id", item.relate_id)
                        startActivity(intent)
                    }
                    "19" -> {
                        //日榜奖励
                        var intent = Intent(this@MyProfitActivity, MyProfitDayRankRewardDetailActivity::class.java)
                        intent.putExtra("key_id", item.relate_id)
                        startActivity(intent)
                    }
                    "20" -> {
                        //任务中心奖励
                        var intent = Intent(this@MyProfitActivity, MyProfitTaskRewardDetailActivity::class.java)
                        intent.putExtra("key_id", item.relate_id)
                        startActivity(intent)
                    }
                    "21" -> {
                        //赛季奖励
                        var intent = Intent(this@MyProfitActivity, MyProfitSeasonRewardActivity::class.java)
                        intent.putExtra("key_id", item.relate_id)
                        startActivity(intent)
                    }

                }
            }
        })
        rv_list.layoutManager = getLinearVertical()

        rv_list.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Throws ClassCastException if the list's layout manager is not a
                // LinearLayoutManager.
                val lm = rv_list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                // Prefetches once the last fully visible row reaches half the loaded count minus
                // one; with 20 rows loaded, reaching position 9 triggers the next page.
                if (lm.findLastCompletelyVisibleItemPosition() >= ((lm.itemCount / 2) - 1)) {

                    // Blocks repeat requests for one count. A request still in flight, or a page
                    // that added nothing, leaves itemCount unchanged, so more scrolling does not
                    // ask again.
                    if (lastItemCount != lm.itemCount) {
                        lastItemCount = lm.itemCount
                        page++
                        loadBillDetails(billType)
                    }
                }
            }

            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_transform_diamond -> {

                var exchangeAmount = tv_money.text
                var intent = Intent(this, MyProfitExchangeDiamondActivity::class.java)
                // Passes the balance text as currently shown, not a parsed number.
                intent.putExtra("key_profit_balance", tv_money.text.toString())
                startActivity(intent)

            }
            R.id.tv_withdraw -> {
                // balance must exceed the minimum withdrawal amount

                try {
                    // Both values are strings read from the companion walletInfo. If either is not
                    // a number, toFloat throws and the empty catch below makes the tap do nothing.
                    var min = walletInfo.wd_min_money
                    var balance = walletInfo.live_money

                    // The comparison is strict, so a balance equal to the minimum (e.g. both
                    // "100") shows the "满100元可提现" message instead of proceeding.
                    if (min.toFloat() < balance.toFloat()) {

                        // The label lets a failed fetch return from the coroutine without showing
                        // anything; a non-200 code is also silently ignored.
                        scope.launch(Dispatchers.Main) beforeStartShow@{
                            var response: BeforeStartShowResult = try {
                                liveRepository.fetchBeforeStartShow()
                            } catch (e: Exception) {
                                return@beforeStartShow
                            }
                            if (response.code == "200") {
                                // Users with is_real_auth "1" go straight to withdrawal. Others
                                // see a tip dialog that opens identity verification, and
                                // response.data is attached only when org_uid is non-empty.
                                if (user.user_info.is_real_auth == "1") {
                                    startActivity(Intent(this@MyProfitActivity, WithdrawalActivity::class.java))
                                } else {
                                    VerifyTipDialog(this@MyProfitActivity, object : VerifyTipDialog.TipConfirmListener {
                                        override fun onClick() {
                                            val intent = Intent(this@MyProfitActivity, VerifyUserIdentityActivity::class.java)
                                            if (!TextUtils.isEmpty(response.data.org_uid)) {
                                                intent.putExtra("data", response.data)
                                            }
                                            startActivity(intent)

                                        }
                                    }).show()
                                }
                            }
                        }

                    } else
                        show("满${walletInfo.wd_min_money}元可提现")

                } catch (ex: Exception) {

                }
            }
            R.id.timeLL -> {
                // After a date is picked, both the label and the month filter are updated and
                // paging restarts for the current type.
                MyProfitSelectTimeDialog(this, object : MyProfitSelectTimeDialog.DateSelectListener {
                    override fun onDateSelected(time: Date) {
                        tv_time.text = SimpleDateFormat("yyyy年MM月").format(time)
                        month = SimpleDateFormat("yyyy-MM").format(time)
                        bills.clear()
                        lastItemCount = -1
                        page = 1
                        loadBillDetails(billType)
                    }
                }).show()
            }
        }
    }

    /**
     * Stores the fetched wallet in the shared companion field and shows live_money. Non-200 codes
     * are shown as messages, and exceptions are dropped.
     */
    fun loadProfitData() {
        scope.launch(Dispatchers.Main) {
            try {
                var response = repository.getMyWalletInfo()
                if (response.code == "200") {
                    walletInfo = response.data
                    tv_money.text = walletInfo.live_money
                } else show(response.code)
            } catch (e: Exception) {
            }
        }
    }

    fun loadBillDetails(type: String) {
        // Captures the month at call time so the result can be checked against the filter once the
        // request returns.
        val requestMonth = month
        scope.launch(Dispatchers.Main) {
            try {

                // page and month are read when the coroutine runs, so they reflect any changes
                // made before it started.
                val response = repository.getBillDetail(month, page.toString(), "10", type)
                // Drops a response whose month or type no longer matches the current filter, so an
                // old request cannot append rows to a list that was cleared for a new filter.
                if (requestMonth != month || type != billType) return@launch
                if (response.code == "200") {
                    bills.addAll(response.data.list)
                    val adapter = findViewById<RecyclerView>(R.id.rv_list).adapter
                    adapter?.notifyDataSetChanged()
                    // The empty view depends on the whole accumulated list, so an empty later page
                    // does not show it.
                    if (bills.size == 0)
                        findViewById<RelativeLayout>(R.id.emptyRL).visibility = View.VISIBLE
                    else
                        findViewById<RelativeLayout>(R.id.emptyRL).visibility = View.GONE
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * walletInfo is shared by all instances of this activity; it is replaced on each successful
     * loadProfitData and read by the withdraw check.
     */
    companion object WalletInfoHolder {
        var walletInfo = MyWalletInfoResponse().Data()
    }

}
