/*
 * Shows a paged list of system messages for the "type" passed in the launching intent. Responses
 * from MsgRepository are collected on the main dispatcher into a shared mutable list that backs a
 * CommonAdapter. onCreate runs initData, then initView, which builds the adapter and loads page 1,
 * then initEvent, which adds the scroll listener. Pull-to-refresh resets page and lastCount and
 * reloads from page 1. Scrolling past about half the list requests the next page.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.kotlin.repository.MsgRepository
import com.landelia.doulan.newpro.module.tab_three.pojo.SystemOrUnionResponse
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.activity_system_msg.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *Description: 系统消息
 */
class SystemMsgActivity : BaseActivity(), View.OnClickListener{

    private fun onRefresh() {
        // Ends the refresh indicator after a 2000 ms delay even if no response arrives;
        // loadSystemMsgDetail ends it sooner if it is still refreshing.
        refresh_layout.finishRefresh(2000)
        // Resetting page makes the next response replace the list rather than append to it.
        // lastCount is reset as well, so scrolling can trigger a load at the same item count as
        // before.
        page = 1
        lastCount = 0
        loadSystemMsgDetail()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.left_btn -> {
                finish()
            }
        }
    }

    private val msgRepository by lazy { MsgRepository(this) }
    private var items = mutableListOf<SystemOrUnionResponse.ListDao.Item>()
    private lateinit var adapter: CommonAdapter<SystemOrUnionResponse.ListDao.Item>

    var page = 1
    var pageLimit = 20
    private lateinit var type : String

    // item count at which the last page load was triggered
    var lastCount = 0
    private fun loadSystemMsgDetail(){
        scope.launch(Dispatchers.Main) {
            val responseRestful = msgRepository.fetchSystemOrUnionMessages(page.toString(),pageLimit.toString(),type)
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
            // Only a "200" code changes the list; on any other code the items stay as they were,
            // though the empty-state check below still runs.
            if (TextUtils.equals(responseRestful.code, "200")) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    items.clear()
                }
                items.addAll(responseRestful.data.list)
                adapter.notifyDataSetChanged()
                // The entry animation replays only for a first page, not for appended pages.
                if (page == 1) {
                    recyclerView.scheduleLayoutAnimation()
                }
            }
            // The empty view follows the list's size after every response, so a failed first load
            // with no earlier items shows it.
            if (items.size > 0) {
                group_empty.visibility = View.GONE
            } else {
                group_empty.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        // type must be set here because initView calls loadSystemMsgDetail, which reads it, so
        // onCreate runs initData first.
        type = intent.getStringExtra("type")
        tv_title.text = "系统消息"
    }
    override fun initEvent() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager =
                    recyclerView.getLayoutManager() as LinearLayoutManager
                // With 20 items the threshold is position 20/2-1 = 9, so once item 9 is fully
                // visible the next page is requested. lastCount blocks repeat requests while the
                // item count is unchanged. If a page adds nothing, the count stays the same and no
                // further page is requested until a refresh resets lastCount.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() /2 -1 && lastCount != layoutManager.itemCount) {
                    lastCount = layoutManager.itemCount
                    page++
                    loadSystemMsgDetail()
                }

            }
        })

        left_btn.setOnClickListener(this)
    }

    override fun initView() {
        // Paging is driven by the scroll listener in initEvent, so the layout's own load-more is
        // turned off.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1.0f)
        refresh_layout.setOnRefreshListener{onRefresh()}

        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<SystemOrUnionResponse.ListDao.Item> {
            override fun getLayoutRes(viewType: Int): Int {
                return R.layout.item_system_msg
            }

            override fun convert(
                model: SystemOrUnionResponse.ListDao.Item,
                holder: CommonViewHolder,
                position: Int,
                viewType: Int
            ) {
                holder.itemView.setOnClickListener {
                    onItemClick(it)
                }
                holder.loadImage(this@SystemMsgActivity, R.id.iv_icon, model.img)
                holder.setText2(R.id.tv_title, model.title)
                holder.setText2(R.id.tv_content, model.text)
                holder.setText2(R.id.tv_created_at, MiscUtils.normalizeDateTimeToMinute(model.createTime))
            }

            private fun onItemClick(v: View) {
            }
        })
        recyclerView.layoutManager = lib.recyclerview.LinearLayoutManager(this)
        recyclerView.adapter = adapter
        runLayoutAnimation(recyclerView)
        // Loads page 1 after the adapter is attached, so the first response has an adapter to
        // notify.
        loadSystemMsgDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_system_msg
    }
}
