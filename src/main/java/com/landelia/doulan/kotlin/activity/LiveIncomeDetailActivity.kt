/*
 * Shows one day's income details, with the list chosen by the intent's change type: "1" gives
 * per-gift live income rows and "4" gives per-organization rows. Any other value builds no adapter
 * and loads nothing. onCreate calls initData before initView because initView branches on
 * changeType and passes time and orgId to the loaders. Each loader runs a main-dispatcher
 * coroutine that awaits the repository, stops the refresh header, and replaces the shared backing
 * list only on a "200" code with a non-empty list. Pull-to-refresh calls the same loaders again.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.bean.LiveDayDetailResponse
import com.landelia.doulan.bean.OrgDayDetailResponse
import com.landelia.doulan.kotlin.repository.LiveIncomeRepository
import com.landelia.doulan.util.TimeFormatUtil
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.activity_live_income_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveIncomeDetailActivity : BaseActivity(), View.OnClickListener {

    private var time: String = ""
    private var changeType: String = ""
    private var orgId:String = ""

    /**
     * The adapters hold these exact list objects, so the loaders clear and refill them in place
     * and then notify. Assigning a new list would leave the adapter showing stale rows.
     */
    private val dayDetailList = mutableListOf<LiveDayDetailResponse.DataDTO.ListDTO>()
    private val orgDetailList = mutableListOf<OrgDayDetailResponse.DataDTO.ListDTO>()

    /**
     * Only the adapter matching changeType is ever created. The other one stays null, which is why
     * the loaders use safe calls.
     */
    private var liveDayAdapter: CommonAdapter<LiveDayDetailResponse.DataDTO.ListDTO>? = null
    private var orgDayAdapter: CommonAdapter<OrgDayDetailResponse.DataDTO.ListDTO>? = null

    private val repository by lazy {
        LiveIncomeRepository(this)
    }

    private fun getLiveDayDetail(date: String) {
        scope.launch(Dispatchers.Main) {
            val response = repository.fetchLiveDayDetail(date)
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
            // A failed, null or empty response leaves the previous rows on screen. A refresh that
            // returns zero items does not clear the list.
            if (response.code.equals("200") && response.data != null
                && response.data.list != null && response.data.list.size > 0) {
                dayDetailList.clear()
                dayDetailList.addAll(response.data.list)
                liveDayAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun getOrgDayDetail(date: String, orgId:String) {
        scope.launch(Dispatchers.Main) {
            val response = repository.fetchOrgDayDetail(date, orgId)
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
            if (response.code.equals("200") && response.data != null
                && response.data.list != null && response.data.list.size > 0) {
                orgDetailList.clear()
                orgDetailList.addAll(response.data.list)
                orgDayAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun setViewId(): Int = R.layout.activity_live_income_detail

    override fun initData() {
        tv_title.setText("收益明细")

        // The `!!` throws if the launching intent lacks any of "time", "change_type" or "orgid".
        // orgid is required even for type "1", which never reads it.
        time = intent.getStringExtra("time")!!
        changeType = intent.getStringExtra("change_type")!!
        orgId = intent.getStringExtra("orgid")!!
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
    }

    override fun initView() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1f)
        refresh_layout.setOnRefreshListener {
            // The header is also closed by the loader when the response arrives. The 2000 here
            // applies even if a request never completes.
            refresh_layout.finishRefresh(2000)
            if (changeType == "1") {
                getLiveDayDetail(time)
            } else if (changeType == "4") {
                getOrgDayDetail(time, orgId)
            }
        }

        if (changeType == "1") {
            liveDayAdapter = CommonAdapter<LiveDayDetailResponse.DataDTO.ListDTO>(dayDetailList, object : CommonAdapter.ViewBinder<LiveDayDetailResponse.DataDTO.ListDTO> {
                override fun convert(model: LiveDayDetailResponse.DataDTO.ListDTO, viewHolder: CommonViewHolder, viewType: Int, position: Int) {
                    // Both branches set a colour because view holders are recycled. Without the
                    // else, a reused row could keep the tint. Even positions (0, 2, 4…) get alpha
                    // 0x1A grey and odd ones get alpha 0x00, which is fully transparent.
                    if (position % 2 == 0) {
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#1ABBBBBB"))
                    } else {
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#00BBBBBB"))
                    }
                    viewHolder.loadImage(this@LiveIncomeDetailActivity, R.id.imageview, model.avatar)

                    val str = getString(R.string.text_name_gift, model.nickname, model.giftname)
                    // The string is already formatted by getString, so it is used as it is.
                    viewHolder.setText2(R.id.tv_name_gift, str)

                    viewHolder.setText2(R.id.tv_gift_num, model.giftnum)
                    // Appending three zeros turns a seconds value into a millisecond string before
                    // formatting, for example "1234" becomes "1234000".
                    viewHolder.setText2(R.id.tv_when, TimeFormatUtil.formatDateTime("${model.time}000"))
                    viewHolder.setText2(R.id.tv_point, model.point)
                }

                override fun getLayoutRes(viewType: Int): Int = R.layout.item_live_income

            })
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = liveDayAdapter
            // The first load runs only after the adapter is attached, so its notifyDataSetChanged
            // reaches the visible list.
            getLiveDayDetail(time)
        } else if (changeType == "4") {
            orgDayAdapter = CommonAdapter<OrgDayDetailResponse.DataDTO.ListDTO>(orgDetailList, object : CommonAdapter.ViewBinder<OrgDayDetailResponse.DataDTO.ListDTO> {
                override fun convert(model: OrgDayDetailResponse.DataDTO.ListDTO, viewHolder: CommonViewHolder, viewType: Int, position: Int) {
                    if (position % 2 == 0) {
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#1ABBBBBB"))
                    } else {
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#00BBBBBB"))
                    }
                    viewHolder.loadImage(this@LiveIncomeDetailActivity, R.id.imageview, model.avatar)

                    viewHolder.setText2(R.id.tv_name_gift, model.nickname)

                    // The same seconds-to-milliseconds padding applies here, but these rows use
                    // formatDate rather than formatDateTime.
                    viewHolder.setText2(R.id.tv_when, TimeFormatUtil.formatDate("${model.time}000"))
                    viewHolder.setText2(R.id.tv_point, model.point)

                    // Organization rows reuse the gift row layout, which has no gift count.
                    // INVISIBLE hides the multiplier and count but keeps their space, so the other
                    // columns stay aligned with the live rows.
                    viewHolder.setVisibility2(R.id.iv_x, View.INVISIBLE)
                    viewHolder.setVisibility2(R.id.tv_gift_num, View.INVISIBLE)
                }

                override fun getLayoutRes(viewType: Int): Int = R.layout.item_live_income

            })
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = orgDayAdapter
            getOrgDayDetail(time, orgId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    /**
     * Only left_btn is given this listener in initEvent, so any other view id falls through and
     * does nothing.
     */
    override fun onClick(view: View?) {
        when(view?.getId()) {
            R.id.left_btn-> finish()
        }
    }
}
