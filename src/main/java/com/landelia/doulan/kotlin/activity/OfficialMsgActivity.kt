/*
 * Shows a paged list of official messages of the type given in the launch intent, fetched through
 * MsgRepository and rendered by a CommonAdapter over a shared mutable items list. onCreate runs
 * initData, initView and initEvent in that order, and initData must come first because the load
 * started in initView reads type. page and lastItemCount are shared between pull-to-refresh, which
 * resets them, and the scroll listener, which advances page. Each load replaces items on page 1 or
 * appends to them otherwise, then shows or hides the empty-state group.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.kotlin.repository.MsgRepository
import com.landelia.doulan.newpro.module.tab_three.pojo.OfficeResponse
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfficialMsgActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "type" intent extra in initData; the !! throws if that extra is absent.
     */
    private lateinit var type: String
    private lateinit var adapter: CommonAdapter<OfficeResponse.ListDao.Item>
    /**
     * Item count recorded at the last scroll-triggered load, so only one request fires per list
     * size.
     */
    var lastItemCount: Int = 0
    /**
     * Backing list handed to the adapter; loads change it in place and then notify the adapter.
     */
    private var items: MutableList<OfficeResponse.ListDao.Item> = ArrayList()
    /**
     * Starts at 1 and is sent to the repository as a string; page 1 means replace the list rather
     * than append to it.
     */
    var page = 1
    var pageLimit = 20
    private val msgRepository by lazy { MsgRepository(this) }

    override fun initData() {
        type = intent.getStringExtra("type")!!
        findViewById<MediumTextView>(R.id.tv_title).text = "星河官方"
    }

    override fun initEvent() {
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()//最后一个完全可见的item
                // With 20 items, itemCount / 2 - 1 = 9, so the next page is requested once
                // position 9 is fully visible.
                if (lastCompletelyVisibleItemPosition >= layoutManager.itemCount / 2 - 1) {//滚动过半时加载更多
                    if (lastItemCount != layoutManager.itemCount) {//防止重复加载
                        // Storing the count before the request ignores further scrolls at this
                        // size until a new page changes itemCount.
                        lastItemCount = layoutManager.itemCount
                        page++
                        loadOfficeMsgDetail()
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
    }

    override fun initView() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(AnimHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setDragRate(1f)//拉动高度
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {//下拉刷新
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(2000)
            // Resetting both fields makes the load replace items and lets the scroll trigger fire
            // again from the top.
            page = 1
            lastItemCount = 0
            loadOfficeMsgDetail()
        }

        adapter = CommonAdapter<OfficeResponse.ListDao.Item>(items, object : CommonAdapter.ViewBinder<OfficeResponse.ListDao.Item> {
            override fun getLayoutRes(type: Int): Int {
                return R.layout.item_official_msg
            }
            override fun convert(model: OfficeResponse.ListDao.Item, holder: CommonViewHolder, position: Int, type: Int) {
                holder.itemView.setOnClickListener {
                    val intent = Intent()
                    // The item's link goes as the "URL" extra to the launcher registered under
                    // "WEBACTIVITY".
                    intent.putExtra("URL",model.link)
                    ActivityRouter.getLauncher("WEBACTIVITY").launch(this@OfficialMsgActivity, intent)
                }
                holder.loadImage(this@OfficialMsgActivity,R.id.iv_icon,model.img)
                holder.setText2(R.id.tv_title, model.title)
                holder.setText2(R.id.tv_content, model.content)
                holder.setText2(R.id.tv_send_time, MiscUtils.formatTimestampToMinute(model.send_time))
            }

        })
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(lib.recyclerview.LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        runLayoutAnimation(findViewById<RecyclerView>(R.id.recyclerView))

        // First load, with page still at 1.
        loadOfficeMsgDetail()
    }

    private fun loadOfficeMsgDetail() {
        // Runs on the main dispatcher, so items, the adapter and the views are only touched on the
        // UI thread.
        scope.launch(Dispatchers.Main) {
            val response = msgRepository.fetchOfficeMessages(page.toString(), pageLimit.toString(), type)
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).isRefreshing()) {//停止刷新动画
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            // Only a "200" code changes items; any other code leaves the list as it was, and the
            // empty-state check below still runs.
            if (TextUtils.equals(response.code, "200")) {
                if (page == 1) {
                    items.clear()
                }
                val list = response.data.list
                items.addAll(list)
                adapter.notifyDataSetChanged()
                if (page == 1) {
                    // The layout animation replays only for a first page, not for appended pages.
                    findViewById<RecyclerView>(R.id.recyclerView).scheduleLayoutAnimation()
                }
            }

            // The empty group shows whenever items is empty, including after a first load that did
            // not return "200".
            if (items.isNotEmpty()) {
                findViewById<Group>(R.id.group_empty).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.group_empty).visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // left_btn is the only view registered with this listener, so finish closes the
            // screen.
            R.id.left_btn -> finish()
        }
    }

    override fun setViewId(): Int {
        return R.layout.activity_official_msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()

    }
}
