/*
 * Shows one of three paged lists, picked by the "type" argument. Type "1" loads signings into
 * signList. Types "2" and "3" both fill liveList and use FamilyLiveAdapter, but each calls a
 * different repository fetch. initViews runs loading first, then sets the column titles, adapter
 * and layout manager, then attaches the refresh and scroll listeners. The page, totalItems and
 * both lists are shared state: refresh resets them, scrolling advances them, and loadData either
 * starts the list over or appends to it. Each successful answer also rewrites the header counts,
 * with the number shown in blue.
 */
package com.landelia.doulan.kotlin.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.FamilyLiveAdapter
import com.landelia.doulan.adapter.FamilyTodaySignAdapter
import com.landelia.doulan.bean.FamilyLiveResponse
import com.landelia.doulan.bean.FamilySignResponse
import com.landelia.doulan.databinding.FragmentFymilyInvitationAllDetailsBinding
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.lihang.ShadowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A type other than "1", "2" or "3", including the empty default, sets no titles or adapter, and
 * loadData fetches nothing.
 */
class FamilyAllDetailsFragment() : BaseFragment() {

    /**
     * The type is kept in the arguments, so a page the framework re-creates with the no-argument
     * constructor shows the same list.
     */
    constructor(type: String) : this() {
        arguments = bundleOf("type" to type)
    }

    /**
     * requireContext fails before the fragment is attached, so the repository is only created on
     * first use, inside loadData's coroutine.
     */
    val repository: MyWalletRepository by lazy { MyWalletRepository(requireContext()) }

    val listType: String get() = arguments?.getString("type") ?: ""
    /**
     * The item count when the last next-page load was triggered. The scroll check uses it so it
     * fires only once for each new list length.
     */
    var totalItems = 0
    /**
     * One-based page number. It is sent to the repository as a string, together with pageSize.
     */
    var page = 1
    var pageSize = 15

    lateinit var binding: FragmentFymilyInvitationAllDetailsBinding

    /**
     * The adapter holds this same list object. loadData changes it in place and then calls
     * notifyDataSetChanged, so it must never be reassigned.
     */
    var signList = mutableListOf<FamilySignResponse.FamilySign>()

    /**
     * Types "2" and "3" share this list, since each fragment shows only one type.
     */
    var liveList = mutableListOf<FamilyLiveResponse.FamilyLive>()

    override fun onReset() {}

    /**
     * The load starts here, before initRefreshLayout installs the adapter. The answer's
     * notifyDataSetChanged uses a safe call for that reason.
     */
    override fun initAdapter() {
        loadData()
    }

