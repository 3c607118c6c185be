/*
 * Fills a dialog fragment from the activity detail already held in
 * LuckyDrawRepository.playActivityDetail; nothing is fetched here. onViewCreated wires the empty
 * area to close the dialog and sets the layout manager. It then copies the description, issuer and
 * declaration texts and builds the odds adapter from the award list. The binding exists only
 * between onCreateView and onDestroyView, so these steps must stay inside that window.
 */
package com.landelia.doulan.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.adapter.LuckyDrawWinningRateAdapter
import com.landelia.doulan.databinding.DialogLuckyDrawDetailBinding
import com.landelia.doulan.kotlin.repository.LuckyDrawRepository

/**
 * 玩法说明: the running activity's description, issuer, declaration and prize odds.
 */
class LuckyDrawDetailDialog : BaseDialogFragment() {

    private var binding: DialogLuckyDrawDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLuckyDrawDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        initView()
        initData()
    }

    override fun initView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun initEvent() {
        binding!!.emptyView.setOnClickListener { dismiss() }
    }

    override fun initData() {
        // With no cached detail, the texts keep the layout's values and the list gets no adapter.
        val detail = LuckyDrawRepository.playActivityDetail ?: return
        binding!!.tvActivityDescription.text = detail.activity_desc
        binding!!.tvIssuer.text = detail.issuer
        binding!!.tvOfficialDeclaration.text = detail.official_desc
        // A new adapter is built on every call, so onRefresh picks up a changed cached detail;
        // null awards become an empty list.
        binding!!.recyclerView.adapter = LuckyDrawWinningRateAdapter(detail.award ?: emptyList())
    }

    override fun onRefresh() {
        initData()
    }
}
