/*
 * Runs the first step of setting a password. The user types a new password, and the submit button
 * turns clickable and blue once the trimmed text is at least 8 characters long. Tapping submit
 * asks the repository to send an SMS code to the cached user's mobile for "reset_password". When
 * the reply code is "200", the trimmed password goes on to SetPswAgainActivity under request code
 * 100. When that screen comes back with RESULT_OK, this one closes as well.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.SendCodeRepository
import kotlinx.android.synthetic.main.activity_set_password.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetPasswordActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    /**
     * Built lazily with this activity on the first submit, so no repository exists until it is
     * needed.
     */
    private val sendCodeRepository by lazy { SendCodeRepository(this) }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun setViewId(): Int = R.layout.activity_set_password

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        bt_submit.setOnClickListener(this)
        // The button starts unclickable to match the empty field, and onTextChanged changes this
        // state as the user types.
        bt_submit.isClickable = false
        et_psw.addTextChangedListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finish()
            R.id.bt_submit -> loadSendCode()
        }
    }

    private fun loadSendCode() {
        // Runs on Main so that the toast, the reading of et_psw and startActivityForResult all
        // happen on the UI thread after the suspending call returns.
        scope.launch(Dispatchers.Main) {
            val resp = sendCodeRepository.submitEncrypted(user.user_info.mobile, "reset_password")
            if (resp.code == "200") {
                ToastManager.getInstance(application).showLongToast("短信已成功发送")
                val intent = Intent(this@SetPasswordActivity, SetPswAgainActivity::class.java)
                // Passes the same trimmed value that onTextChanged measured, so "  abcd1234 " is
                // sent on as "abcd1234".
                intent.putExtra("password", et_psw.text.toString().trim())
                // The 100 here must match the request code checked in onActivityResult, or this
                // screen stays open after the second step succeeds.
                startActivityForResult(intent, 100)
            } else {
                ToastManager.getInstance(application).showLongToast(resp.msg)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Close once the password has been set on the next screen
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs initData, then initView, then initEvent, the order that SetPswAgainActivity and
        // ShareChangeActivity also use.
        initData()
        initView()
        initEvent()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Counts only the trimmed text. "1234567" (7 characters) keeps the button gray and
        // unclickable, while "12345678" enables it.
        if (TextUtils.isEmpty(et_psw.text.toString().trim()) || et_psw.text.toString().trim().length < 8) {
            bt_submit.isClickable = false
            bt_submit.background = ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b)
        } else {
            bt_submit.isClickable = true
            bt_submit.background = ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
