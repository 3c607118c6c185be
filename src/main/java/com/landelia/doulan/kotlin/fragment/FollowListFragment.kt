/*
 * Shows a paged two-column grid of followed live streams above a horizontal row of recommended
 * users, both loaded from HomeRepository in coroutines on the main dispatcher. initAdapter builds
 * both adapters and starts the first load of each list. The listeners set up afterwards reload
 * them on pull-to-refresh, on reaching the middle of the grid, or on the refresh button. Tapping
 * an item in either list asks for that user's live state: a "200" answer opens WatchLiveActivity
 * with a copy of the whole list, and any other answer opens the user detail launcher. Following a
 * recommended user reloads the recommendations and appends that user to the followed grid.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveAdapter
import com.landelia.doulan.adapter.RecommendAdapter
import com.landelia.doulan.callback.ClickCallback
import com.landelia.doulan.callback.PositionHandler
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.fragment_follow_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FollowListFragment : BaseFragment(), View.OnClickListener {

    lateinit var repository: HomeRepository
    lateinit var actionRepository: ActionRepository
    lateinit var list: MutableList<LiveItem>
    lateinit var adapter: LiveAdapter
    /**
     * Item count at the moment the last extra page was requested. The scroll listener compares
     * against it so that one threshold crossing loads only one page. A refresh resets it to 0.
     */
    var totalCount: Int = 0

    lateinit var recommendList: MutableList<LiveItem>
    lateinit var recommendAdapter: RecommendAdapter
    /**
     * Number of recommendations asked for in each fetchFollowers call.
     */
    var recommendCount: Int = 10

    /**
     * Countdown that ends the refresh button's spin. It is kept in a field so a second tap can
     * stop the previous countdown before starting a new one.
     */
    var timer: CountdownTimer? = null

    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_follow_list, null, false)
    }

    override fun initViews() {
        initAdapter()
        initRefreshLayout()
        initListeners()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every load and click handler uses these repositories, so they must exist before
        // initViews runs.
        repository = HomeRepository(context!!)
        actionRepository = ActionRepository(context!!)

    }

    override fun onReset() {
    }

    /**
     * One-based page for fetchLiveFollow. Page 1 replaces the grid's contents, and any higher page
     * appends to them.
     */
    var page = 1
    var pageSize = 20

    /**
     * On code "200", page 1 clears the list and redraws everything. Later pages append and signal
     * a change over the range from 0 to the new size. Any other code leaves the list as it was.
     */
    private fun loadFollowList() {
        scope.launch(Dispatchers.Main) {
            // Ends a running pull-to-refresh before the request, so the header does not wait on
            // the network.
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }

            val result = repository.fetchLiveFollow(page, pageSize)
            if (result.code.equals("200")) {
                if (page == 1) {
                    list.clear()
                }

                list.addAll(result.data.list)
                if (page == 1) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemRangeChanged(0, list.size)
                }
            }
        }
    }

    /**
     * Replaces the whole recommendation row on code "200" and hides the title when the result is
     * empty. Any other code leaves the row and title unchanged.
     */
    private fun loadSupposeList() {
        scope.launch(Dispatchers.Main) {
            val result = repository.fetchFollowers(recommendCount)
            if (result.code.equals("200")) {
                recommendList.clear()
                recommendList.addAll(result.data.list)
                recommendAdapter.notifyDataSetChanged()

                if (recommendList.size == 0) {
                    recommend_title.visibility = View.GONE
                } else {
                    recommend_title.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initAdapter() {
        list = mutableListOf()
        adapter = LiveAdapter(list, object : ClickCallback {
            override fun onClick(position: Int) {
                scope.launch(Dispatchers.Main) {
                    // The answer only decides the screen to open; the item is read again from list
                    // at the same position afterwards.
                    val event = repository.fetchLiveState(list[position].userid)
                    if (event.code.equals("200")) {
                        ConfigStore
                            .putMmkvString("fc_is_send_gift", event?.data?.reward_status?:"");
                        list[position].selItem = true
                        val intent = Intent(context, WatchLiveActivity::class.java)
                        intent.putExtra("ROOMNUMBER", list[position].usernumber)
                        // Copies into an ArrayList so the list matches an Intent extra overload.
                        // The items themselves are the same objects, including the one just marked
                        // selected.
                        val tempList = ArrayList<LiveItem>()
                        for (item in list) {
                            tempList.add(item)
                        }
                        intent.putExtra("liveList", tempList)
                        WatchLiveActivity.start(context, intent)
                    } else {
                        val intent = Intent()
                        intent.putExtra("USERID", list[position].userid)
                        intent.putExtra("THISCOVER", list[position].showcover)
                        ActivityRouter.getLauncher("UserDetailActivity1")
                            .launch(activity, intent)
                    }
                }
            }
        })
        // Two columns for the followed streams.
        val staggeredGridLayoutManager = GridLayoutManager(context, 2)
        recycler_view.layoutManager = staggeredGridLayoutManager
        recycler_view.adapter = adapter
        (recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        recommendList = mutableListOf()
        // Same live-state flow as the followed grid, but reading from recommendList.
        recommendAdapter = RecommendAdapter(recommendList, object : ClickCallback {
            override fun onClick(position: Int) {
                scope.launch(Dispatchers.Main) {
                    val event = repository.fetchLiveState(recommendList[position].userid)
                    if (event.code.equals("200")) {
                        ConfigStore
                            .putMmkvString("fc_is_send_gift", event?.data?.reward_status?:"");
                        recommendList[position].selItem = true
                        val intent = Intent(
                            context,
                            WatchLiveActivity::class.java
                        )
                        intent.putExtra("ROOMNUMBER", recommendList[position].usernumber)
                        val tempList = ArrayList<LiveItem>()
                        for (item in recommendList) {
                            tempList.add(item)
                        }
                        intent.putExtra("liveList", tempList)
                        WatchLiveActivity.start(context, intent)
                    } else {
                        val intent = Intent()
                        intent.putExtra("USERID", recommendList[position].userid)
                        intent.putExtra("THISCOVER", recommendList[position].showcover)
                        ActivityRouter.getLauncher("UserDetailActivity1")
                            .launch(activity, intent)
                    }
                }
            }
        })
        // Follow button on a recommendation.
        recommendAdapter.registerFollowListener(object: PositionHandler() {
            override fun onPosition(position: Int) {
                super.onPosition(position)
                // Without a user id, calls startWxLogin instead of following.
                if (hasUserId()) {
                    scope.launch(Dispatchers.Main) {
                        val result = actionRepository.loadSettings(recommendList[position].usernumber)
                        if (result.code.equals("200")) {
                            // This launch is only queued on the main dispatcher, so the next line
                            // still reads the old recommendList entry at position before the
                            // reload replaces it.
                            loadSupposeList()
                            list.add(recommendList[position])
                            adapter.notifyDataSetChanged()

                            // The 500 delay lets the grid lay out the appended item before the
                            // outer scroll view jumps to its bottom.
                            val handler = Handler()
                            handler.postDelayed({
                                scroll_view.fullScroll(NestedScrollView.FOCUS_DOWN);
                            }, 500)
                        } else {
                            showToast(result.msg)
                        }
                    }
                } else {
                    startWxLogin()
                }
            }
        })
        // Recommendations scroll sideways in a single row.
        val staggeredGridLayoutManagers = LinearLayoutManager(context)
        staggeredGridLayoutManagers.orientation = LinearLayoutManager.HORIZONTAL
        recommend_recycler_view.layoutManager = staggeredGridLayoutManagers
        recommend_recycler_view.adapter = recommendAdapter

        loadFollowList()
        loadSupposeList()
    }

    override fun initRefreshLayout() {
        // Load-more is disabled because paging comes from the grid's scroll listener.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(context))
        refresh_layout.setDragRate(1f)
    }

    override fun initListeners() {
        refresh_layout.setOnRefreshListener {
            // Closes the header after 2000 regardless of whether the loads have finished.
            refresh_layout.finishRefresh(2000)
            // Resets paging so the next follow load replaces the list and the scroll threshold can
            // fire again.
            page = 1
            totalCount = 0
            loadFollowList()
            loadSupposeList()
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MiscUtils.logDebug("scroll", "$dy")
                // Example: with 20 items the threshold is 20/2-1 = 9. Once position 9 is fully
                // visible and totalCount is not 20, totalCount becomes 20 and page 2 is requested.
                // Further scrolling triggers nothing until the item count changes, for example to
                // 40, which moves the threshold to 19.
                val manager = recycler_view.layoutManager as GridLayoutManager
                // load the next page once the last fully visible item reaches the middle of the list
                if (manager.findLastCompletelyVisibleItemPosition() >= manager.itemCount / 2 - 1
                    && totalCount != manager.itemCount
                ) {
                    totalCount = manager.itemCount
                    page++
                    loadFollowList()
                }
            }
        })

        refresh_btn.setOnClickListener(this)
    }

    /**
     * Only the refresh button is handled. It spins and reloads the recommendations, but not the
     * followed grid.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.refresh_btn -> {
                val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.activity_ratation_anim)
                rotateAnimation.interpolator = LinearInterpolator() // 不停顿
                refresh_btn.startAnimation(rotateAnimation)
                // Stops any earlier countdown so repeated taps leave only one running.
                timer?.stopTimer()
                timer = CountdownTimer(1000, object : CountdownTimer.OnTimerListener() {
                    override fun onTimer() {
                        timer?.stopTimer()
                        // onTimer is not assumed to run on the main thread, so the view work and
                        // reload are posted to the UI thread.
                        activity?.runOnUiThread {
                            refresh_btn.clearAnimation()
                            loadSupposeList()
                        }
                    }
                })
                timer?.start()
            }
        }
    }
}
