/*
 * Shows a paged vertical list of PK pairings and opens the live room of either side when a side is
 * tapped. Each page from the repository is appended to pkList, which the adapter displays. It is
 * also appended to liveList, which gets one LiveItem per side of every pairing so that clicks can
 * find a room by user id. onResume and pull-to-refresh both start again from page 1, and the
 * scroll listener requests the next page once about half the list has been scrolled. Both click
 * handlers fetch the chosen user's live state first, then start WatchLiveActivity, start a login
 * or show a toast depending on the response code.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.adapter.LivePKAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.bean.LivePKResponse
import com.landelia.doulan.databinding.FragmentLivePkBinding
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.fragment_live_pk.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The no-argument constructor leaves height at 0, so the short-list sizing in loadData has an
 * effect only when the fragment is built through the height constructor.
 */
class LivePkFragment() : BaseFragment() {
    /**
     * 1-based page index sent to the server as a string; resetAndLoad puts it back to 1 and the
     * scroll listener adds one per request.
     */
    var page: Int = 1
    var pageSize: Int = 10
    /**
     * The same list object is handed to LivePKAdapter, so it must be changed in place and never
     * replaced; it holds only the pairings as the server returned them.
     */
    var pkList: MutableList<LivePKResponse.LivePK> = ArrayList()
    /**
     * Item count at the time of the last next-page request; while the count is unchanged the
     * scroll listener does not load again, so one scroll gesture cannot request the same page many
     * times.
     */
    var lastListSize: Int = 0
    /**
     * Gets two entries per pairing added to pkList, one for each side, keyed by the initiator
     * fields of the original and of the mirrored copy.
     */
    var liveList: MutableList<LiveItem> = ArrayList()
    /**
     * Only the left-side click handler reads or sets this, as a two-second guard against repeated
     * taps.
     */
    var isLoading = false
    /**
     * requireContext throws if the fragment is not attached, and the first access happens inside
     * the loadData coroutine.
     */
    val repository by lazy {
        HomeRepository(requireContext())
    }
    var height: Int = 0
    constructor(height : Int) : this(){
        this.height = height
    }


