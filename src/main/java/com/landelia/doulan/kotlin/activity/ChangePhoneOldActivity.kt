/*
 * First step of changing the account phone number: it shows the current mobile number masked,
 * requests an SMS code for it and checks the code the user types. On success it opens
 * ChangePhoneNewActivity. It finishes itself only when the event "ChangePhoneSuccess" reaches
 * all(). The send button is disabled while a request runs, and its countdown is built in initView.
 * The submit button becomes usable only once the code has at least six characters.
 */
package com.landelia.doulan.kotlin.activity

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
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.SmsCodeCountdown
import kotlinx.android.synthetic.main.activity_change_phone_old.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePhoneOldActivity : BaseActivity(),
    View.OnClickListener, TextWatcher {


    private val sendCodeRepository: SendCodeRepository by lazy {
        SendCodeRepository(this)
    }
    /**
     * Assigned in initView; loadSendCode and onDestroy both use it, so initView must run first in
     * onCreate.
     */
    private lateinit var countDownTimerUtils: SmsCodeCountdown


    private fun checkCode(code: String) {
        // A "200" result opens the next screen but leaves this one open; this activity closes
        // later through the "ChangePhoneSuccess" event in all().
        scope.launch(Dispatchers.Main) {
            val responseResult = sendCodeRepository.sendSmsCode(code)
            if (responseResult.code == "200") {
                val intent = Intent(this@ChangePhoneOldActivity, ChangePhoneNewActivity::class.java)
                startActivity(intent)
            } else {
                ToastManager.getInstance(application).showLongToast(responseResult.msg)
            }
        }
    }

    private fun loadSendCode() {
        scope.launch(Dispatchers.Main) {
            // The send button was disabled in onClick before this call, and it is re-enabled only
            // on failure. On success the countdown, which was given tv_sendcode, takes over the
            // button.
            val responseResult = sendCodeRepository.submitEncrypted(user.user_info.mobile, "unbund")
            if (responseResult.code == "200") {
                ToastManager.getInstance(application).showLongToast("短信已成功发送")
                countDownTimerUtils.startCountdown()
            } else {
                ToastManager.getInstance(application).showLongToast(responseResult.msg)
                tv_sendcode.isClickable = true
                tv_sendcode.isEnabled = true
            }
        }
    }

    override fun setViewId(): Int {
        return R.layout.activity_change_phone_old
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Uses the trimmed length. For example, "12345" has 5 characters, so the button is gray
        // and not clickable, while "123456" makes it blue and clickable.
        if (TextUtils.isEmpty(et_code.text.toString().trim()) || et_code.text.toString()
                .trim().length < 6
        ) {
            bt_submit.isClickable = false
            bt_submit.background = ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b);
        } else {
            bt_submit.isClickable = true
            bt_submit.background = ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple);
        }
    }

    /**
     * Every event other than "ChangePhoneSuccess" is ignored.
     */
    override fun all(event: String) {
        if (TextUtils.equals(event, "ChangePhoneSuccess")) {
            finish()
        }
    }

    override fun initData() {
        tv_mobile.text = MiscUtils.maskMiddleDigits(user.user_info.mobile)
    }

    override fun initView() {
        // A 60000 ms countdown, which is 60 seconds, drawn on tv_sendcode.
        countDownTimerUtils = SmsCodeCountdown(tv_sendcode, "#FF5F91FF", 60000)
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        bt_submit.setOnClickListener(this)
        tv_sendcode.setOnClickListener(this)
        // This must follow setOnClickListener, because that call makes the view clickable again.
        bt_submit.isClickable = false
        et_code.addTextChangedListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {
                finish()
            }
            R.id.tv_sendcode -> {
                // Blocks repeat taps, so only one code request is in flight at a time.
                tv_sendcode.isClickable = false
                tv_sendcode.isEnabled = false
                loadSendCode()
            }
            R.id.bt_submit -> {
                checkCode(et_code.text.toString().trim())
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun onDestroy() {
        // Stops the countdown before the activity's views are torn down.
        countDownTimerUtils.cancelCountdown()
        super.onDestroy()
    }
}
