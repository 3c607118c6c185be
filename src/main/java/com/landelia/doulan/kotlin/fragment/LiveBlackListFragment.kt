/*
 * Shows the level-3 blacklist for one user number in a pull-to-refresh list. initViews sets up the
 * refresh header, builds the adapter over a shared list and starts the first load, then wires
 * pull-to-refresh to the same load. loadData fetches from BlackListRepository on the main
 * dispatcher, refills the shared list in place, and swaps between the list and an empty-state
 * view.
 */
package com.landelia.doulan.kotlin.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.BlackListByLevelAdapter
import com.landelia.doulan.bean.BlackListByLevel
import com.landelia.doulan.kotlin.repository.BlackListRepository
import com.landelia.doulan.widget.view.AnimHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveBlackListFragment(
    var onRemoveListener: BlackListByLevelAdapter.BlackListRemoveListener
) : BaseFragment() {

    /**
     * The user number is stored in the arguments bundle so it is still there when the framework
     * re-creates the fragment.
     */
    constructor(userNumber: String, onRemoveListener: BlackListByLevelAdapter.BlackListRemoveListener) : this(onRemoveListener) {
        arguments = bundleOf("userNumber" to userNumber)
    }

    /**
     * No-argument constructor for the framework's re-creation: the user number comes back from the
     * arguments; the listener, which a Bundle can't hold, is a fresh one that reports nothing.
     */
    constructor() : this(BlackListByLevelAdapter.BlackListRemoveListener())

    /**
     * Empty string when there are no arguments or no "userNumber" entry.
     */
    val userNumber: String get() = arguments?.getString("userNumber") ?: ""

    /**
     * Created in initAdapter; loadData refills this same instance rather than replacing it, so it
     * must be set before any load runs.
     */
    lateinit var list: MutableList<BlackListByLevel>
    lateinit var adapter: BlackListByLevelAdapter
    /**
     * Lazy, so requireContext is first called at the first load, after the fragment is attached.
     */
    val repository by lazy { BlackListRepository(requireContext()) }

    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_live_black_list, null, false)
    }

    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initListeners()
    }

    override fun onReset() {

    }

    override fun initRefreshLayout() {
        // Load-more is off; pull-down refresh is the only gesture that reloads.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(AnimHeader(context))
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setDragRate(1.0f)
    }

    override fun initAdapter() {
        list = mutableListOf()
        // Level 3 here matches the "3" that loadData requests.
        adapter = BlackListByLevelAdapter(3, list, onRemoveListener)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        loadData()
    }

    override fun initListeners() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { loadData() }
    }

    private fun loadData() {
        scope.launch(Dispatchers.Main) {
            val response = repository.loadBlackListByLevel(userNumber, "3")
            // Clearing before adding replaces the old rows: five rows followed by an empty
            // response leaves zero rows and shows the no-data view.
            list.clear()
            list.addAll(response.data)
            adapter.notifyDataSetChanged()
            val size = list.size
            if (size > 0) {
                view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                view!!.findViewById<RelativeLayout>(R.id.no_data).visibility = View.GONE
            } else {
                view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                view!!.findViewById<RelativeLayout>(R.id.no_data).visibility = View.VISIBLE
            }
            // The first load from initAdapter is not started by a pull, so finishRefresh runs only
            // when a pull started the load.
            if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).isRefreshing()) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
        }
    }
}
