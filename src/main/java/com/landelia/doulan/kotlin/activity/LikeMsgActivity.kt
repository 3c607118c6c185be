/*
 * Shows a paged list of like or comment messages, picked by the "type" extra, and opens the
 * related post or user when a row or avatar is tapped. onCreate runs initData, then initView, then
 * initEvent. initData sets type and the title, initView builds the refresh header and adapter and
 * starts the first load, and initEvent adds scroll paging. All loads go through
 * loadLikeOrCommentMsgDetail, which reads page and type and fills the items list that the adapter
 * draws from.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.kotlin.repository.MsgRepository
import com.landelia.doulan.module.dynamic.activity.DynamicDetailActivity
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1
import com.landelia.doulan.newpro.module.tab_three.pojo.LikeOrCommentResponse
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_like_msg.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.recyclerview.LinearLayoutManager

class LikeMsgActivity : BaseActivity(),View.OnClickListener{
    /**
     * Set in initData from the intent; the first load in initView reads it, so initData must run
     * first or the lateinit access throws.
     */
    private lateinit var type: String
    private lateinit var adapter: CommonAdapter<LikeOrCommentResponse.ListDao.Item>
    /**
     * Item count at the moment the last page request fired, so the scroll listener asks only once
     * for each list size.
     */
    var scrollTotal = 0
    /**
     * The same list instance is handed to the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private var items = mutableListOf<LikeOrCommentResponse.ListDao.Item>()
    var page = 1
    var pageLimit = 20
    val msgRepository : MsgRepository by lazy { MsgRepository(this) }

    val homeRepository: HomeRepository by lazy { HomeRepository(this) }
    private var isLike = false

    override fun setViewId(): Int {
        return R.layout.activity_like_msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    //打开动态详情页
    private fun loadDynamicDetailTo(photo_id: String) {
        scope.launch(Dispatchers.Main) {
            val response = homeRepository.fetchDynamicTo(photo_id)
            // Code "200" opens the detail screen with the returned data, "205" shows the server
            // message, and any other code does nothing.
            if (TextUtils.equals(response.code, "200")) {
                var intent = Intent()
                intent.putExtra("data", response.data)
                DynamicDetailActivity.start(this@LikeMsgActivity, intent)
            } else if (TextUtils.equals(response.code, "205")) {
                ToastManager.getInstance(application).showLongToast(response.api_msg)
            }
        }

    }

    private fun loadLikeOrCommentMsgDetail(){
        scope.launch(Dispatchers.Main) {
            // page and pageLimit are sent as strings, and type decides whether comments or likes
            // are returned.
            val response = msgRepository.fetchLikeOrComment(page.toString(), pageLimit.toString(), type)
            //关闭刷新
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
            if (TextUtils.equals("200", response.code)) {
                // Page 1 replaces the list and later pages append; on a non-"200" reply the list
                // is left as it was.
                if (page == 1){
                    items.clear()
                }
                items.addAll(response.data.list)
                adapter.notifyDataSetChanged()
                if (page == 1) {
                    recyclerView.scheduleLayoutAnimation()
                }
            }
            // Runs even after a failed reply, so a failed first load shows the empty view.
            if (items.size>0){
                group_empty.visibility = View.GONE
            }else{
                group_empty.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        type = intent.getStringExtra("type")
        // "12" titles the screen for comments and "13" for likes; any other value leaves isLike
        // false and the title untouched.
        if (TextUtils.equals(type, "12")) {
            isLike = false
            tv_title.text = "评论"
        } else if (TextUtils.equals(type, "13")) {
            isLike = true
            tv_title.text = "赞"
        }
    }

    override fun initEvent() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // With 20 items, scrolling until position 9 is fully visible fires once
                // (scrollTotal 0 becomes 20, page becomes 2); later scrolls wait for the count to
                // change, so a page that adds nothing stops paging.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount / 2 - 1 && scrollTotal != layoutManager.itemCount  ) {
                    scrollTotal = layoutManager.itemCount
                    page++
                    loadLikeOrCommentMsgDetail()
                }
            }
        })
        left_btn.setOnClickListener(this)
    }

    override fun initView() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1f)
        refresh_layout.setOnRefreshListener {
            // Closes the header after a delay; the load also closes it early if a response arrives
            // while it is still refreshing.
            refresh_layout.finishRefresh(2000)
            // A pull-to-refresh restarts paging at 1, which makes the load replace the list.
            // scrollTotal is reset too, so the refreshed list can load its next page again.
            page = 1
            scrollTotal = 0
            loadLikeOrCommentMsgDetail()
        }
        adapter = CommonAdapter<LikeOrCommentResponse.ListDao.Item>(items, object : CommonAdapter.ViewBinder<LikeOrCommentResponse.ListDao.Item> {

            override fun convert(model: LikeOrCommentResponse.ListDao.Item, viewHolder: CommonViewHolder, position: Int, viewType: Int) {
                viewHolder.loadImage(this@LikeMsgActivity,R.id.iv_c_avatar,model.c_avatar)
                viewHolder.setText2(R.id.tv_c_nickname,model.c_nickname)
                viewHolder.setText2(R.id.tv_nickname,model.nickname)
                viewHolder.setText2(R.id.tv_addtime,MiscUtils.formatTimestampToMinute(model.addtime))
                viewHolder.setText2(R.id.tv_content,model.content)
                viewHolder.setText2(R.id.tv_dynamic_title,model.title)
                // An empty imgs list loads an empty string instead of throwing.
                viewHolder.loadImage(this@LikeMsgActivity,R.id.iv_image,model.imgs.firstOrNull() ?: "")
                viewHolder.itemView.setOnClickListener {
                    Logger.e(model.photoid)
                    loadDynamicDetailTo(model.photoid)
                }
                // The avatar has its own listener that opens the user page, separate from the row
                // tap that opens the post.
                viewHolder.getView<ImageView>(R.id.iv_c_avatar).setOnClickListener(View.OnClickListener {
                    var detailIntent = Intent(this@LikeMsgActivity, UserDetailActivity1::class.java)
                    detailIntent.putExtra("userid", model.userid)
                    ActivityRouter.getLauncher("UserDetailActivity1").launch(this@LikeMsgActivity, detailIntent)
                })
            }

            override fun getLayoutRes(viewType: Int): Int {
                return R.layout.item_like_msg
            }

        })

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.adapter = adapter
        runLayoutAnimation(recyclerView)
        // First load, with page still at 1, so it fills the list from scratch.
        loadLikeOrCommentMsgDetail()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // left_btn is the only view given this listener, so other ids fall through.
            R.id.left_btn -> finish()

        }
    }
}
