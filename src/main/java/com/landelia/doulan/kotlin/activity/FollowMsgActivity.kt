/*
 * Shows a paged list of follow messages whose "type" comes from the launching intent, with
 * pull-to-refresh and scroll-triggered loading of further pages. loadFollowMsgDetail fetches one
 * page per call: page 1 replaces the list, and later pages are appended to it. Each row shows the
 * sender's avatar, name, gender and time. Each row also has a button whose text and click action
 * depend on the fav_other and fav_me flags. Clicking the button records the row position, then a
 * follow or unfollow request flips fav_other and redraws only that row.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.kotlin.repository.MsgRepository
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1
import com.landelia.doulan.newpro.module.tab_three.pojo.FollowResponse
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.live.GenderView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import lib.log.http.HttpLogger
import kotlinx.android.synthetic.main.activity_follow_msg.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loading runs through scope and Dispatchers.Main, so the view updates after each request happen
 * on the main thread.
 */
class FollowMsgActivity : BaseActivity(), View.OnClickListener {
    /**
     * This list is backed by the adapter, so it must only be changed together with a notify call
     * on the adapter.
     */
    private val items = mutableListOf<FollowResponse.ListDao.Item>()
    var page = 1
    var pageLimit = 20
    /**
     * Holds the item count at the last scroll-triggered load, so one list size triggers at most
     * one load.
     */
    var total = 0
    private lateinit var type: String
    private lateinit var adapter: CommonAdapter<FollowResponse.ListDao.Item>
    /**
     * Row index of the last follow button tapped, shared by all rows and read by loadFollow and
     * loadUnFollow.
     */
    private var position: Int = 0
    override fun setViewId(): Int {
        return R.layout.activity_follow_msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    private val msgRepository: MsgRepository by lazy { MsgRepository(this) }
    private val actionRepository: ActionRepository by lazy { ActionRepository(this) }
    override fun initData() {
        // The value is passed unchanged as the third argument of fetchFollow on every page
        // request.
        type = intent.getStringExtra("type")
        tv_title.text = "关注"
    }

    override fun initEvent() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // For example, with 20 items the threshold is 20 / 2 - 1 = 9. Reaching row 9 with
                // total not yet 20 sets total to 20 and requests page 2. If that page adds
                // nothing, itemCount stays 20, so no further pages are requested.
                val lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()


                val itemCount = layoutManager.itemCount

                // 滚动过半且条目数有变化时加载下一页
                if (lastItemPosition >= itemCount / 2 - 1 && total != itemCount) {
                    total = layoutManager.itemCount
                    page += 1 //加载更多功能的代码
                    loadFollowMsgDetail()
                }
            }
        })

        left_btn.setOnClickListener(this)
    }

    override fun initView() {
        // Paging is driven by the scroll listener, so the layout's own load-more is turned off.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1f)
        refresh_layout.setOnRefreshListener { onRefresh(it) }
        adapter = CommonAdapter<FollowResponse.ListDao.Item>(items, object : CommonAdapter.ViewBinder<FollowResponse.ListDao.Item> {
            override fun getLayoutRes(index: Int): Int {
                return R.layout.item_follow_msg
            }

            override fun convert(
                model: FollowResponse.ListDao.Item,
                viewHolder: CommonViewHolder,
                index: Int,
                position: Int
            ) {
                // The avatar opens the sender's detail screen, passing fromSkyId as "userid".
                val view = viewHolder.getView(R.id.iv_c_avatar) as ImageView
                view.setOnClickListener {
                    val intent = Intent(this@FollowMsgActivity, UserDetailActivity1::class.java)
                    intent.putExtra("userid", model.fromSkyId)
                    ActivityRouter.getLauncher("UserDetailActivity1").start(this@FollowMsgActivity, intent)
                }
                viewHolder.loadImage(this@FollowMsgActivity, R.id.iv_c_avatar, model.avatar)
                viewHolder.setText2(R.id.tv_c_nickname, model.c_nickname)
                viewHolder.setText2(R.id.tv_crate_time, MiscUtils.normalizeDateTimeToMinute(model.createTime))

                val genderView = viewHolder.getView(R.id.genderView) as GenderView
                genderView.setGender(model.c_gender)

                // fav_other picks the button style and action: "0" shows a follow button, "1"
                // shows an unfollow button. fav_me only changes the label. A value other than "0"
                // or "1" leaves the button as the recycled view last set it.
                if (TextUtils.equals(model.fav_other, "0")) {
                    viewHolder.setBgResource(R.id.tv_other, R.drawable.ic_follow_to)
                    viewHolder.setTextColor2(R.id.tv_other, Color.parseColor("#FFFFFFFF"))
                    if(TextUtils.equals(model.fav_me, "0")){
                        viewHolder.setText2(R.id.tv_other, "关注")
                    }
                    else if(TextUtils.equals(model.fav_me, "1")){
                        viewHolder.setText2(R.id.tv_other, "回关")
                    }


                    val tvOther = viewHolder.getView(R.id.tv_other) as TextView
                    tvOther.setOnClickListener {
                        HttpLogger.e("关注")
                        // Following is keyed by the room number, while unfollowing below is keyed
                        // by fromSkyId.
                        // Only one row index is kept for the whole screen. It is set before the
                        // request, so the response updates the row that was clicked.
                        this@FollowMsgActivity.position = position
                        loadFollow(model.c_room_number)
                    }
                } else if (TextUtils.equals(model.fav_other, "1")) {
                    viewHolder.setBgResource(R.id.tv_other, R.drawable.ic_follow_between)
                    viewHolder.setTextColor2(R.id.tv_other, Color.parseColor("#FFBBBBBB"))
                    if(TextUtils.equals(model.fav_me, "0")){
                        viewHolder.setText2(R.id.tv_other, "已关注")
                    }
                    else if(TextUtils.equals(model.fav_me, "1")){
                        viewHolder.setText2(R.id.tv_other, "互相关注")
                    }

                    val tvOther = viewHolder.getView(R.id.tv_other) as TextView
                    tvOther.setOnClickListener {
                        HttpLogger.e("取关")
                        this@FollowMsgActivity.position = position
                        loadUnFollow(model.fromSkyId)
                    }
                }

            }
        })

        // The first page request is made here, after the adapter is attached, so the response has
        // a list to fill.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        runLayoutAnimation(recyclerView)
        loadFollowMsgDetail()
    }

    private fun loadFollow(roomNumber: String) {
        // The item is taken before the request starts. When the response arrives, it is found
        // again by identity rather than by index. A refresh that replaced the list in between
        // means no row is found, and nothing is redrawn.
        val item = items.getOrNull(position)
        scope.launch(Dispatchers.Main) {
            val follow = actionRepository.loadSettings(roomNumber)


            if (TextUtils.equals(follow.code, "200")) {
                item?.setFav_other( "1")
                val index = items.indexOfFirst { it === item }
                if (index >= 0) adapter.notifyItemChanged(index)
            }
        }
    }

    private fun loadUnFollow(show_userid: String) {
        // Same capture-then-find pattern as loadFollow, setting fav_other back to "0" on code
        // "200".
        val item = items.getOrNull(position)
        scope.launch(Dispatchers.Main) {

            val unfollow = actionRepository.loadBanner(show_userid)


            if (TextUtils.equals(unfollow.code, "200")) {
                item?.setFav_other( "0")
                val index = items.indexOfFirst { it === item }
                if (index >= 0) adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.left_btn) {
            finish();
        }
    }

    private fun loadFollowMsgDetail() {
        scope.launch(Dispatchers.Main) {
            val result = msgRepository.fetchFollow(page.toString(), pageLimit.toString(), type)


            // The refresh header is closed on any response, whether or not it succeeded.
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
            if (TextUtils.equals(result.code, "200")) {
                // Page 1 marks a fresh load: old rows are cleared, and the layout animation
                // replays once the new rows are added.
                if (page == 1) {
                    items.clear()
                }

                val list = result.data.list
                items.addAll(list)
                adapter.notifyDataSetChanged()
                if (page == 1) {
                    recyclerView.scheduleLayoutAnimation()
                }
            }

            // The empty view follows the list size even when the request fails, so a failed first
            // load shows it.
            if (items.size > 0) {
                group_empty.visibility = View.GONE
            } else {
                group_empty.visibility = View.VISIBLE
            }
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        // The header is closed after 2000 ms, independent of the request. Resetting total to 0
        // re-arms the scroll trigger, because any item count now differs from it.
        refresh_layout.finishRefresh(2000)
        page = 1
        total = 0
        loadFollowMsgDetail()
    }

}
