/*
 * Lists blacklist entries loaded for a user number and reloads them on pull-to-refresh. initViews
 * configures the refresh header, then initData builds the list and adapter and starts the first
 * load, then initListeners wires pull-to-refresh to the same loadData. Each load replaces the list
 * contents, switches between the list and the empty view, and ends a running refresh. Removal
 * events go to the listener passed in, which is handed to the adapter.
 */
package com.landelia.doulan.kotlin.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.BlackListByLevelAdapter
import com.landelia.doulan.bean.BlackListByLevel
import com.landelia.doulan.kotlin.repository.BlackListRepository
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.fragment_live_kick_out.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveKickOutFragment(
    var onRemoveListener: BlackListByLevelAdapter.BlackListRemoveListener
) : BaseFragment() {

    lateinit var list: MutableList<BlackListByLevel>
    lateinit var adapter: BlackListByLevelAdapter
    val repository by lazy { BlackListRepository(requireContext()) }

    /**
     * Keeps the user number in the fragment arguments rather than a field, so it is still there
     * when the system re-creates the fragment through the no-argument constructor.
     */
    constructor(userNumber: String, onRemoveListener: BlackListByLevelAdapter.BlackListRemoveListener) : this(onRemoveListener) {
        arguments = bundleOf("userNumber" to userNumber)
    }

    /**
     * The no-argument constructor, for re-creation, takes the user number from the arguments and a
     * default listener.
     */
    constructor() : this(BlackListByLevelAdapter.BlackListRemoveListener())

    /**
     * Read from the arguments on every access, with an empty-string fallback when none was set.
     */
    val userNumber: String get() = arguments?.getString("userNumber") ?: ""

    private fun loadData() {
        scope.launch(Dispatchers.Main) {
            // Runs on the main dispatcher, so the view updates after this suspend call need no
            // thread switch.
            val response = repository.loadBlackListByLevel(userNumber, "1")
            // Refills the same list object the adapter holds instead of assigning a new one, so
            // notifyDataSetChanged shows the new data.
            list.clear()
            list.addAll(response.data)
            adapter.notifyDataSetChanged()
            if (list.size > 0) {
                recycler_view.visibility = View.VISIBLE
                no_data.visibility = View.GONE
            } else {
                recycler_view.visibility = View.GONE
                no_data.visibility = View.VISIBLE
            }
            // Only ends the refresh animation when a pull started it; the first load from initData
            // has none running.
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
        }
    }


    /**
     * Must run before loadData or the refresh listener can fire, because both use the lateinit
     * list and adapter assigned here.
     */
    fun initData() {
        list = arrayListOf()
        adapter = BlackListByLevelAdapter(2, list, onRemoveListener)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL  //设置为垂直布局，这也是默认的
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
        loadData()
    }

    override fun initAdapter() {}

    override fun initListeners() {
        refresh_layout.setOnRefreshListener { loadData() }
    }

    override fun initRefreshLayout() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(context))
        refresh_layout.setDragRate(1.0f)
    }

    /**
     * Order matters: the list and adapter exist before the first load, and pulls are only handled
     * once they do.
     */
    override fun initViews() {
        initRefreshLayout()
        initData()
        initListeners()
    }

    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_live_kick_out, null, false)
    }

    override fun onReset() {

    }
}