    override fun initListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_layout).setOnRefreshListener {
            // The list starts over from the first page, so the pages the scroll check loads again
            // replace what was shown instead of being added twice.
            page = 1
            totalItems = 0
            loadData()
            // This closes the header after a fixed 2000 ms delay, whenever the load itself
            // finishes.
            requireView().findViewById<SmartRefreshLayout>(R.id.sr_layout).finishRefresh(2000)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MiscUtils.logDebug("scroll", "" + dy)
                val manager = requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
                // Load the next page once the last item is fully visible
                if (manager.findLastCompletelyVisibleItemPosition() >= manager.itemCount - 1 && totalItems != manager.itemCount) {
                    totalItems = manager.itemCount
                    page += 1
                    loadData()
                }
            }
        })
    }

    override fun initRefreshLayout() {

        // Type "1" hides the third column and the profit line. Types "2" and "3" show all four
        // titles.
        if (listType == "1") {
            requireView().findViewById<TextView>(R.id.tv_title1).text = "签约时间"
            requireView().findViewById<TextView>(R.id.tv_title2).text = "主播昵称"
            requireView().findViewById<TextView>(R.id.tv_title4).text = "主播抖蓝号"
            requireView().findViewById<TextView>(R.id.tv_title3).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_invitation_profit).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = FamilyTodaySignAdapter(signList)
        } else if (listType == "2") {
            requireView().findViewById<TextView>(R.id.tv_title1).text = "主播昵称"
            requireView().findViewById<TextView>(R.id.tv_title2).text = "主播抖蓝号"
            requireView().findViewById<TextView>(R.id.tv_title3).text = "状态"
            requireView().findViewById<TextView>(R.id.tv_title4).text = "详情"
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = FamilyLiveAdapter(liveList, "1")
        } else if (listType == "3") {
            requireView().findViewById<TextView>(R.id.tv_title1).text = "主播昵称"
            requireView().findViewById<TextView>(R.id.tv_title2).text = "主播抖蓝号"
            requireView().findViewById<TextView>(R.id.tv_title3).text = "状态"
            requireView().findViewById<TextView>(R.id.tv_title4).text = "详情"
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = FamilyLiveAdapter(liveList, "2")
        }
        // Footer load-more is off, because the scroll listener handles paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_layout).setRefreshHeader(AnimHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_layout).setDragRate(1.0f)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = manager
    }

    /**
     * loadData needs no views before it launches. The listeners need the adapter and layout
     * manager already set up.
     */
    override fun initViews() {
        initAdapter()
        initRefreshLayout()
        initListeners()
    }

    override fun inflateView(): View {
        binding = FragmentFymilyInvitationAllDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * firstPage is read when the call is made. The request itself reads page inside the coroutine.
     */
    fun loadData()  {
        val firstPage = page == 1
        // Bound to the view, which every answer below writes into, so a page still loading when
        // the view goes is dropped.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (listType == "1") {
                val response = repository.fetchFamilySign(page.toString(), pageSize.toString())
                if (response.code == "200") {
                    // The first page starts the list over; later pages are appended, so the list
                    // holds every page loaded since.
                    if (firstPage) signList.clear()
                    signList.addAll(response.data.list)
                    // The empty view follows the whole accumulated list, not just this page. So a
                    // later empty page keeps the rows already shown.
                    if (signList.size == 0) {
                        requireView().findViewById<ShadowLayout>(R.id.sl_layout).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ShadowLayout>(R.id.sl_layout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                    }
                    // The prefix is 7 characters long, so the span starts at index 7. Example:
                    // total_count "12" colours indices 7 to 9, which are exactly the digits.
                    val builder =  SpannableStringBuilder("今日签约主播：${response.data.total_count}人")
                    val blueSpan = ForegroundColorSpan(Color.parseColor("#5F91FF"))
                    builder.setSpan(blueSpan, 7, 7+response.data.total_count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.tv_people_count).text = builder
                    requireView().findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                } else {
                    // On a failed code the list and header stay as they were, but page has already
                    // moved on.
                    showToast(response.msg)
                }
            } else if (listType == "2") {
                val response = repository.fetchFamilyLiveDetail(page.toString(), pageSize.toString())
                if (response.code == "200") {
                    if (firstPage) liveList.clear()
                    liveList.addAll(response.data.list)

                    if (liveList.size == 0) {
                        requireView().findViewById<ShadowLayout>(R.id.sl_layout).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ShadowLayout>(R.id.sl_layout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                    }
                    // This prefix is 5 characters long, so the count starts at index 5.
                    val builder =  SpannableStringBuilder("今日开播：${response.data.total_count}人")
                    val blueSpan = ForegroundColorSpan(Color.parseColor("#5F91FF"))
                    builder.setSpan(blueSpan, 5, 5+response.data.total_count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.tv_people_count).text = builder
                    // Only type "2" fills the profit line; type "1" hides it. The 7-character
                    // prefix puts total_profit at index 7, and the same span colours it.
                    val builder1 =  SpannableStringBuilder("今日家族收益：${response.data.total_profit}元")
                    builder1.setSpan(blueSpan, 7, 7+response.data.total_profit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.tv_invitation_profit).text = builder1
                    requireView().findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                } else {
                    showToast(response.msg)
                }
            } else if (listType == "3") {
                // Type "3" uses another fetch and shows an overall count, but shares type "2"'s
                // list handling.
                val response = repository.fetchFamilyLive(page.toString(), pageSize.toString())
                if (response.code == "200") {
                    if (firstPage) liveList.clear()
                    liveList.addAll(response.data.list)

                    if (liveList.size == 0) {
                        requireView().findViewById<ShadowLayout>(R.id.sl_layout).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ShadowLayout>(R.id.sl_layout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                    }
                    val builder =  SpannableStringBuilder("全部主播：${response.data.total_count}人")

                    builder.setSpan(ForegroundColorSpan(Color.parseColor("#5F91FF")), 5, 5+response.data.total_count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.tv_people_count).text = builder
                    requireView().findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                } else {
                    showToast(response.msg)
                }
            }
        }
    }

}
