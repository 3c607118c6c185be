/*
 * Shows a bottom-style DialogFragment that requests an SMS code for the cached user's mobile and
 * checks the code automatically. On view creation, initEvent sends the code request, and initData
 * wires the click listeners and the text watcher. Once the SeparatedEditText holds six characters,
 * afterTextChanged calls checkCode, which sends the code through repository.sendSmsCode. On
 * success it hides the keyboard and calls CheckCodeCallback.onSuccess, leaving dismissal to the
 * callback. On failure it shows the message and dismisses.
 */
package com.landelia.doulan.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.kotlin.repository.SendCodeRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.util.MiscUtils
import com.kenny.separatededittext.SeparatedEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UnbindCashTypeDialog(var checkCode:CheckCodeCallback) : BaseDialogFragment(), View.OnClickListener, TextWatcher {

    /**
     * Uses requireContext, so it must first be touched while attached; the first use is in
     * initEvent during onViewCreated.
     */
    val repository: SendCodeRepository by lazy {
        SendCodeRepository(requireContext())
    }

    var user : User? = null

    /**
     * Reads the field's current text when the coroutine starts; a failed check dismisses the
     * dialog, so the user must reopen it for a new code.
     */
    private fun checkCode(){
        val mainScope = MainScope()
        mainScope.launch(Dispatchers.Main) {
            val code = requireView().findViewById<SeparatedEditText>(R.id.verify_code_edit).text.toString()
            val result = repository.sendSmsCode(code)
            if(result.code.equals("200")){
                MiscUtils.hideKeyboard(view?.findViewById<SeparatedEditText>(R.id.verify_code_edit))
                checkCode.onSuccess()
            }else{
                ToastManager.getInstance(App.getInstance()).showToast(result.msg)
                dismiss()
            }
        }
    }

    private fun sendVerifyCode(mobile:String) {

        val mainScope = MainScope()
        mainScope.launch(Dispatchers.Main) {
            val result = repository.submitEncrypted(mobile,"unbind_withdraw_method")

            if (result.code.equals("200")) {
                // The masked number is shown only after a successful send; its format comes from
                // MiscUtils.maskPhoneNumber.
                val mobileInfo = "验证码已发送至"+ MiscUtils.maskPhoneNumber(user?.user_info?.mobile)
                // If the view is gone before the response arrives, the ?. calls skip the text
                // update, but the toast still shows.
                view?.findViewById<TextView>(R.id.mobile_info)?.text = mobileInfo
                ToastManager.getInstance(App.getInstance()).showToast("发送成功")
            } else {
                ToastManager.getInstance(App.getInstance()).showToast(result.msg)
            }
        }
    }

    /**
     * An open class with an empty default; callers override onSuccess, which runs once per
     * successful check.
     */
    open class CheckCodeCallback{
        open fun onSuccess(){

        }
    }

    override fun afterTextChanged(s: Editable?) {
        // verify automatically once all six digits are entered
        val len = requireView().findViewById<SeparatedEditText>(R.id.verify_code_edit).text
        // Fires on every edit that leaves exactly six characters, so deleting one digit and
        // retyping it sends another check.
        if (len != null && len.length == 6) {
            checkCode()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cancel_btn->{
                MiscUtils.hideKeyboard(view?.findViewById<SeparatedEditText>(R.id.verify_code_edit))
                dismiss()
            }
        }
    }

    override fun onRefresh() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.dialog_unbinding_cash_type, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initEvent sends the code before initData registers the listeners; here initEvent loads
        // data and initData wires events.
        initEvent()

        initView()

        initData()
    }

    override fun initEvent() {
        user = UserCache.getInstance().getCache()

        user?.user_info?.mobile?.let { sendVerifyCode(it) }
    }

    override fun initView() {

    }

    override fun initData() {
        // onClick handles only cancel_btn, so taps on these two views are consumed without any
        // action.
        requireView().findViewById<RelativeLayout>(R.id.dialog_empty).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.dialog_content).setOnClickListener(this)
        requireView().findViewById<View>(R.id.cancel_btn)?.setOnClickListener(this)

        requireView().findViewById<SeparatedEditText>(R.id.verify_code_edit).addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