    /**
     * Only the root is returned; the rest of the class reaches views through the synthetic
     * rv_list, ll_empty and refresh_layout properties of this layout.
     */
    override fun inflateView(): View {
        val layoutBinding = FragmentLivePkBinding.inflate(inflater)
        return layoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onReset() {

    }

    override fun initAdapter() {


    }

    /**
     * initRefreshLayout also installs the adapter and layout manager, which loadData (adapter!!)
     * and the scroll listener (layoutManager!!) depend on.
     */
    override fun initViews() {
        initRefreshLayout()
        initListeners()
    }

    /**
     * Resetting lastListSize to 0 lets the scroll listener trigger paging again after the lists
     * are emptied.
     */
    fun resetAndLoad() {
        lastListSize = 0
        page = 1
        pkList.clear()
        liveList.clear()
        loadData()
    }

    /**
     * Because this runs on every resume, coming back from a live room rebuilds the list from page
     * 1.
     */
    override fun onResume() {
        super.onResume()
        resetAndLoad()
    }

    private fun loadData() {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.fetchLivePkByIds(page.toString(), pageSize.toString())
                // Any other code, or any exception, leaves both lists as they were and shows
                // nothing.
                if (response.code == "200") {
                    // list receives this page's pairings and then their mirrored copies, while
                    // pkList receives only the originals.
                    val list = mutableListOf<LivePKResponse.LivePK>()
                    list.addAll(response.data.list)
                    pkList.addAll(list)
                    //每条PK再以接收方作为发起方加入一次
                    val s = response.data.list.size
                    for (i in 0 until s) {
                        val livePK = LivePKResponse().LivePK()

                        livePK.jieshouren_showcover =response.data.list[i].faqiren_showcover
                        livePK.jieshouren_nickname =response.data.list[i].faqiren_nickname
                        livePK.jieshouren_userid =response.data.list[i].faqiren_userid
                        livePK.jieshouren_usernumber =response.data.list[i].faqiren_usernumber
                        livePK.jieshouren_value =response.data.list[i].faqiren_value

                        livePK.faqiren_showcover = response.data.list[i].jieshouren_showcover
                        livePK.faqiren_nickname =response.data.list[i].jieshouren_nickname
                        livePK.faqiren_userid =response.data.list[i].jieshouren_userid
                        livePK.faqiren_usernumber =response.data.list[i].jieshouren_usernumber
                        livePK.faqiren_value =response.data.list[i].jieshouren_value
                        list.add(livePK)
                    }
                    // Example: a page with pairings A-B and C-D gives list A-B, C-D, B-A, D-C, so
                    // liveList gains userids A, C, B and D, and the room number is taken from the
                    // user number.
                    for (i in 0 until list.size) {
                        val liveItem = LiveItem()
                        liveItem.usernumber = list[i].faqiren_usernumber
                        liveItem.roomnumber = list[i].faqiren_usernumber
                        liveItem.userid = list[i].faqiren_userid
                        liveItem.showcover = list[i].faqiren_showcover
                        liveList.add(liveItem)
                    }
                    // A full refresh is used because this path follows both a page append and a
                    // cleared reset.
                    rv_list.adapter!!.notifyDataSetChanged()
                    if (pkList.size == 0) {
                        ll_empty.visibility = View.VISIBLE
                    } else {
                        ll_empty.visibility = View.GONE
                    }

                    // With 1 or 2 pairings, or none, the list takes the height passed to the
                    // constructor; with 3 or more it fills its parent. Only the 1-2 case waits for
                    // the next layout pass through post.
                    if (pkList.size != 0 && pkList.size < 3) {
                        rv_list.post {
                            rv_list.layoutParams.height = this@LivePkFragment.height
                        }
                    } else if (pkList.size == 0){
                        rv_list.layoutParams.height = this@LivePkFragment.height
                    }  else{
                        rv_list.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }

                }

            } catch (e: Exception) {

            }
        }
    }

    override fun initListeners() {
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MiscUtils.logDebug("scroll", "$dy")
                val layoutManager = rv_list.layoutManager as LinearLayoutManager?
                //获取最后一个完全可见view的位置
                val lastVisibleItemPosition: Int = layoutManager!!.findLastCompletelyVisibleItemPosition()
                // Example: with 10 items the threshold is 10/2-1 = 4, so once item 4 is fully
                // visible and lastListSize is not 10, lastListSize becomes 10 and page 2 is
                // requested. If that page adds nothing, the count stays 10 and no further requests
                // follow.
                if (lastVisibleItemPosition >= layoutManager.getItemCount() / 2 - 1) {
                    if (lastListSize != layoutManager.getItemCount()) {
                        lastListSize = layoutManager.getItemCount()
                        page += 1
                        loadData()
                    }
                }
            }
        })

    }

    override fun initRefreshLayout() {
        // Pull-up loading is turned off because paging is driven by the scroll listener.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(context))
        refresh_layout.setOnRefreshListener {
            // The header closes after 500 ms whatever the reload returns.
            refresh_layout.finishRefresh(500)
            resetAndLoad()
            // Posts the string "hot_live" on the default EventBus for any subscriber to String
            // events.
            EventBus.getDefault().post("hot_live")

        }

        rv_list.adapter = LivePKAdapter(requireContext(), pkList, object : LivePKAdapter.PkClickListener {


            // Opens the room of the pairing's initiator, found by matching faqiren_userid against
            // liveList.
            override fun onLeftClick(position: Int) {
                try {
                    if (position < 0 || liveList.size < position) {
                        return
                    }

                    if (isLoading) {
                        return
                    }
                    isLoading = true
                    //2秒内不重复响应点击
                    rv_list.postDelayed({
                        isLoading = false
                    }, 2000L)

                    val size = liveList.size
                    if (size > 0) {
                        // The first liveList entry whose userid matches this PK's initiator and has
                        // no endtime starts a state request. Because of the mirroring in
                        // loadData, the same user can match more than once.
                        for (i in 0 until size) {
                            if (pkList[position].faqiren_userid == liveList[i].userid) {
                                if (MiscUtils.isEmpty(liveList[i].endtime)) {
                                    scope.launch(Dispatchers.Main) {
                                        try {

                                            // i is captured by the coroutine, so the response is
                                            // applied to the liveList entry that matched when the
                                            // tap happened.
                                            val response = repository.fetchLiveState(liveList[i].userid)
                                            if (response.code.equals("200")) {
                                                // reward_status is stored under this key, or an
                                                // empty string when data or the field is null.
                                                ConfigStore.instance.putMmkvString("fc_is_send_gift", response.data?.reward_status ?: "")
                                                liveList[i].selItem = true
                                                val intent = Intent(context, WatchLiveActivity::class.java)
                                                intent.putExtra("ROOMNUMBER", liveList[i].usernumber)
                                                // Only entries without an endtime are passed on.
                                                // Because liveList has both sides of every pairing,
                                                // the same user can appear in it more than once.
                                                val lives = arrayListOf<LiveItem>()
                                                for (item in liveList) {
                                                    if (MiscUtils.isEmpty(item.endtime)) {
                                                        lives.add(item)
                                                    }
                                                }
                                                // Only the left-side handler passes this liveType
                                                // value.
                                                intent.putExtra("liveType", "1002")
                                                intent.putExtra("liveList", lives)
                                                WatchLiveActivity.start(context, intent)
                                            } else if (response.code.equals("300")) {
                                                // A "300" code runs startWxLogin instead of opening
                                                // the room.
                                                this@LivePkFragment.startWxLogin()
                                            } else {
                                                ToastManager.getInstance(App.getInstance()).showToast(response.msg)
                                            }
                                        } catch (e: Exception) {

                                        }
                                    }
                                    break
                                }
                            }
                            if (i >= size - 1) break
                        }
                    }
                } catch (e: Exception) {

                }
            }

            // Does the same as onLeftClick but matches the receiver's jieshouren_userid, with no
            // tap guard, no position check and no liveType extra.
            override fun onRightClick(position: Int) {
                val size = liveList.size
                if (size > 0) {
                    for (i in 0 until size) {
                        if (pkList[position].jieshouren_userid == liveList[i].userid) {
                            if (MiscUtils.isEmpty(liveList[i].endtime)) {
                                // Starts at most one state request, because the loop breaks after
                                // the first matching user with no endtime.
                                scope.launch(Dispatchers.Main) {
                                    try {

                                        val response = repository.fetchLiveState(liveList[i].userid)
                                        if (response.code.equals("200")) {
                                            ConfigStore.instance.putMmkvString("fc_is_send_gift", response.data?.reward_status ?: "")
                                            liveList[i].selItem = true
                                            val intent = Intent(context, WatchLiveActivity::class.java)
                                            intent.putExtra("ROOMNUMBER", liveList[i].usernumber)
                                            val lives = arrayListOf<LiveItem>()
                                            for (item in liveList) {
                                                if (MiscUtils.isEmpty(item.endtime)) {
                                                    lives.add(item)
                                                }
                                            }
                                            intent.putExtra("liveList", lives)
                                            WatchLiveActivity.start(context, intent)
                                        } else if (response.code.equals("300")) {
                                            this@LivePkFragment.startWxLogin()
                                        } else {
                                            ToastManager.getInstance(App.getInstance()).showToast(response.msg)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                break
                            }
                        }
                        if (i >= size - 1) break
                    }
                }
            }
        })

        // A vertical layout manager, which the scroll listener casts back to LinearLayoutManager
        // to find the last fully visible position.
        rv_list.layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        rv_list.addItemDecoration(object : RecyclerView.ItemDecoration() {


            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state:
                RecyclerView.State
            ) {
                // Adds a 10 dp gap under every item, the last one included.
                outRect.bottom = MiscUtils.dpToPx(context, 10f)
            }
        })
    }
}
