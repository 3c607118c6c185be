/*
 * Shows transfer records from TransferUnionRepository in a pull-to-refresh RecyclerView. Each row
 * maps its status code to a label and colour, and tapping a row opens TransferDetailActivity with
 * that row's t_id. onCreate runs initData, initView and initEvent in that order. initView must
 * build the adapter before its first loadTransferRecords call, because that load notifies the
 * adapter. The transferRecords list is given to the adapter, and loadTransferRecords clears and
 * refills it on first setup, on pull-to-refresh and on the EventBus string
 * "refresh_transfer_record".
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.kotlin.repository.TransferUnionRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferRecordResponse
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.android.synthetic.main.activity_transfer_record.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.recyclerview.LinearLayoutManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 转会记录
 */
class TransferRecordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Backing rows for the adapter; they are only replaced when a reply has api_code "200" and
     * non-empty data.
     */
    private val transferRecords = ArrayList<TransferRecordResponse.Item>()
    private lateinit var adapter: CommonAdapter<TransferRecordResponse.Item>
    /**
     * Built lazily on the first load, with this activity passed to the repository.
     */
    private val repository by lazy { TransferUnionRepository(this) }

    override fun setViewId(): Int { return R.layout.activity_transfer_record }
    override fun initData() {}
    override fun initView() {
        tv_title.text = "转会记录"
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1f)
        refresh_layout.setOnRefreshListener {
            // Asks the header to close after 2000 ms; loadTransferRecords may close it sooner once
            // its reply arrives.
            refresh_layout.finishRefresh(2000)
            loadTransferRecords()
        }
        adapter = CommonAdapter(transferRecords, object : CommonAdapter.ViewBinder<TransferRecordResponse.Item> {
            override fun getLayoutRes(viewType: Int): Int = R.layout.item_transfer_record

            override fun convert(model: TransferRecordResponse.Item, viewHolder: CommonViewHolder, viewType: Int, position: Int) {
                // alternate row background
                if (position % 2 == 0) {
                    // Even positions (0, 2, 4…) get a translucent grey and odd ones get alpha 00.
                    // Setting both explicitly keeps a recycled view from keeping the other row's
                    // colour.
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#1FBBBBBB"))
                } else {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#00BBBBBB"))
                }
                viewHolder.setText2(R.id.tv_from, model.org_name)
                viewHolder.setText2(R.id.tv_to, model.to_org_name)
                viewHolder.setText2(R.id.tv_time, model.create_time)
                // Only the status strings "2", "4", "5" and "6" match. Any other value, null
                // included, sets no status text or colour here.
                if (TextUtils.equals(model.status, "2")) {
                    viewHolder.setText2(R.id.tv_status, "待主播确认")
                    viewHolder.setTextColor2(R.id.tv_status, Color.parseColor("#FF5F91FF"))
                } else if (TextUtils.equals(model.status, "4")) {
                    viewHolder.setText2(R.id.tv_status, "已同意转会")
                    viewHolder.setTextColor2(R.id.tv_status, Color.parseColor("#FFFF6666"))
                } else if (TextUtils.equals(model.status, "5")) {
                    viewHolder.setText2(R.id.tv_status, "转会失败")
                    viewHolder.setTextColor2(R.id.tv_status, Color.parseColor("#FF999999"))
                } else if (TextUtils.equals(model.status, "6")) {
                    viewHolder.setText2(R.id.tv_status, "转会成功")
                    viewHolder.setTextColor2(R.id.tv_status, Color.parseColor("#FF5F91FF"))
                }
                // Set again on every bind so the listener captures the t_id of the row now shown
                // at this position.
                viewHolder.itemView.setOnClickListener {
                    val intent = Intent(this@TransferRecordActivity, TransferDetailActivity::class.java)
                    intent.putExtra("t_id", model.t_id)
                    startActivity(intent)
                }
            }

        })
        rl_transfer_record.layoutManager = LinearLayoutManager(this)
        rl_transfer_record.adapter = adapter
        loadTransferRecords()
    }

    /**
     * Runs on the main thread for any posted String event; only the exact text
     * "refresh_transfer_record" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTransferRecord(event: String) {
        if (TextUtils.equals(event, "refresh_transfer_record")) {
            loadTransferRecords()
        }
    }

    private fun loadTransferRecords() {
        // Runs on the main dispatcher so refresh_layout and the adapter are touched on the UI
        // thread.
        scope.launch(Dispatchers.Main) {
            val result = repository.getTransferRecords()
            // Closes an active pull-refresh as soon as a reply arrives, whatever the outcome.
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
            if (TextUtils.equals(result.api_code, "200")) {
                val data = result.data
                // Null or empty data leaves the earlier rows in place, so an empty reply does not
                // clear the list.
                if (data != null && data.size != 0) {
                    transferRecords.clear()
                    transferRecords.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The back button only closes this screen.
            R.id.left_btn -> finish()
        }
    }

    /**
     * Calls the three setup steps in order, so initEvent binds left_btn after initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }
}
