/*
 * Lists CashTypeItem choices in a vertical RecyclerView inside a DialogFragment and reports the
 * tapped one. onViewCreated must call initEvent first, because it creates the lateinit adapter
 * that initView attaches; reversing the order would throw on the uninitialized property. A tapped
 * item goes to cashTypeClick.onItemClick and then the fragment dismisses. Tapping the empty frame
 * dismisses without any choice being reported.
 */
package com.landelia.doulan.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.CashTypeAdapter
import com.landelia.doulan.bean.CashTypeItem

class ChooseCashTypeDialog(list: List<CashTypeItem>, cashTypeClick: CashTypeClickListener) :
    BaseDialogFragment(), View.OnClickListener {

    var cashTypeClick: CashTypeClickListener
    lateinit var adapter: CashTypeAdapter
    var items: List<CashTypeItem>

    init {
        this.cashTypeClick = cashTypeClick
        this.items = list
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_choose_cash_type, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        initView()
        initData()
    }


    override fun initEvent() {
        adapter = CashTypeAdapter(object : CashTypeAdapter.ItemClickListener() {
            override fun onItemClick(item: CashTypeItem) {
                super.onItemClick(item)
                cashTypeClick.onItemClick(item)
                dismiss()
            }
        }, items)
    }

    override fun initData() {
        // Only the empty frame is wired here, and it dismisses without calling cashTypeClick.
        requireView().findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)

    }

    override fun initView() {
        val manager = LinearLayoutManager(context);
        manager.orientation = LinearLayoutManager.VERTICAL;
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> {
                dismiss()
            }
        }
    }

    override fun onRefresh() {

    }

    override fun dismiss() {
        super.dismiss()
    }

    class NoopRunnable : Runnable {
        override fun run() {

        }
    }

    /**
     * Its onItemClick does nothing by default, so callers override it to receive the chosen item.
     */
    open class CashTypeClickListener {
        open fun onItemClick(item: CashTypeItem) {

        }
    }
}
