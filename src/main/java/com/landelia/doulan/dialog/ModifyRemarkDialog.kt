/*
 * Edits a user's remark in a modal that ignores the back key and outside taps. Both buttons hide
 * the keyboard and pass control to the InputDialogCallback. OK also sends userId with the field's
 * current text. Neither handler dismisses the dialog itself. A clear button next to the field is
 * visible only while the field has text.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.callback.InputDialogCallback
import com.landelia.doulan.util.MiscUtils

class ModifyRemarkDialog(
    context: Context,
    var userId: String,
    var remark: String,
) : BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {

    /**
     * While this is null, OK and Cancel do nothing at all, not even hide the keyboard.
     */
    var listener: InputDialogCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_modify_remark)
        initData()
        setupViews()
        initEvent()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_dialog_ok_btn -> {
                listener?.apply {
                    MiscUtils.hideKeyboard(findViewById<EditText>(R.id.edit))
                    // The text is read at tap time, so whatever the field holds is passed on, even
                    // an empty string.
                    onInput(userId, findViewById<EditText>(R.id.edit).text.toString())
                }
            }
            R.id.common_dialog_cancel_btn -> {
                listener?.apply {
                    MiscUtils.hideKeyboard(findViewById<EditText>(R.id.edit))
                    onCancel()
                }
            }
            R.id.del_edit_btn -> {
                // Clearing the field triggers afterTextChanged, which hides this same clear
                // button.
                findViewById<EditText>(R.id.edit).setText("")
            }
        }
    }

    private fun initData() {

    }

    private fun setupViews() {
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps are ignored, so the dialog closes only through code
        // outside these handlers.
        setCancelable(false)
        MiscUtils.isEmpty(remark)

        findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Visibility follows the field's length after each edit: VISIBLE for one or more
                // characters, GONE for zero.
                if (findViewById<EditText>(R.id.edit).length() > 0) {
                    findViewById<ImageView>(R.id.del_edit_btn).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.del_edit_btn).visibility = View.GONE
                }
            }
        })

        // Asks for the soft keyboard to be shown whenever the window gets focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    }

    private fun initEvent() {
        findViewById<TextView>(R.id.common_dialog_cancel_btn).setOnClickListener(this)

        findViewById<TextView>(R.id.common_dialog_ok_btn).setOnClickListener(this)

        findViewById<ImageView>(R.id.del_edit_btn).setOnClickListener(this)
    }

    fun setOnInputListener(listener: InputDialogCallback) {
        this.listener = listener
    }
}
