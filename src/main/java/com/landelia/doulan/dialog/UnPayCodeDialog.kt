/*
 * Shows a verification-code dialog that, on creation, reads the cached user's mobile number,
 * displays it masked and requests an SMS code with the "unbind_withdraw_method" purpose. The
 * confirm button sends the typed code through repository.resendSmsCode. A "200" result calls
 * ConfirmListener.onClick and dismisses the dialog. Any other result shows the server message and
 * leaves the dialog open.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.kotlin.repository.SendCodeRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UnPayCodeDialog(
    context: Context, var listener: ConfirmListener
) : BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {

    /**
     * Lazily built from BaseDialog's mContext on first use, which is the sendVerifyCode call made
     * from onCreate.
     */
    val repository: SendCodeRepository by lazy {
        SendCodeRepository(mContext)
    }

    /**
     * Filled by showUserMobile; when the cache or its mobile is null, no code is requested and
     * tv_phone is left as the layout defines it.
     */
    var user : User? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before showUserMobile and initEvent, because both look up
        // views with findViewById.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unpay_code)
        showUserMobile()
        initEvent()
    }

    fun doNothing(){

    }

    /**
     * Runs the request from a coroutine on the main dispatcher; a result code equal to "200" shows
     * the success toast, and anything else shows result.msg.
     */
    private fun sendVerifyCode(mobile:String) {

        val mainScope = MainScope()
        mainScope.launch(Dispatchers.Main) {
            val result = repository.submitEncrypted(mobile,"unbind_withdraw_method")

            if (result.code.equals("200")) {
                ToastManager.getInstance(App.getInstance()).showToast("发送成功")
            } else {
                ToastManager.getInstance(App.getInstance()).showToast(result.msg)
            }
        }
    }

    fun showUserMobile(){
        user = UserCache.getInstance().cache

        user?.user_info?.mobile?.let {
            // replaceRange(4,8) replaces indices 4 to 7, so 12345678901 becomes 1234****901; the
            // mobile needs at least eight characters.
            val text = "验证码已发送" + it.replaceRange(4,8,"****")
            findViewById<TextView>(R.id.tv_phone).setText(text)

            sendVerifyCode(it)
        }
    }

    fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //取消
            R.id.tv_cancel -> dismiss()
            //确定
            R.id.tv_determine -> {
                // Holds the Editable, not a number; only emptiness is checked, not digit count or
                // format.
                val len = findViewById<EditText>(R.id.et_code).text
                if (len.length == 0) {
                    MiscUtils.showErrorToast(mContext, "请输入验证")
                    return
                }

                // The text is read again inside the coroutine; a failed result only shows an
                // error, so the user can correct the code and confirm again.
                GlobalScope.launch(Dispatchers.Main) {
                    var code = findViewById<EditText>(R.id.et_code).text.toString()
                    val result = repository.resendSmsCode(code)
                    if (result.code == "200") {
                        listener.onClick()
                        dismiss()
                    } else {
                        MiscUtils.showErrorToast(mContext, result.msg)
                    }
                }

            }
        }
    }



    interface ConfirmListener {

        fun onClick()
    }

}
