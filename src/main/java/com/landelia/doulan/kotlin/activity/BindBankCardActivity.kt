/*
 * Lets the user bind a bank card to their wallet. On creation it fetches the wallet info and fills
 * in the read-only name and ID card fields. Each edit of the card number restyles the submit
 * button. Pressing submit checks that the card number, bank name and branch address are filled in,
 * sends them through walletRepository.submitExchange and closes the screen on a "200" code. An
 * EditParentView lifts the form while the keyboard is shown.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.kotlin.repository.UtilsRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.edit.EditListener
import com.landelia.doulan.widget.view.edit.EditParentView
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BindBankCardActivity : BaseActivity(), View.OnClickListener {
    val utilsRepository by lazy { UtilsRepository(this) }
    val walletRepository by lazy {
        MyWalletRepository(this)
    }

    //刷新提交按钮的状体
    fun refreshCommitButton() {
        // The button only looks active once the card number has at least 11 characters, so 10
        // digits still shows the greyed style. This changes appearance only: tv_btn stays
        // clickable whatever the length.
        if (findViewById<EditText>(R.id.et_account).length() > 10) {
            findViewById<RoundedImageView>(R.id.rv_btn).setImageResource(R.drawable.commit_s)
            findViewById<TextView>(R.id.tv_btn).setTextColor(Color.parseColor("#ffffff"))
        } else {
            findViewById<RoundedImageView>(R.id.rv_btn).setImageResource(R.color.bind_bank_btn)
            findViewById<TextView>(R.id.tv_btn).setTextColor(Color.parseColor("#C7D1E6"))
        }
    }

    override fun setViewId(): Int {
        return R.layout.activity_bind_bank
    }

    /**
     * The wallet fetch in initData runs as a coroutine, so initView and initEvent run before its
     * result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        // Any exception from the fetch is caught and ignored, so on failure the name and ID card
        // fields simply stay as the layout left them.
        scope.launch(Dispatchers.Main) {
            try {
                val response = walletRepository.fetchMyWalletInfo()
                // The response code is compared as the string "200". Any other code shows the
                // server message instead.
                if (response.code == "200") {
                    findViewById<TextView>(R.id.tv_name).setText(response.data.truename)
                    findViewById<TextView>(R.id.tv_id_card).setText(response.data.idcard)
                } else {
                    show(response.msg)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initEvent() {

        findViewById<EditParentView>(R.id.editParentView).setEditListener(object :
            EditListener() {
            override fun onShow(keyboardHeight: Int) {
                super.onShow(keyboardHeight)
                // The form moves up by a fixed 300dp. The keyboardHeight passed in is not used for
                // the offset.
                findViewById<LinearLayout>(R.id.parentLL).translationY =
                    -MiscUtils.dpToPx(this@BindBankCardActivity, 300f).toFloat()
            }

            override fun onHide() {
                super.onHide()
                findViewById<LinearLayout>(R.id.parentLL).translationY = 0f
            }
        })

        findViewById<EditText>(R.id.et_account).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, deletions included, so the button style always matches the
            // current length.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshCommitButton()
            }

        })
        findViewById<TextView>(R.id.tv_btn).setOnClickListener(this)
    }

    override fun initView() {
        findViewById<EditParentView>(R.id.editParentView).setEditView(findViewById(R.id.et_account))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closes the screen when a click on iv_back reaches this listener.
            R.id.iv_back -> finish()
            R.id.tv_btn -> {
                scope.launch(Dispatchers.Main) {
                    try {
                        // The checks run in this order: card number, bank name, branch address.
                        // The first empty one shows its message and ends the coroutine. Text made
                        // only of spaces counts as filled.
                        if (findViewById<EditText>(R.id.et_account).text.toString().length == 0) {
                            show("银行卡不能为空")
                            return@launch
                        }
                        if (findViewById<EditText>(R.id.et_bank_name).text.toString().length == 0) {
                            show("银行名称不能为空")
                            return@launch
                        }
                        if (findViewById<EditText>(R.id.et_bank_address).text.toString().length == 0) {
                            show("开户行地址不能为空")

                            return@launch
                        }
                        // The fixed "3" is the first argument, followed by the card number and
                        // four empty strings. The branch address comes before the bank name in
                        // this call.
                        val response = walletRepository.submitExchange(
                            "3",
                            findViewById<EditText>(R.id.et_account).text.toString(),
                            "",
                            "",
                            "",
                            "",
                            findViewById<EditText>(R.id.et_bank_address).text.toString(),
                            findViewById<EditText>(R.id.et_bank_name).text.toString()
                        )
                        if (response.code == "200") {
                            finish()
                        } else {
                            show(response.msg)
                        }
                    } catch (e: Exception) {
                        // Cancelling the scope, for example when leaving the screen, throws
                        // CancellationException. It is skipped here so that it does not show the
                        // generic bind-failed message.
                        if (e !is CancellationException) {
                            show("绑定失败，请稍后重试")
                        }
                    }
                }
            }
        }
    }
}
