/*
 * Shows one user's blacklist entries in a pull-to-refresh list, with the data fetched from a
 * repository. initViews first configures the refresh header, then builds the adapter and starts
 * the first load, and only then attaches the refresh listener. Each load, whether initial or
 * pulled, refills the list the adapter shares, notifies it, switches between the list and the
 * empty view, and ends any refresh in progress.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_live_no_speek.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Building through this constructor alone sets no arguments, so userNumber reads as an empty
 * string.
 */
class LiveNoSpeekFragment(var onRemoveListener: BlackListByLevelAdapter.BlackListRemoveListener) : BaseFragment() {

    lateinit var list: MutableList<BlackListByLevel>
    lateinit var adapter: BlackListByLevelAdapter


    constructor(userNumber: String, onRemoveListener: BlackListByLevelAdapter.BlackListRemoveListener) : this(onRemoveListener) {
        arguments = bundleOf("userNumber" to userNumber)
    }

    /**
     * Android recreates fragments through a no-argument constructor; on that path userNumber comes
     * back from the arguments and the listener is a fresh default instance.
     */
    constructor() : this(BlackListByLevelAdapter.BlackListRemoveListener())

    val userNumber: String get() = arguments?.getString("userNumber") ?: ""

    /**
     * Lazy, so requireContext is first called on the first load, once the fragment is attached.
     */
    val repository by lazy { BlackListRepository(requireContext()) }


    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_live_no_speek, null, false)
    }

    override fun onReset() {

    }

    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initListeners()
    }

    override fun initRefreshLayout() {
        refresh_layout.setEnableLoadMore(false)

        //头部添加自定义样式,默认是官方的样式
        refresh_layout.setRefreshHeader(AnimHeader(context))

        refresh_layout.setDragRate(1.0f)
    }

    private fun onRefresh(it: RefreshLayout) {
        loadData()
    }


    override fun initAdapter() {
        // The adapter keeps this same list instance, so loadData clears and refills it in place
        // rather than reassigning it.
        list = mutableListOf()
        adapter = BlackListByLevelAdapter(1, list, onRemoveListener)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter

        // Runs before initListeners sets the refresh listener, so the first load is never
        // pull-triggered.
        loadData()
    }

    private fun loadData() {
        scope.launch(Dispatchers.Main) {
            val bean = repository.loadBlackListByLevel(userNumber, "2")
            list.clear()
            list.addAll(bean.data)
            adapter.notifyDataSetChanged()

            // An empty result hides the list and shows no_data instead.
            if (list.size > 0) {
                recycler_view.visibility = View.VISIBLE
                no_data.visibility = View.GONE
            } else {
                recycler_view.visibility = View.GONE
                no_data.visibility = View.VISIBLE
            }

            // Guarded because the initial load has no running refresh to finish.
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
        }
    }

    override fun initListeners() {
        refresh_layout.setOnRefreshListener {
            onRefresh(it)
        }
    }

}
