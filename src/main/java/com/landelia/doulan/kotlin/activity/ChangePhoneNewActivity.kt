/*
 * Binds a new mobile number in two steps: asking for an SMS code for the typed number, then
 * submitting the code together with that number. The lazily built SendCodeRepository handles both
 * network calls inside coroutines on the main dispatcher, so toasts and view changes happen right
 * after each response. On success the cached user record gets the new number, an event is posted
 * and the screen closes. A single TextWatcher on both input fields decides whether the submit
 * button can be tapped.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.SendCodeRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.util.SmsCodeCountdown
import com.google.gson.Gson

import kotlin.Lazy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 绑定新手机号
 */
class ChangePhoneNewActivity : BaseActivity(), View.OnClickListener,TextWatcher {
    override fun setViewId(): Int {
        return R.layout.activity_change_phone_new
    }

    /**
     * The repository is built on first use and receives this activity as its constructor argument.
     */
    private val repositoryLazy: Lazy<SendCodeRepository> = lazy { SendCodeRepository(this) }
    private val sendCodeRepository by repositoryLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
    }

    /**
     * This is assigned in initView, which onCreate calls. onDestroy reads it without a check, so
     * initView must always have run first.
     */
    private lateinit var countDownTimerUtils:SmsCodeCountdown;
    override fun initView() {
        // The countdown gets the send-code label, a colour string and a 60000 ms duration.
        countDownTimerUtils = SmsCodeCountdown(findViewById(R.id.tv_sendcode), "#FF5F91FF", 60000);
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<Button>(R.id.bt_submit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sendcode).setOnClickListener(this)
        // Submit starts out non-clickable until onTextChanged finds that both fields are long
        // enough.
        findViewById<Button>(R.id.bt_submit).isClickable = false
        findViewById<EditText>(R.id.et_code).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_mobile).addTextChangedListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {
                finish()
            }
            R.id.tv_sendcode -> {
                // The label is disabled before the request so repeated taps cannot start a second
                // send while one is pending.
                findViewById<TextView>(R.id.tv_sendcode).isClickable = false
                findViewById<TextView>(R.id.tv_sendcode).isEnabled = false
                sendCode()
            }
            R.id.bt_submit -> {
                val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
                val phone = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                changePhone(code, phone)
            }
        }
    }
    
    /**
     * 更改手机号
     */
    private fun changePhone(code: String, phone: String) {
        scope.launch(Dispatchers.Main) {
            val apiResponse = sendCodeRepository.submitFeedback(code, phone)
            // Success means only the exact string "200". Any other code shows the server message
            // and keeps the screen open.
            if (apiResponse.code == "200") {
                ToastManager.getInstance(application).showLongToast(apiResponse.msg)
                // The whole cached user object is re-serialised with Gson after the mobile number
                // is replaced, so later cache reads see the new number.
                var data = UserCache.getInstance().getCache();
                data.user_info.mobile=phone;
                UserCache.getInstance().saveCache(Gson().toJson(data))
                // Subscribers to String events receive the literal "ChangePhoneSuccess".
                EventBus.getDefault().post("ChangePhoneSuccess")
                finish()
            } else {
                ToastManager.getInstance(application).showLongToast(apiResponse.msg)
            }
        }
    }


    private fun sendCode() {
        scope.launch(Dispatchers.Main) {
            // The trimmed phone field is read when the response arrives, not when the label was
            // tapped.
            val apiResponse = sendCodeRepository.submitEncrypted(findViewById<EditText>(R.id.et_mobile).text.toString().trim(), "bind")
            if (apiResponse.code == "200") {
                ToastManager.getInstance(application).showLongToast("短信已成功发送")
                // The label stays disabled here, and the countdown takes it over.
                countDownTimerUtils.startCountdown()
            } else {
                ToastManager.getInstance(application).showLongToast(apiResponse.msg)
                // On failure the label is re-enabled so the user can ask for a code again.
                findViewById<TextView>(R.id.tv_sendcode).isClickable = true
                findViewById<TextView>(R.id.tv_sendcode).isEnabled = true
            }
        }
    }


    override fun onDestroy() {
        // The countdown is cancelled before super.onDestroy, so it stops along with the activity.
        countDownTimerUtils.cancelCountdown()
        super.onDestroy()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Both fields are re-read because the same watcher serves both of them. For example, code
     * "123456" with an 11-character phone gives a clickable blue button, while a 5-character code
     * gives a gray, non-clickable one. Only length is checked, not whether the characters are
     * digits.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
        if (!TextUtils.isEmpty(code)&&code.length>=6){
            val phone = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
            if (!TextUtils.isEmpty(phone)&&phone.length>=11){
                findViewById<Button>(R.id.bt_submit).isClickable = true
                findViewById<Button>(R.id.bt_submit).background=ContextCompat.getDrawable(this,R.drawable.bg_blue_8_ripple)
            }else{
                findViewById<Button>(R.id.bt_submit).isClickable = false
                findViewById<Button>(R.id.bt_submit).background=ContextCompat.getDrawable(this,R.drawable.bg_gray_8_all_b)
            }
        }else{
            findViewById<Button>(R.id.bt_submit).isClickable = false
            findViewById<Button>(R.id.bt_submit).background=ContextCompat.getDrawable(this,R.drawable.bg_gray_8_all_b)
        }
    }

    /**
     * This is empty; it exists only to complete the TextWatcher interface.
     */
    override fun afterTextChanged(s: Editable?) {
    }
}
