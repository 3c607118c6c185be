/*
 * Screen that sends an SMS code to the user's stored mobile number and then submits that code with
 * the account's snsid through verifyMobile. Both network calls run in coroutines on the main
 * dispatcher through one lazily created SendCodeRepository. A text watcher on both fields decides
 * when the submit button can be pressed. A "200" verify response closes the screen.
 */
package com.landelia.doulan.kotlin.activity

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
import kotlinx.android.synthetic.main.activity_unbind_wx.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnbindWxActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    /**
     * Assigned in initView. Both a successful send and onDestroy use it, so initView must run
     * before either of them.
     */
    private lateinit var countDownTimerUtils:SmsCodeCountdown

    /**
     * The repository is built on first use, with this activity as its context, and is then reused
     * for every call.
     */
    private val sendCodeRepositoryLazy = lazy {
        SendCodeRepository(this)
    }

    /**
     * A "200" code shows the server message and finishes the activity. Any other code only shows
     * the message, so the user can edit the code and submit again.
     */
    private fun bindWeChat(snsid: String, type:String, code:String){

        scope.launch(Dispatchers.Main) {

            with(getSendCodeRepository()) {

                val responseResult =verifyMobile(snsid, type, code)
                if(responseResult.code == "200"){
                    ToastManager.getInstance(application).showLongToast(responseResult.msg)
                    finish()
                }else{
                    ToastManager.getInstance(application).showLongToast(responseResult?.msg)
                }

            }

        }

    }


    private fun getSendCodeRepository() = sendCodeRepositoryLazy.value

    private fun sendVerifyCode(){

        scope.launch(Dispatchers.Main) {

            with(getSendCodeRepository()) {

                // This sends the full mobile number from the user info, not the masked text shown
                // in et_mobile.
                val responseResult =submitEncrypted(user.user_info.mobile, "unbindChat")
                if(responseResult.code == "200"){
                    ToastManager.getInstance(application).showLongToast("短信已成功发送")
                    countDownTimerUtils.startCountdown()

                }else{
                    ToastManager.getInstance(application).showLongToast(responseResult?.msg)
                    // The send button was disabled in onClick, so on failure it is enabled again
                    // to allow another request.
                    tv_sendcode.setClickable(true)
                    tv_sendcode.setEnabled(true)
                }

            }

        }

    }

    override fun initData() {
        // The text is set before initEvent adds the watcher, so onTextChanged does not fire here.
        // Submit stays disabled until a field changes.
        et_mobile.setText(MiscUtils.maskMiddleDigits(user.user_info.mobile))
        et_mobile.setSelection(et_mobile.text.toString().length)
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        bt_submit.setOnClickListener(this)
        tv_sendcode.setOnClickListener(this)
        // Submit starts unclickable, and onTextChanged is the only place that enables it.
        bt_submit.setClickable(false)
        et_code.addTextChangedListener(this)
        et_mobile.addTextChangedListener(this)

    }

    override fun initView() {

        countDownTimerUtils = SmsCodeCountdown(tv_sendcode,"#FF5F91FF",60000)
    }

    override fun onClick(v: View?) {

        when (v?.getId()) {

            R.id.left_btn -> {
                finish()
            }
            R.id.tv_sendcode -> {
                // The button is disabled before the request, so repeated taps cannot start several
                // sends while one is pending.
                tv_sendcode.setClickable(false)
                tv_sendcode.setEnabled(false)
                //发送短信验证码
                sendVerifyCode()
            }

            R.id.bt_submit -> {
                val snsid=user.user_info.snsid
                var code_vefify=et_code.text.toString()
                //手机号对应的验证码信息
                bindWeChat(snsid, "2", code_vefify.trim())

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: initView must create the countdown before any send can complete.
        initData()
        initView()
        initEvent()
    }

    override fun onDestroy() {

        // This cancels the countdown before the activity is torn down. It relies on initView
        // having assigned it.
        countDownTimerUtils.cancelCountdown()

        super.onDestroy()

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both lengths are measured on trimmed text. For example, a five-character code keeps
        // submit grey and unclickable. A sixth character makes it clickable and blue, as long as
        // the mobile field holds at least 11 characters.
        if (!TextUtils.isEmpty(et_code.text.toString().trim()) && et_code.text.toString().trim().length >=6 &&
            !TextUtils.isEmpty(et_mobile.text.toString().trim()) && et_mobile.text.toString().trim().length >=11){
            bt_submit.setClickable(true)
            bt_submit.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_blue_8_ripple))
        }else{
            bt_submit.setClickable(false)
            bt_submit.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_gray_8_all_b))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun setViewId(): Int {
        return R.layout.activity_unbind_wx
    }

}
