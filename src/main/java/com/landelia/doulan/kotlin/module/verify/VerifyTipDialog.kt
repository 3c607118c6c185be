/*
 * Confirmation dialog whose `sure` view confirms by calling the optional listener and then
 * dismissing. Its dialogTitle view only dismisses.
 */
package com.landelia.doulan.kotlin.module.verify

import android.content.Context
import android.os.Bundle
import com.landelia.doulan.R
import com.landelia.doulan.databinding.DialogVerifyTipNewBinding
import com.landelia.doulan.dialog.BaseDialog

@Suppress("DEPRECATION")
class VerifyTipDialog(context: Context) : BaseDialog(context, R.style.ShadeDialog) {

    lateinit var binding: DialogVerifyTipNewBinding

    var listener: VerifyTipDialogListener? = null

    /**
     * Writes to `sure`, not dialogTitle. binding exists only after onCreate, so call this and
     * setContent after the dialog is shown.
     */
    fun setTitle(text: String) {
        binding.sure.text = text
    }

    fun setContent(content: String) {
        binding.dialogMessage.text = content
    }

    fun initEvent() {
        binding.dialogTitle.setOnClickListener {
            onCancelClick(it)
        }
        binding.sure.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(v: android.view.View) {
        dismiss()
    }

    /**
     * Listener runs before dismiss. A null listener just dismisses.
     */
    private fun onConfirmClick(v: android.view.View) {
        listener?.onConfirm()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogVerifyTipNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initEvent()
    }

    fun initView() {}

    interface VerifyTipDialogListener {
        fun onConfirm()
    }
}
