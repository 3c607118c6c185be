/*
 * Shows a non-cancelable dialog with the gifts from a red-package grab in a horizontal list, and
 * hands each of its three buttons to one RedPackageCallback. The gift list comes from the
 * constructor and is bound to a RedPackageGiftAdapter in onCreate. The callback must be set
 * through setListener or setLookOtherListener, which write the same field, so the last call wins.
 * Until one is set, button taps do nothing.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.RedPackageGiftAdapter
import com.landelia.doulan.bean.RedPackageGift
import com.landelia.doulan.callback.RedPackageCallback
import kotlinx.android.synthetic.main.dialog_grab_success.*

class GrabSuccessDIalog(context: Context, list: List<RedPackageGift>) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    private var gifts: List<RedPackageGift>
    private var listener: RedPackageCallback? = null
    // Set only in setupRecyclerView or setAdapter, so getAdapter before onCreate throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: RedPackageGiftAdapter

    init {
        this.gifts = list
    }

    private fun configureDialog() {
        // Both flags are off, so the dialog can only close through code reached from the buttons'
        // callbacks; back presses and outside taps are ignored.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initEvent() {
        close_btn.setOnClickListener(this)
        look_others.setOnClickListener(this)
        give_to_anchor_btn.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        // The adapter keeps the list passed here, so a later setGifts does not change what is
        // shown.
        adapter = RedPackageGiftAdapter(0, gifts)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_btn -> {
                listener?.onClose()
            }
            R.id.look_others -> {
                listener?.onOpen()
            }
            R.id.give_to_anchor_btn -> {
                listener?.onRedPackageList(gifts)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the helpers below, because they reach close_btn, look_others and
        // recycler_view through the inflated layout.
        setContentView(R.layout.dialog_grab_success)
        setupRecyclerView()
        configureDialog()
        initEvent()
    }

    fun getAdapter(): RedPackageGiftAdapter {
        return adapter
    }

    fun getGifts(): List<RedPackageGift> {
        return gifts
    }

    fun getListener(): RedPackageCallback? {
        return listener
    }

    fun setAdapter(adapter: RedPackageGiftAdapter) {
        this.adapter = adapter
    }

    fun setGifts(gifts: List<RedPackageGift>) {
        this.gifts = gifts
    }

    fun setListener(listener: RedPackageCallback?) {
        this.listener = listener
    }

    // Replaces the same listener as setListener, so close and give callbacks also go to this
    // object.
    fun setLookOtherListener(lookOtherListener: RedPackageCallback){
        this.listener = lookOtherListener
    }
}
