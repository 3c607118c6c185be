/*
 * Shows a paged list of users who liked a photo, whose id arrives as the "photo_id" intent extra.
 * onCreate runs initData, initView and initEvent in that order, and initView fires the first load.
 * Pull-to-refresh and the scroll listener drive the later loads. Every load goes through
 * loadLikes, which reads the shared page counter, so callers set page before calling it. Page 1
 * replaces the shared items list and later pages append to it.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.LikeResponse
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.live.GenderView

import lib.log.http.HttpLogger

import kotlinx.android.synthetic.main.activity_give_like.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiveLikeActivity : BaseActivity(), View.OnClickListener {

    private val actionRepository by lazy {
        ActionRepository(this)
    }

    /**
     * Falls back to an empty string when the extra is absent, and is still passed to every load.
     */
    var photoId = ""

    // 上次触发加载更多时的条目数
    var lastItemCount = 0

    private var items = mutableListOf<LikeResponse.Item>()
    private lateinit var adapter: CommonAdapter<LikeResponse.Item>
    private val pageSize = "20"
    /**
     * Starts at 1. The refresh listener resets it to 1 and the scroll listener increments it
     * before each further load.
     */
    private var page = 1

    override fun setViewId(): Int {
        return R.layout.activity_give_like
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        tv_title.text = "喜欢"
        photoId = intent.getStringExtra("photo_id") ?: ""
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 20 items the threshold is 20 / 2 - 1 = 9, so the next page is requested
                // once position 9 is fully visible. The item-count guard allows one request per
                // count: scrolling before the new page arrives sees the same count and does
                // nothing. If a page adds no items, no further page is requested.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager!!.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount / 2 - 1) {
                    //滚动过半且条目数有变化时才加载
                    if (lastItemCount !== layoutManager.itemCount) {
                        HttpLogger.e(lastItemCount.toString())
                        lastItemCount = layoutManager.itemCount
                        //加载更多功能的代码
                        page++
                        loadLikes(photoId)
                    }
                }
            }
        })
    }

    override fun initView() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1f)
        refresh_layout.setOnRefreshListener {
            // Schedules the header to close after 2000 ms. loadLikes also closes it when the
            // response arrives.
            refresh_layout.finishRefresh(2000)
            page = 1
            // Clearing the remembered count lets the scroll listener load again at counts it
            // already saw before the refresh.
            lastItemCount = 0
            loadLikes(photoId)
        }

        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<LikeResponse.Item> {


            override fun getLayoutRes(position: Int): Int {
                return R.layout.item_give_like
            }

            override fun convert(model: LikeResponse.Item, viewHolder: CommonViewHolder, position: Int, count: Int) {
                // Tapping a row opens the user detail route, passing that liker's userid under
                // "USERID".
                viewHolder.itemView.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("USERID", model.userid)
                    ActivityRouter.build("UserDetailActivity1").start(this@GiveLikeActivity, intent)
                }
                viewHolder.loadImage(this@GiveLikeActivity, R.id.iv_avatar, model.avatar)
                viewHolder.setText2(R.id.tv_name, model.nickname)
                val genderView = viewHolder.getView(R.id.gv_gender) as GenderView?
                genderView!!.setGender(model.gender)
                if (model.usertype == "1") {
                    viewHolder.loadImage(
                        this@GiveLikeActivity,
                        R.id.iv_level,
                        ApiUrls.getUserLevelIconUrl(model.user_level)
                    )
                } else {
                    viewHolder.loadImage(
                        this@GiveLikeActivity,
                        R.id.iv_level,
                        ApiUrls.getUserLevelIconUrl(model.user_level)
                    )
                }
            }


        })
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter

        loadLikes(photoId)
    }

    private fun loadLikes(id: String) {
        // Runs on the main dispatcher, so items and the adapter are changed on the UI thread.
        this.scope.launch(Dispatchers.Main) {
            val result = actionRepository.likeItem(id, page.toString(), pageSize)
            if (refresh_layout.isRefreshing()) refresh_layout.finishRefresh()
            // Any other code leaves the list as it was.
            if (result.code == "200") {
                // Clearing on page 1 makes a refresh replace the list instead of appending
                // duplicates.
                if (page == 1) this@GiveLikeActivity.items.clear()
                this@GiveLikeActivity.items.addAll(result.data)
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Only the back button is handled; it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finish()
        }
    }
}
