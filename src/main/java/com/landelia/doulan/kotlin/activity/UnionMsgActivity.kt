/*
 * Shows a paged list of messages of the type passed in the launching intent, fetched through
 * MsgRepository into a list that backs a CommonAdapter. onCreate runs initData, initView and
 * initEvent in that order. msgType must be set before initView triggers the first load. The
 * adapter must exist before the scroll listener can page. Pull-to-refresh resets page to 1, and
 * scrolling past the middle raises it. loadMessages replaces the list on page 1, appends on later
 * pages, and toggles the empty-state group. Tapping a row opens a detail screen chosen by its type
 * code, or a web page when only a URL is present.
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
import com.landelia.doulan.kotlin.repository.MsgRepository
import com.landelia.doulan.newpro.module.guild.GuildProfitRateActivity
import com.landelia.doulan.newpro.module.tab_three.pojo.SystemOrUnionResponse
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.activity.web.WebActivity
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnionMsgActivity : BaseActivity(), View.OnClickListener {

    /** 消息类型 */
    private lateinit var msgType: String
    private lateinit var adapter: CommonAdapter<SystemOrUnionResponse.ListDao.Item>
    /**
     * Item count at the moment the last scroll-triggered load started, so repeated scroll events
     * don't request more pages until the list has grown.
     */
    var lastItemCount = 0
    private val msgRepository by lazy { MsgRepository(this) }
    /**
     * The same list instance is handed to the adapter, so loadMessages mutates it in place and
     * then notifies; assigning a new list would leave the adapter showing the old one.
     */
    private var items: MutableList<SystemOrUnionResponse.ListDao.Item> = mutableListOf()
    /**
     * Page number sent to the repository, starting at 1; page 1 means the results replace the list
     * instead of extending it.
     */
    var page = 1
    var pageLimit = 20

    override fun initData() {
        // Assigned here because initView's first loadMessages call reads this lateinit field.
        msgType = intent.getStringExtra("type")
        findViewById<MediumTextView>(R.id.tv_title).text = "直播助手"
    }

    override fun initEvent() {
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Load the next page once the list is scrolled past its middle
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount / 2 - 1) {
                    // With 20 items the threshold is 20 / 2 - 1 = 9. Once position 9 is fully
                    // visible and lastItemCount is not 20, page becomes 2 and one load starts.
                    // Further scrolls do nothing until the item count changes.
                    if (lastItemCount != layoutManager.itemCount) {
                        lastItemCount = layoutManager.itemCount
                        page += 1
                        loadMessages()
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
    }

    override fun initView() {
        // The library's load-more footer is off because paging is driven by the scroll listener in
        // initEvent.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(AnimHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setDragRate(1.0f)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { onRefresh(it) }

        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<SystemOrUnionResponse.ListDao.Item> {
            override fun getLayoutRes(viewType: Int) = R.layout.item_union_msg

            override fun convert(model: SystemOrUnionResponse.ListDao.Item, holder: CommonViewHolder, position: Int, viewType: Int) {
                // The gp_in group is shown for exactly the cases openItem can act on: the listed
                // type codes, or any other item with a non-empty url. Items matching neither have
                // no tap action and hide it.
                when {
                    TextUtils.equals(model.type, "14") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    TextUtils.equals(model.type, "15") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    TextUtils.equals(model.type, "37") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    TextUtils.equals(model.type, "55") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    TextUtils.equals(model.type, "56") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    TextUtils.equals(model.type, "60") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    TextUtils.equals(model.type, "61") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    TextUtils.equals(model.type, "62") -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    !TextUtils.isEmpty(model.url) -> {
                        holder.setVisibility2(R.id.gp_in, View.VISIBLE)
                    }
                    else -> {
                        holder.setVisibility2(R.id.gp_in, View.GONE)
                    }
                }

                // Captures this bind's model. The click listener below is reset on every bind, so
                // a recycled row opens the item it currently shows.
                fun openItem(view: View) {
                    if (TextUtils.equals(model.type, "14")) {
                        val intent2 = Intent(this@UnionMsgActivity, GuildInvitationActivity::class.java)
                        intent2.putExtra("invite_id", model.optid)
                        startActivity(intent2)
                    } else if (TextUtils.equals(model.type, "15")) {
                        val intent = Intent()
                        intent.putExtra("profit_id", model.optid)
                        // Unlike the other branches, this one passes a bare Intent carrying only
                        // the extra to GuildProfitRateActivity.start, which builds the launch
                        // itself.
                        GuildProfitRateActivity.start(this@UnionMsgActivity, intent)
                    } else if (TextUtils.equals(model.type, "37")) {
                        val intent1 = Intent(this@UnionMsgActivity, TransferDetailActivity::class.java)
                        intent1.putExtra("t_id", model.optid)
                        startActivity(intent1)
                    } else if (TextUtils.equals(model.type, "55")) {
                        val intent = Intent(this@UnionMsgActivity, PlatformDirectSignActivity::class.java)
                        intent.putExtra("profit_id", model.optid)
                        startActivity(intent)
                    }
                    else if (TextUtils.equals(model.type, "56")) {
                        val intent = Intent(this@UnionMsgActivity, ShareChangeActivity::class.java)
                        intent.putExtra("profit_id", model.optid)
                        startActivity(intent)
                    }
                    else if (TextUtils.equals(model.type, "60")) {
                        // Types 60, 61 and 62 all open the same detail screen with optid under the
                        // key "id".
                        val intent2 = Intent(this@UnionMsgActivity, AnchorPunishDetailActivity::class.java)
                        intent2.putExtra("id", model.optid)
                        startActivity(intent2)
                    }
                    else if (TextUtils.equals(model.type, "61")) {
                        val intent2 = Intent(this@UnionMsgActivity, AnchorPunishDetailActivity::class.java)
                        intent2.putExtra("id", model.optid)
                        startActivity(intent2)
                    }
                    else if (TextUtils.equals(model.type, "62")) {
                        val intent2 = Intent(this@UnionMsgActivity, AnchorPunishDetailActivity::class.java)
                        intent2.putExtra("id", model.optid)
                        startActivity(intent2)
                    }
                    else if (!TextUtils.isEmpty(model.url)) {
                        val intent2 = Intent(this@UnionMsgActivity, WebActivity::class.java)
                        // The token is added as a query parameter, and the separator depends on
                        // whether a query already exists. For example, "page?id=3" gets
                        // "&token=…", while "page" gets "?token=…".
                        if (model.url.contains("?")) {
                            intent2.putExtra("URL", model.url + "&token=" + user.user_info.token)
                        } else {
                            intent2.putExtra("URL", model.url + "?token=" + user.user_info.token)
                        }
                        startActivity(intent2)
                    }
                }

                holder.itemView.setOnClickListener {
                    openItem(it)
                }

                // Every row sets all four views, so recycled holders never keep a previous item's
                // image or text.
                holder.loadImage(this@UnionMsgActivity, R.id.iv_icon, model.img)
                holder.setText2(R.id.tv_title2, model.title)
                holder.setText2(R.id.tv_content, model.text)
                holder.setText2(R.id.tv_create_time, MiscUtils.normalizeDateTimeToMinute(model.createTime))
            }
        })

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = lib.recyclerview.LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        runLayoutAnimation(findViewById<RecyclerView>(R.id.recyclerView))

        loadMessages()
    }

    override fun setViewId(): Int {
        return R.layout.activity_union_msg
    }

    private fun onRefresh(it: RefreshLayout) {
        // Asks the header to close after 2000 ms, while loadMessages also closes it as soon as the
        // response arrives, whichever comes first.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(2000)
        page = 1
        loadMessages()
    }

    private fun loadMessages() {
        // The coroutine uses Dispatchers.Main, so the list and view updates after the fetch run on
        // the UI thread.
        scope.launch(Dispatchers.Main) {
            var r: SystemOrUnionResponse = msgRepository.fetchSystemOrUnionMessages(page.toString(), pageLimit.toString(), msgType)
            // The refresh header is closed whatever the response code, so a failed refresh does
            // not leave the spinner showing.
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).isRefreshing()) findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            // Only code "200" changes the list. Any other response keeps the current items, and
            // the empty state below reflects those items.
            if (TextUtils.equals(r.code, "200")) {
                // Clearing on page 1 makes a refresh replace the list rather than append a
                // duplicate first page.
                if (page == 1) items.clear()
                items.addAll(r.data.list)
                adapter.notifyDataSetChanged()
                if (page == 1) {
                    // The entry animation replays only for a fresh first page, so appended pages
                    // do not re-animate rows already on screen.
                    findViewById<RecyclerView>(R.id.recyclerView).scheduleLayoutAnimation()
                }
            }
            // Runs after every response, including failures, so the empty group tracks whatever
            // the list now holds.
            if (items.size > 0) {
                findViewById<Group>(R.id.group_empty).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.group_empty).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The back button is the only view registered with this listener; it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initData sets msgType before initView starts the first load, and initView
        // creates the adapter before initEvent attaches scrolling.
        initData()
        initView()
        initEvent()
    }
}
