/*
 * Bottom dialog that loads effects from EffectRepository and shows them as swipeable pages of 12,
 * with a row of dots marking the current page. onCreate makes the coroutine scope, and
 * onViewCreated then runs initView, initEvent and initData in that order. initEvent creates the
 * lists and adapters before it calls loadEffects, which fills them in place and notifies both
 * adapters. The fragments and dotList lists stay parallel, with one entry per page, so a page
 * position indexes both. onDestroy cancels the scope.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.DotAdapter
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.bean.Dot
import com.landelia.doulan.kotlin.fragment.EffectFragment
import com.landelia.doulan.kotlin.repository.EffectRepository
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 特效
 */
class EffectDialog() : BaseDialogFragment(), View.OnClickListener {

    /** The context is not kept; the framework makes the dialog again through the no-argument constructor. */
    constructor(context: Context) : this()

    /**
     * Holds every loaded effect, which is cleared and refilled on each successful load.
     */
    lateinit var list: MutableList<EffectResponse.Data>
    /**
     * Holds one fragment per page, shared with ViewPagerAdapter by reference so adding to it and
     * notifying shows new pages.
     */
    lateinit var fragments: MutableList<EffectFragment>
    lateinit var adapter: ViewPagerAdapter
    lateinit var dotAdapter: DotAdapter
    lateinit var dotList: MutableList<Dot>

    /**
     * Lazy so requireContext runs only after the fragment is attached.
     */
    val repository by lazy {
        EffectRepository(requireContext())
    }

    private lateinit var scope: CoroutineScope;

    private fun loadEffects() {
        // A cancelled scope cannot launch again, so a new one replaces it.
        if (!scope.isActive) {
            scope = MainScope()
        }
        scope.launch {
            val result = runCatching {
                repository.loadEffects()
            }.getOrElse {
                return@launch
            }
            // Guards the UI updates, since the view may be gone or lists uninitialised when the
            // result arrives.
            runCatching {
                // Only the response code string "200" fills the pages; any other code leaves them
                // unchanged.
                if (result.code == "200") {
                    list.clear()
                    list.addAll(result.data)
                    val data = chunk(list, 12)
                    var viewPager = view!!.findViewById<ViewPager>(R.id.view_pager)
                    // Keeps every page alive so no fragment is destroyed while swiping.
                    viewPager.offscreenPageLimit = data.size
                    data.forEach {
                        val fragment = EffectFragment(it)
                        fragments.add(fragment)

                        val dot = Dot()
                        dotList.add(dot)
                    }
                    // Highlights the first dot to match the pager's starting page.
                    dotAdapter.selectPosition(0)
                    dotAdapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * Splits the list into consecutive pages of at most size items and returns an empty list for
     * null, empty or non-positive size.
     */
    fun <T> chunk(list: List<T>?, size: Int): List<List<T>> {
        var result = mutableListOf<List<T>>()
        //健壮性验证
        if (null == list || list.isEmpty() || size <= 0) {
            return result
        }
        // A list that fits in one page is returned as its single page.
        if (list.size <= size) {
            result.add(list)
            return result
        }
        //计算划分成份数
        var bash = if (list.size % size == 0) list.size / size else list.size / size + 1
        if (bash > 0) {
            for (position in 0 until bash) {
                var subList = if (position < bash - 1) {
                    list.subList(position * size, (position + 1) * size)
                } else {
                    list.subList(position * size, list.size)
                }
                result.add(subList)
            }
        }

        return result
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the empty area outside the panel closes the dialog.
            R.id.dialog_empty -> dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope = MainScope()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.activity_effect, container, false);
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
        initData()
    }

    /**
     * Must run before initData, because the page listener below reads fragments and dotAdapter.
     */
    override fun initEvent() {
        list = mutableListOf()
        fragments = mutableListOf()
        adapter = ViewPagerAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = adapter

        dotList = mutableListOf()
        dotAdapter = DotAdapter(dotList)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL;
        requireView().findViewById<RecyclerView>(R.id.dot_recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.dot_recycler_view).adapter = dotAdapter

        loadEffects()
    }

    override fun initData() {
        requireView().findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
        requireView().findViewById<ViewPager>(R.id.view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Tells the newly shown page it is selected and moves the dot highlight to the
                    // same index.
                    fragments[position].onSelected()
                    dotAdapter.selectPosition(position)
                }
            })
    }

    override fun initView() {
    }

    override fun onRefresh() {
    }
}
