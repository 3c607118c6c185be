/*
 * Shows a paged contribution ranking under four tabs (daily, weekly, monthly, all-time) and lets
 * the user set a remark on a ranked user. `initData` fetches page `page` for the current
 * `rankType` in a coroutine and appends the rows to the shared `items` list. Tab clicks reset
 * `page`, `lastItemCount` and `items` before reloading. The scroll listener raises `page` once per
 * item count. `lastItemCount` and `page` are shared by the scroll listener and the failure path,
 * which rolls them back.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ContributionRankAdapter
import com.landelia.doulan.adapter.TabAdapter
import com.landelia.doulan.bean.Title
import com.landelia.doulan.callback.InputDialogCallback
import com.landelia.doulan.callback.ResponseCallback
import com.landelia.doulan.dialog.ModifyRemarkDialog
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.UserContributionResponse
import com.landelia.doulan.presenter.RemarkPresenter
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 贡献榜
 */
class ContributionRankActivity : BaseActivity() {
    /**
     * 获取贡献值排行榜的时间标签
     * 可用值:day(每日)、week(每周)、month(每月)、空串(总榜)
     */
    var rankType = "day"

    /**
     * Item count at which the next page was last requested; -1 means no request has been recorded
     * since the last reset.
     */
    var lastItemCount = -1
    var page = 1
    /**
     * Mutated in place and never reassigned; the list adapter is built from this same list.
     */
    var items = mutableListOf<UserContributionResponse.Data.Item>()

    override fun initData() {
        // Type and page are captured before the suspending call, so the result can be checked
        // against any tab switch or scroll that happened during the request.
        scope.launch(Dispatchers.Main) {
            val requestType = rankType
            val requestPage = page
            try {
                // Requests pages of 10 rows; `run` makes `code`, `data` and `msg` refer to the
                // response.
                repository.fetchUserContributionByIds(requestPage.toString(), "10", requestType).run {
                    // A response for a tab the user has left is discarded; this also skips the
                    // empty-view update below.
                    if (requestType != rankType) return@launch
                    if (code == "200") {
                        items.addAll(data.list)
                        findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                    } else {
                        show(msg)
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled scope is not reported as a load failure.
                if (e is CancellationException) throw e
                // Rolls back only the page this call raised, and only above page 1. For example,
                // if page 3 fails, `page` returns to 2 and `lastItemCount` to -1, so the next
                // scroll past the halfway point requests page 3 again.
                if (requestType == rankType && page == requestPage && page > 1) {
                    page--
                    lastItemCount = -1
                }
                showToastShort("加载失败！")
            }
            /*判断是否显示*/
            if (items.size == 0) {
                findViewById<RelativeLayout>(R.id.emptyRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.emptyRL).visibility = View.GONE
            }
        }
    }

    /**
     * Created on first use, which is the `initData` call in `onCreate` after `super.onCreate`.
     */
    val repository: LiveCenterRepository by lazy {
        LiveCenterRepository(this)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        //调用状态栏高度布局额
        setStatusBarHeight()

        val titles = mutableListOf<Title>()
        titles.add(Title("日榜"))
        titles.add(Title("周榜"))
        titles.add(Title("月榜"))
        titles.add(Title("总榜"))
        // Tab 0 starts selected to match the initial `rankType` of "day".
        titles[0].sel = true
        findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
            getLinearHorizontal()
        findViewById<RecyclerView>(R.id.rv_tab).adapter =
            TabAdapter(titles, object : TabAdapter.ItemClickListener {
                override fun onClick(pos: Int) {
                    // An empty string selects the all-time ranking; any other position leaves
                    // `rankType` unchanged.
                    when (pos) {
                        0 -> rankType = "day"
                        1 -> rankType = "week"
                        2 -> rankType = "month"
                        3 -> rankType = ""
                    }
                    for (title in titles) {
                        title.sel = false
                    }
                    titles[pos].sel = true
                    findViewById<RecyclerView>(R.id.rv_tab).adapter?.notifyDataSetChanged()
                    // The paging state is reset and the list cleared before `initData`, so the new
                    // tab starts at page 1 and no rows from the old tab stay on screen.
                    page = 1
                    lastItemCount = -1
                    items.clear()
                    findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                    initData()
                }
            })

        findViewById<RecyclerView>(R.id.rv_tab).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 24dp of spacing to the right of every tab.
                outRect.right = MiscUtils.dpToPx(this@ContributionRankActivity, 24f)
            }
        })

        findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            getLinearVertical()
        findViewById<RecyclerView>(R.id.rv_list).adapter =
            ContributionRankAdapter(items, object : ContributionRankAdapter.RankClickListener {
                override fun onClick(pos: Int) {
                    // The dialog opens for the clicked row's user with an empty initial remark.
                    val dialog = ModifyRemarkDialog(this@ContributionRankActivity, items[pos].userid,"")
                    dialog.listener = object : InputDialogCallback{
                        override fun onInput(userId: String, remark: String) {
                            val presenter = RemarkPresenter(this@ContributionRankActivity,object : ResponseCallback{
                                // A success result applies the remark, while the failure
                                // callback below shows the failure toast and changes nothing.
                                override fun onSuccess(result: ResponseResult) {
                                    // `pos` is the position captured when the row was clicked; on
                                    // success only that row's nickname is changed and redrawn.
                                    items[pos].setNickname(remark)
                                    findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyItemChanged(pos)
                                    showToastShort("修改成功！")
                                }

                                override fun onFailure(result: ResponseResult) {
                                    showToastShort("修改失败！")

                                }
                            })
                            // The dialog closes before the request is sent, so the result is
                            // reported only by toast.
                            dialog.dismiss()
                            presenter.addUserMark(userId,remark)
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    }
                    dialog.show()
                }
            })
        findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //获取最后一个完全显示的ItemPosition
                val manager =
                    findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
                // With integer division, 10 items give a threshold of 5, so the next page loads
                // once position 6 or later is fully visible. With no visible item the position is
                // -1 and never passes the threshold.
                val lastItemPosition = manager.findLastCompletelyVisibleItemPosition()
                val itemCount = manager.itemCount


                // itemcount是不断增加的如果没有到达底部监听会继续获取数据
                if (lastItemPosition > itemCount / 2) {
                    // lastItemCount records the item count that last triggered a load, so repeated
                    // scroll-state changes at the same count request the next page only once. It
                    // is reset when the tab changes.
                    if (lastItemCount != itemCount) { //设置一个标志，当这次数据加载过了，就不在加载
                        // For example, at 10 items page 2 is requested once, and later scroll
                        // events at 10 items do nothing until more rows arrive. If a page comes
                        // back empty, the count stays the same and no further page is requested.
                        lastItemCount = itemCount

                        page++
                        initData()

                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a transparent status bar with light icons and a light-grey navigation bar.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8).init()
        // The first load uses the defaults: page 1 of the daily ranking.
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_contribution_rank
    }
}
