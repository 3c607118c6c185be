/*
 * Fetches the day ranking for the activity whose id is cached in
 * LuckyDrawRepository.playActivityDetail and shows it through LuckyDrawWinnerAdapter.
 * onViewCreated makes a new main-thread scope, wires the empty area to close the dialog, attaches
 * the adapter to the records list, and then loads the data. onDestroyView cancels the scope before
 * dropping the binding, and the result code uses safe calls on the binding, so a late reply does
 * nothing.
 */
package com.landelia.doulan.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.adapter.LuckyDrawWinnerAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.databinding.DialogLuckyDrawWinDayRankListBinding
import com.landelia.doulan.kotlin.repository.LuckyDrawRepository
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinDayRankListResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 每日排行: who won most in the running activity today.
 */
class LuckyDrawWinDayRankListDialog : BaseDialogFragment() {

    private var binding: DialogLuckyDrawWinDayRankListBinding? = null
    /**
     * The adapter holds this same list, and initData clears and refills it in place instead of
     * replacing it.
     */
    private val records = mutableListOf<LuckyDrawWinDayRankListResponse.LuckyDrawWinner>()
    private val repository = LuckyDrawRepository(App.getInstance())
    private var scope = MainScope()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLuckyDrawWinDayRankListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new scope for each view, because the previous one was cancelled in onDestroyView and
        // cannot launch again.
        scope = MainScope()
        initEvent()
        initView()
        initData()
    }

    override fun initView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = LuckyDrawWinnerAdapter(records)
    }

    override fun initEvent() {
        binding!!.emptyView.setOnClickListener { dismiss() }
    }

    override fun initData() {
        // Without a cached activity there is no id to ask for, so no request is made and the list
        // stays as it was.
        val activityId = LuckyDrawRepository.playActivityDetail?.id ?: return
        scope.launch {
            try {
                val response = repository.fetchWinDayRankList(activityId)
                // Only a "200" reply replaces the rows; other codes and thrown errors keep the
                // previous rows and no-data state.
                if (response.code == "200") {
                    records.clear()
                    response.data?.list?.let { records += it }
                    binding?.recyclerView?.adapter?.notifyDataSetChanged()
                    // The no-data text shows whenever the refilled list is empty, including a
                    // "200" reply whose data or list is null.
                    binding?.llNoDataText?.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onRefresh() {
        initData()
    }
}
