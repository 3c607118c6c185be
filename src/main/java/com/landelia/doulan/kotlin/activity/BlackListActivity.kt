/*
 * Shows the user's blocked accounts in a pull-to-refresh list and lets each row be blocked or
 * unblocked again. Loading and toggling run as coroutines on the main dispatcher and call the
 * repository. The shared mutable list is refilled on load, and the adapter is told to redraw. A
 * toggle flips the row's local is_black flag and re-binds only that row. onCreate must create the
 * adapter in initView before any load result reaches it.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.bean.UserBlackResponse
import com.landelia.doulan.kotlin.repository.BlackListRepository
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlackListActivity : BaseActivity() {

    private lateinit var adapter: CommonAdapter<UserBlackResponse.BlackUser>
    /**
     * The adapter is built around this same list instance, so it must be changed in place
     * (clear/addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private var items = mutableListOf<UserBlackResponse.BlackUser>()
    /**
     * Created on first use, so the repository receives the activity only once a load or toggle
     * actually runs.
     */
    private val repository: BlackListRepository by lazy { BlackListRepository(this) }


    override fun initData() {
        findViewById<MediumTextView>(R.id.tv_title).setText("黑名单")
    }

    // 加载黑名单列表
    private fun loadBlackList() {
        // Failures are swallowed, so the list stays as it was and the refresh header closes only
        // through the delayed finish set in the refresh listener.
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.loadUserBlack()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).let { refreshLayout ->
                    if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh()
                    // Any code other than "200" leaves the list untouched, though the refresh
                    // indicator has already been stopped above.
                    if (response.code == "200") {
                        items.clear()
                        items.addAll(response.user_black)
                        // Every returned user is marked "1" (blocked), so each row first binds
                        // with the unblock button.
                        for (item in items) item.is_black = "1"
                        adapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                // 请求失败时忽略
            }
        }
    }

    // 切换用户的拉黑状态
    private fun loadUserBlack(blackId: String, position: Int, model: UserBlackResponse.BlackUser, type: String) {
        scope.launch(Dispatchers.Main) {
            try {
                val rs =
                    repository.changeBlackListStatus(blackId, type)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).run {
                    if (this.isRefreshing) this.finishRefresh()
                    if (rs.code == "200") {
                        // Only "1" and "0" are flipped; any other value stays unchanged and the
                        // row re-binds with the same button state.
                        if (model.is_black == "1") model.is_black = "0"
                        else if (model.is_black == "0") model.is_black = "1"
                        ToastManager.getInstance(application).showLongToast(rs.msg)
                        // The position is the one captured when the row was bound, so only that
                        // row is redrawn to show the new button state.
                        adapter.notifyItemChanged(position)
                    }
                }
            } catch (e: Exception) {
                // 请求失败时忽略
            }
        }
    }


    override fun initEvent() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // This schedules the header to close after 2000 ms; if the response comes back sooner,
            // loadBlackList closes it earlier.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(2000)
            loadBlackList()
        }
        findViewById<ImageView>(R.id.left_btn).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(AnimHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setDragRate(1.0f)

        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<UserBlackResponse.BlackUser> {

            override fun getLayoutRes(viewType: Int): Int = R.layout.item_black_list


            override fun convert(model: UserBlackResponse.BlackUser, viewHolder: CommonViewHolder, viewType: Int, position: Int) {
                viewHolder.setText2(R.id.tv_nickName, model.nickname)
                viewHolder.loadImage(this@BlackListActivity, R.id.iv_avatar, model.avatar)
                viewHolder.itemView.setOnClickListener {
                    val intent = Intent().apply {
                        putExtra("USERID", model.userid)
                    }
                    ActivityRouter.getLauncher("UserDetailActivity1").start(this@BlackListActivity, intent)
                }
                // The button's label, colour and background come from is_black: "1" shows the
                // unblock style and "0" shows the block style.
                if (model.is_black == "1") {
                    viewHolder.setText2(R.id.tv_follow, "解除")
                    viewHolder.setTextColor2(R.id.tv_follow, Color.parseColor("#FFFFFFFF"))
                    viewHolder.setBgResource(R.id.tv_follow, R.drawable.ic_follow_to)
                } else if (model.is_black == "0") {
                    viewHolder.setText2(R.id.tv_follow, "拉黑")
                    viewHolder.setTextColor2(R.id.tv_follow, Color.parseColor("#FFBBBBBB"))
                    viewHolder.setBgResource(R.id.tv_follow, R.drawable.ic_follow_between)
                }
                (viewHolder.getView(R.id.tv_follow) as TextView).setOnClickListener {
                    // The request type follows the current state. A blocked user ("1") sends "2"
                    // to unblock, and an unblocked user ("0") sends "1" to block again.
                    if (model.is_black == "1") {
                        loadUserBlack(model.userid, position, model, "2")
                    } else if (model.is_black == "0") {
                        loadUserBlack(model.userid, position, model, "1")
                    }

                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_list)
            .setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // The first load runs only after the lateinit adapter is assigned, because the load result
        // calls notifyDataSetChanged on it.
        loadBlackList()

    }

    override fun setViewId(): Int = R.layout.activity_blacklist


    /**
     * The order matters: initView assigns the adapter and starts the first load, and initEvent
     * only attaches listeners afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }
}
