/*
 * Shows a paged list of invitation profit rows with pull-to-refresh, paging driven by scrolling, a
 * transfer action on each row, and two summary lines with coloured numbers. initViews sets up the
 * refresh header and RecyclerView, then loads page 1, then wires the listeners. The adapter is
 * built over the shared userProfits list, and loadData appends each page to that list. Paging
 * state lives in page and lastListCount; a refresh and a successful transfer both reset them and
 * clear the list before reloading.
 */
package com.landelia.doulan.kotlin.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.adapter.InvitationProfitDetailsAdapter
import com.landelia.doulan.bean.InvitationProfitResponse
import com.landelia.doulan.databinding.FragmentInvitationProfitDetailsBinding
import com.landelia.doulan.dialog.InvitationProfitTransferDialog
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader

import kotlinx.android.synthetic.main.fragment_invitation_profit_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type is sent with each profit request, and "1" also switches the summary labels to today's
 * figures instead of cumulative ones.
 */
class InvitationDetailsFragment(var type: String = "1") : BaseFragment() {
    lateinit var binding: FragmentInvitationProfitDetailsBinding
    /**
     * Built on first use through requireContext, so it must first be touched while the fragment is
     * attached; loadData is its first caller.
     */
    val repository: MyWalletRepository by lazy {
        MyWalletRepository(requireContext())
    }
    override fun initListeners() {}

    /**
     * Order matters: initRefreshLayout installs the adapter, initAdapter starts the first load,
     * and initEvent casts rv_list.adapter, which would throw if no adapter were set yet.
     */
    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initEvent()
    }

    override fun inflateView(): View {
       binding = FragmentInvitationProfitDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    private var page = 1
    private var pageSize = 15

    /**
     * Item count at the last scroll-triggered load; another page is requested only when the count
     * has changed, so once a page adds no rows, scrolling stops asking for more.
     */
    var lastListCount = 0

    @SuppressLint("SetTextI18n")
    fun loadData() {
        scope.launch(Dispatchers.Main) {
            // both types are loaded through the same request
            if (type == "1") {
            } else if (type == "2") {
            }
            val result: InvitationProfitResponse =
                repository.fetchInvitationProfit(type, page.toString(), pageSize.toString())
            if (result.code == "200") {
                // Appends rather than replaces; callers that want a fresh list clear userProfits
                // and set page to 1 before calling.
                userProfits.addAll(result.data.list)
                // Checked after appending, so the empty view shows only when no loaded page has
                // produced any rows.
                if (userProfits.size == 0) {
                    ll_empty.visibility = View.VISIBLE
                } else {
                    sl_layout.visibility = View.VISIBLE
                    ll_empty.visibility = View.GONE
                }
                rv_list.adapter?.notifyDataSetChanged()

                //添加不同颜色
                var peopleLabel = "累计邀请："
                var profitLabel = "累计收益："
                if (type == "1") {
                    peopleLabel = "今日邀请："
                    profitLabel = "今日收益："
                }
                // Both labels are five characters long, so offset 5 starts right after the label;
                // e.g. "今日邀请：" + "12" + "人" colours characters 5 to 7, only the number, leaving
                // the unit uncoloured.
                val builder = SpannableStringBuilder(peopleLabel + result.data.invite_total_people + "人")
                val span = ForegroundColorSpan(Color.parseColor("#5F91FF"))
                builder.setSpan(span, 5, result.data.invite_total_people.length + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_people_count.text = builder

                val builder1 = SpannableStringBuilder(profitLabel + result.data.invite_total_profit + "元")
                // The same span instance is set again here, colouring the profit amount the same
                // way.
                builder1.setSpan(span, 5, result.data.invite_total_profit.length + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_invitation_profit.text = builder1

            } else {
                // Any code other than "200" shows the server message and leaves the list and
                // paging state unchanged.
                showToast(result.msg)
            }
        }
    }



    override fun initAdapter() {
        loadData()
    }

    override fun onReset() {
    }

    override fun onDestroyView() {
        // The rows' countdowns write to this view, so they stop with it.
        (rv_list.adapter as? InvitationProfitDetailsAdapter)?.stopTimers()
        super.onDestroyView()
    }

    /**
     * The adapter receives this list in initRefreshLayout, and loadData updates the rows by
     * appending to it and calling notifyDataSetChanged.
     */
    var userProfits: MutableList<InvitationProfitResponse.UserProfit> =
        mutableListOf()
    /**
     * Created on the first transfer and reused; its listener is replaced on every onTransfer so
     * the callback submits with that row's fromID.
     */
    private var transferDialog: InvitationProfitTransferDialog? = null


    fun initEvent() {
         var adapter = (rv_list.adapter) as InvitationProfitDetailsAdapter



        adapter.listener = object : InvitationProfitDetailsAdapter.TransferListener {
            override fun onTransfer(fromID: String) {
                if (transferDialog == null) {
                    transferDialog = InvitationProfitTransferDialog(requireContext())
                }
                transferDialog?.listener = object : InvitationProfitTransferDialog.OnUserSelectListener {
                    override fun onUserSelected(userID: String) {
                        scope.launch(Dispatchers.Main) {
                            val result = repository.submitRewardRequest(fromID, userID)
                            // On success the list restarts from page 1, so the moved profit is
                            // reflected in fresh data.
                            if (result.code == "200") {
                                lastListCount = 0
                                page = 1
                                userProfits.clear()
                                loadData()
                            } else {
                                showToast(result.msg)
                            }
                            // Dismissed after either outcome, once the request has returned.
                            transferDialog?.dismiss()
                        }
                    }

                }
                transferDialog?.sourceId = fromID
                transferDialog?.show()
            }
        }

        refresh_layout.setOnRefreshListener {
            // The indicator closes after a 2000 ms delay, not when loadData finishes.
            refresh_layout.finishRefresh(2000)
            lastListCount = 0
            page = 1
            userProfits.clear()
            loadData()
        }

        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                MiscUtils.logDebug("scroll", "$dy")
                // 获取 RecyclerView 的 LayoutManager

                val layoutManager = rv_list.layoutManager as LinearLayoutManager

                // 检查是否滚动到底部
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount - 1 && lastListCount != layoutManager.itemCount) {
                    lastListCount = layoutManager.itemCount

                    // 加载更多数据
                    page += 1
                    loadData()
                }
            }
        })

    }

    override fun initRefreshLayout() {
        // The layout's own load-more is off because paging is driven by the scroll listener in
        // initEvent.
        refresh_layout.setEnableLoadMore(false)
        //设置下拉刷新Header
        refresh_layout.setRefreshHeader(AnimHeader(context))
        refresh_layout.setDragRate(1f)

        //设置RecyclerView
        // 设置布局管理器
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        rv_list.layoutManager = layoutManager
        rv_list.adapter = InvitationProfitDetailsAdapter(userProfits)
    }


}
