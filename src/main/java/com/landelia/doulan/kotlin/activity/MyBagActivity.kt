/*
 * Lists the user's bag of car items in a two-column grid with pull-to-refresh, and plays gift
 * animations in a LuxGiftView. initData builds one list shared with the adapter and starts the
 * first load. loadMyCarList fetches through CarRepository in a coroutine on the main dispatcher,
 * refills that list in place and switches between the grid and the empty view. The adapter
 * callback sends "use" to useCar, which reloads the list on success, and "discard" to the gift
 * view. The lifecycle methods forward pause, resume and destroy to the gift view.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.MyCarListAdapter
import com.landelia.doulan.callback.BagItemCallback
import com.landelia.doulan.kotlin.repository.CarRepository
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagCarItem
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.landelia.doulan.widget.view.SpaceItemDecoration
import com.landelia.doulan.widget.view.roomlux.LuxGiftView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyBagActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built on first use, so the repository receives the activity as context only after it exists.
     */
    val carRepository: CarRepository by lazy { CarRepository(this) }
    /**
     * The adapter holds this same list object, so loads clear and refill it instead of reassigning
     * it, then call notifyDataSetChanged.
     */
    lateinit var list: MutableList<MyBagCarItem>
    lateinit var adapter: MyCarListAdapter

    override fun setViewId(): Int {
        return R.layout.activity_my_bag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        list = mutableListOf()
        adapter = MyCarListAdapter(list, object : BagItemCallback {
            override fun onBagItemUse(item: MyBagCarItem) {
                useCar(item)
            }

            override fun onBagItemDiscard(item: MyBagCarItem) {
                // Discarding plays the item's gift in play_view using its giftid; if the layout
                // has no such view, nothing happens.
                val view = findViewById<LuxGiftView>(R.id.play_view);
                if (view != null) {
                    view.onGetGift(item.giftid, true);
                }
            }
        })
        val gridLayoutManager = GridLayoutManager(this, 2)
        // Decoration is added only when none is present, so running initData again does not stack
        // the 4dp spacing, which dpToPx converts to pixels.
        if (findViewById<RecyclerView>(R.id.recycler_view).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                SpaceItemDecoration(this, 0, MiscUtils.dpToPx(this, 4f), 0, 0)
            )
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        loadMyCarList()
    }

    override fun initView() {
        findViewById<MediumTextView>(R.id.tv_title).text = "我的背包"
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(AnimHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setDragRate(1.0F)
        findViewById<LuxGiftView>(R.id.play_view).initViews();
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        // 下拉刷新时重新加载列表
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // finishRefresh(2000) closes the header after two seconds; a "200" response closes it
            // sooner, and for any other code this delay is what ends it.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(2000)
            loadMyCarList()
        }
    }

    private fun finishActivity() {
        finish();
    }

    private fun loadMyCarList() {
        scope.launch(Dispatchers.Main) {
            val result = carRepository.loadMyCarList("1");
            // Only code "200" touches the UI; any other result leaves the old list and views as
            // they were and shows nothing.
            if (result.code == "200") {
                list.clear()
                list.addAll(result.data.list)
                adapter.notifyDataSetChanged()
                // A non-empty list shows the grid and hides no_data; an empty one does the
                // opposite.
                if (list.size > 0) {
                    findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.no_data).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.no_data).visibility = View.VISIBLE
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).isRefreshing()) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        }
    }

    private fun useCar(item: MyBagCarItem) {
        scope.launch(Dispatchers.Main) {
            // Using an item calls cancelCar with its giftid; on "200" the whole list is reloaded,
            // otherwise the server message is shown.
            val result = carRepository.cancelCar(item.giftid);
            if (result.code == "200") {
                loadMyCarList()
            } else {
                show(result.msg);
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The gift view is released when the screen is destroyed, and the null check skips layouts
        // without it.
        val view = findViewById<LuxGiftView>(R.id.play_view);
        if (view != null) {
            view.release();
        }
    }

    override fun onPause() {
        super.onPause()
        val view = findViewById<LuxGiftView>(R.id.play_view);
        if (view != null) {
            view.onPause();
        }
    }

    override fun onResume() {
        super.onResume()
        val view = findViewById<LuxGiftView>(R.id.play_view);
        if (view != null) {
            view.onResume();
        }
    }
}
