/*
 * Shows a list of dynamic items in a RecyclerView, first from the locally cached items and then
 * from what DynamicApi returns. Requests go out through requestData, which every filter method
 * calls. Results come back as EventBus events on the main thread rather than as return values. The
 * fragment subscribes to three event types: a page of results, a changed item, and a comment or
 * deletion event. onInitViews must run before any filter call, because requestData dereferences
 * presenter, which is only created there.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landelia.commonbase.dialog.LoadingDialog
import com.landelia.commonbase.fragment.base.BaseFragment
import com.landelia.doulan.R
import com.landelia.doulan.application.AppService
import com.landelia.doulan.callback.ClickCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicAdapter
import com.landelia.doulan.newpro.module.dynamic.cache.DynamicCache
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentEvent
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.activity.share.ShareRoomNewActivity
import kotlinx.android.synthetic.main.fragment_k_dynamic.*
import lib.recyclerview.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KDynamicFragment : BaseFragment() {
    lateinit var mProgressDialog: LoadingDialog

    var adapter: DynamicAdapter? = null
    /**
     * Item count at which the scroll listener last asked for more. Resetting it to 0 lets the next
     * scroll fire again.
     */
    var lastItemCount: Int = 0

    var presenter: DynamicApi? = null
    var totalPage = 0

    private val FIRST_PAGE = 1
    var currentPage = 1
    /**
     * Filter code sent with each request: "0" from filterAll, "1" from filterHot, "2" from
     * filterFollow.
     */
    var dynamicType: String = "0"

    /**
     * Handed to the adapter at creation, then read by the click callback and the item decoration,
     * and searched and edited by the comment event handler.
     */
    var items = ArrayList<DynamicItem>()

    fun filterFollow(){
        dynamicType = "2"
        requestData()
    }

    fun filterAll(){
        dynamicType = "0"
        requestData()
    }

    fun filterHot(){
        dynamicType = "1"
        requestData()
    }

    /**
     * Starts again from the first page with the current dynamicType. The results arrive later
     * through onResultList(DynamicResponse).
     */
    fun requestData() {
        currentPage = FIRST_PAGE
        lastItemCount = 0
        presenter!!.loadFollowVideos(UserCache.getInstance().cache.user_info.userid,dynamicType)
    }

    fun loadMore() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super so events posted while the views are built are not missed.
        // onDestroy unregisters to end delivery to this fragment.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onFindView(savedInstanceState: Bundle?) {
    }

    override fun afterOnCreate(savedInstanceState: Bundle?) {
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        if (presenter == null) {
            presenter = DynamicApi(activity?.application)
        }
        // Cached items fill the list at once, before the network request sent at the end of this
        // method returns.
        val localCache = DynamicCache.getInstance().cache
        if (localCache != null && localCache.size > 0) {
            items.addAll(localCache)
        }
        adapter = DynamicAdapter(context, items, object : ClickCallback {
            override fun onClick(position: Int) {
                // Sharing needs a signed-in user, so a click without a user id opens the WeChat
                // login instead.
                if (this@KDynamicFragment.hasUserId()) {
                    var intent = Intent(context, ShareRoomNewActivity::class.java)
                    intent.putExtra("SHARETITLE", "来自" + items[position].nickname + "的动态")
                    intent.putExtra("SHAREURL", AppService.configData.list.h5_share.download_address)
                    intent.putExtra("SHAREDES", items[position].title)
                    // Only the first image is used as the share picture, so an item with no images
                    // is shared without a picture (an empty one, as the share screen needs the extra).
                    intent.putExtra("SHAREPIC", if (items[position].imgs.isNotEmpty()) ApiUrls.getFullImageUrl(items[position].imgs[0]) else "")
                    startActivity(intent)
                } else {
                    this@KDynamicFragment.startWxLogin()
                }
            }
        })
        this.adapter?.setActions(presenter)
        rv_list.adapter = adapter
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // Only the last row gets 59dp of bottom space, keeping it clear of whatever covers
                // the bottom of the screen.
                if (childAdapterPosition == items.size - 1) {
                    outRect.bottom = MiscUtils.dpToPx(context, 59F)
                }
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
            }
        }
        // The guard stops a repeated onInitViews from stacking a second decoration, which would
        // add the bottom space twice.
        if (rv_list.itemDecorationCount == 0)
            rv_list.addItemDecoration(itemDecoration)
        val manager = LinearLayoutManager(context)
        rv_list.layoutManager = manager
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultList(response: DynamicResponse) {
        totalPage = response.data.total_page
        // currentPage and FIRST_PAGE are both passed, so the adapter can tell whether this result
        // is the first page.
        adapter!!.setPageData(response.data.data, currentPage, FIRST_PAGE)
        // The empty view follows the adapter's own list after the page is applied, not the size of
        // this response.
        val size = adapter!!.datas.size
        if (size == 0) {
            no_data.visibility = View.VISIBLE
        } else {
            no_data.visibility = View.GONE
        }

    }

    override fun onSetContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_k_dynamic)
    }

    override fun onSetListener(savedInstanceState: Bundle?) {
        super.onSetListener(savedInstanceState)
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val localLayoutManager = rv_list.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition = localLayoutManager.findLastCompletelyVisibleItemPosition()
                // Load more once the list is scrolled past its middle, at most once per item count
                if (lastCompletelyVisibleItemPosition >= localLayoutManager.itemCount / 2 - 1 &&
                        lastItemCount != localLayoutManager.itemCount) {
                    // For example, with 20 items the listener fires once the last fully visible
                    // position reaches 9. Storing 20 blocks further calls until the item count
                    // changes.
                    lastItemCount = localLayoutManager.itemCount
                    loadMore()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultList(item: DynamicItem?) {
        // An item changed elsewhere. The whole list is redrawn because the event does not carry a
        // position.
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultList(item: DynamicCommentEvent?) {
        if (item != null) {
            // A negative count means the event carries no comment change, so the count is left as
            // it is.
            if (item.count >= 0) {
                adapter!!.updateCommentCount(item.count)
            }
            // A non-empty photoId means that item was deleted. The delete dialog is closed and the
            // first matching item is removed from the list.
            if (!TextUtils.isEmpty(item.photoId)) {
                adapter!!.dismissDeleteDialog()
                // On an empty list this range is 0..-1, which is empty, so nothing runs.
                for (index in 0..items.size - 1) {
                    if (item.photoId == items[index].photoid) {
                        items.removeAt(index)
                        adapter!!.notifyDataSetChanged()
                        // Breaking right after removeAt keeps the loop from reading indices that
                        // shifted or went past the end.
                        break
                    }
                }
            }
        }
    }
}
