/*
 * Shows a paged "contribution" list for the cached user, loaded through FollowPresenter and
 * delivered back through PersonalCallback. BaseFragment.onResume calls initViews, which sets up
 * the refresh header, then the presenter and adapter (loading page 1), then the listeners.
 * Pull-to-refresh and report results restart from page 1, and scrolling past half the list
 * requests the next page. onPersonalList replaces items for page 1 and appends for later pages.
 */
package com.landelia.doulan.kotlin.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.callback.PairCallback
import com.landelia.doulan.callback.PersonalCallback
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalListAdapter
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListItem
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.presenter.FollowPresenter
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.fragment_contribution.*

class ContributionFragment:BaseFragment(), PersonalCallback {

    // Assigned in initAdapter; any loadPage call before that throws because the property is still
    // uninitialised.
    lateinit var presenter:FollowPresenter

    // Item count at which the last scroll-triggered load fired; reset to 0 whenever paging
    // restarts, so the next threshold crossing loads again.
    var totalCount = 0

    var adapter : PersonalListAdapter?=null

    var page =1

    // The list handed to the adapter; notifyDataSetChanged is called after each mutation.
    var items = ArrayList<PersonalListItem>()

    override fun initRefreshLayout() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(context))
        refresh_layout.setDragRate(1f)
    }

    override fun initAdapter() {
        presenter = FollowPresenter(activity,this)
        MiscUtils.logDebug("hhhh", "贡献111")
        adapter = PersonalListAdapter(context,items)
        adapter?.setQueryHelper(UserQueryHelper(activity?.application))
        adapter?.setActionListener(object : PairCallback {
            override fun onPairResult(userNumber: String, userId: String) {
                // Unfollows using the number and id that the adapter reports for the tapped row.
                presenter.unfollowUser(userNumber,userId)
            }
        })
        adapter?.setMode(2)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
        MiscUtils.logDebug("hhhh", "贡献222")
        // Page 1 makes the first response replace items and set the empty-layout visibility.
        page = 1
        loadPage()
        MiscUtils.logDebug("hhhh", "贡献333")
    }

    override fun initListeners() {
        refresh_layout.setOnRefreshListener {
            refresh_layout.finishRefresh(2000)
            page = 1
            totalCount = 0
            loadPage()
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MiscUtils.logDebug("scroll",dy.toString())
                val layoutManager = recycler_view.layoutManager as LinearLayoutManager
                // load the next page once half of the list is visible, at most once per item count
                if (layoutManager.findLastCompletelyVisibleItemPosition()>=(layoutManager.itemCount/2-1)) {
                    // With 20 items the threshold is position 9; reaching it sets totalCount to 20
                    // and loads page 2, and later scrolls do nothing until the item count changes.
                    // With 0 items, totalCount 0 equals the count, so no load occurs.
                    if (totalCount!=layoutManager.itemCount) {
                        totalCount = layoutManager.itemCount
                        page++
                        loadPage()
                    }
                }
            }
        })
    }

    private fun loadPage() {
        // The page number is sent as a string, along with the user id from BaseFragment.user.
        presenter.loadFollowers(user.user_info.userid,"contribution",page.toString())
    }

    override fun initViews() {
        initRefreshLayout()
        // initAdapter must run before initListeners, because the listeners call loadPage, which
        // needs the presenter that initAdapter creates.
        initAdapter()
        initListeners()
    }

    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_contribution,null,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPersonalList(response: PersonalListResponse) {
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh()
        }
        // Only page 1 toggles between the empty layout and the list; later pages append without
        // changing visibility.
        if (page == 1) {
            items.clear()
            items.addAll(response.data.list)
            if (items.size>0) {
                empty_layout.visibility = View.GONE
                recycler_view.visibility = View.VISIBLE
            } else {
                empty_layout.visibility = View.VISIBLE
                recycler_view.visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()
        } else {
            items.addAll(response.data.list)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onFollowResult(response: ResponseResult) {

    }

    override fun onBlockResult(response: ResponseResult) {
        MiscUtils.showErrorToast(context,response.msg)
    }

    override fun onReportResult(response: ResponseResult) {
        MiscUtils.showErrorToast(context,response.msg)
        // After a report, the list is reloaded from the first page so it reflects the change.
        page = 1
        totalCount = 0
        loadPage()
    }

    // Only stops the refresh animation; the list data is left as it is.
    override fun onPersonalRefresh() {
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh()
        }
    }

    override fun onUnfollowResult(response: ResponseResult) {

    }

    override fun onReset() {
    }
}
