/*
 * Confirms deleting a comment. The delete text calls the listener's onDelete and then dismisses,
 * while the cancel row only dismisses. onCreate sets the layout, runs the empty initData, then
 * runs initEvent. initEvent shows okLL and hides another section before wiring the clicks, so it
 * needs the content view already set.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.landelia.doulan.R

class CommentDeleteDialog(context: Context, listener: DeleteListener) :
    BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {

    var listener: DeleteListener

    interface DeleteListener {
        fun onDelete()
    }


    init {
        this.listener = listener
    }

    fun initEvent() {
        // The layout is shared with the comment options: this sheet offers only its own delete and cancel.
        findViewById<View>(R.id.id_7f0900fd).visibility = View.GONE
        findViewById<View>(R.id.okLL).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.cancelLL).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_delete -> {
                // onDelete runs before dismiss, so the listener sees the dialog still showing.
                listener.onDelete()
                dismiss()
            }
            R.id.cancelLL -> {
                dismiss()
            }
        }
    }

    fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dynamic_comment_del)
        initData()
        initEvent()
    }
}
