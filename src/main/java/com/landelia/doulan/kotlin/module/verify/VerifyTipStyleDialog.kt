/*
 * Dialog that puts the constructor text into dialogTitle. Tapping `message` opens
 * VerifyAnchorIdentityActivity and dismisses, while tapping dialogMessage only dismisses.
 */
package com.landelia.doulan.kotlin.module.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.landelia.doulan.R
import com.landelia.doulan.databinding.DialogVerifyTipStyleBinding
import com.landelia.doulan.dialog.BaseDialog

@Suppress("DEPRECATION")
class VerifyTipStyleDialog(context: Context, content: String) :
    BaseDialog(context, R.style.ShadeDialog) {

    lateinit var binding: DialogVerifyTipStyleBinding

    /**
     * Read only in onCreate, so changing it afterwards does not update the shown text.
     */
    var content: String

    fun initEvent() {
        binding.dialogMessage.setOnClickListener {
            onCancelClick(it)
        }

        binding.message.setOnClickListener {
            onConfirmClick(it)

        }
    }

    private fun onCancelClick(v: android.view.View) {
        dismiss()
    }

    private fun onConfirmClick(v: android.view.View) {
        // Launched from the dialog's own context before dismissing.
        context.startActivity(Intent(context, VerifyAnchorIdentityActivity::class.java))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogVerifyTipStyleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.dialogTitle.text = content
        initView()
        initEvent()
    }

    fun initView() {}

    init {
        this.content = content
    }
}
