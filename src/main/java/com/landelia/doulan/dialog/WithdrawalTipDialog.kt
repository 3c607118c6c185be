/*
 * A modal tip dialog that stays hidden while it fetches the withdrawal fee breakdown for the given
 * amount, then shows it or reports the error and closes.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.databinding.DialogWithdrawalTipBinding
import com.landelia.doulan.kotlin.repository.WithdrawRepository
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WithdrawalTipDialog(context: Context, var money: String) : BaseDialog(context, R.style.ShadeDialog) {

    val repository by lazy {
        WithdrawRepository(getContext())
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Called only from the confirm button, just before the dialog dismisses; if it is null,
     * confirm only closes the dialog.
     */
    var listener: ConfirmListener? = null

    private lateinit var binding: DialogWithdrawalTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWithdrawalTipBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
        // Stays hidden until the fee breakdown has been loaded
        binding.root.visibility = View.GONE
        // Giving the content a click handler makes it consume taps, even though the handler does
        // nothing.
        binding.content.setOnClickListener {
            onNoopClick(it)
        }
        binding.close.setOnClickListener {
            onCloseClick(it)
        }
        binding.confirm.setOnClickListener {
            onConfirmClick(it)
        }

        // Runs on the main dispatcher, so the result can be written straight into the views.
        GlobalScope.launch(Dispatchers.Main) {
            val resp = repository.getWithdrawalTip(money, "10")
            // Only the code "200" counts as success; any other code shows the message and
            // dismisses, so the dialog never becomes visible.
            if (resp.code == "200") {
                binding.actualMoney.text = "¥"+resp.data.actual_money
                binding.serviceMoney.text = "¥"+resp.data.service_money
                // A rate of 0.6 is shown as "0.6%".
                binding.rate.text = "${resp.data.rate}%"
                binding.root.visibility = View.VISIBLE
            } else {
                MiscUtils.showErrorToast(context, resp.msg)
                dismiss()
            }
        }
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    private fun onNoopClick(view: View) {

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
