/*
 * Runs the second step of setting a password. It receives the password from SetPasswordActivity
 * and enables submit once the trimmed SMS code has at least 6 characters. It then sends the
 * mobile, code and password through loginAgain. On "200" it marks the cached user's set_password
 * as "2", stores the returned token in both UserCache and HttpManager, and returns RESULT_OK so
 * that the first screen also finishes. On any other code it shows the server's msg and stays open.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.SendCodeRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.util.HttpManager
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_set_psw_again.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetPswAgainActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    /**
     * Holds the password from the previous screen. It is empty only until initData runs.
     */
    private var password = ""
    private val sendCodeRepository by lazy { SendCodeRepository(this) }

    override fun initView() {}

    override fun initData() {
        // The screen must be started with a "password" extra, because "!!" throws during onCreate
        // if the extra is missing.
        password = intent.getStringExtra("password")!!
    }

    override fun setViewId(): Int = R.layout.activity_set_psw_again

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        bt_submit.setOnClickListener(this)
        bt_submit.isClickable = false
        et_code.addTextChangedListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finish()
            R.id.bt_submit -> loadResetPwd()
        }
    }

    private fun loadResetPwd() {
        scope.launch(Dispatchers.Main) {
            // The mobile comes from the cached user and the code is trimmed. The password is sent
            // as received, and SetPasswordActivity has already trimmed it.
            val resp = sendCodeRepository.loginAgain(
                user.user_info.mobile,
                et_code.text.toString().trim(),
                password
            )
            if (resp.code == "200") {
                ToastManager.getInstance(application).showLongToast("密码设置成功")
                // The cached user object is changed in place and then written back as Gson JSON,
                // so later reads of UserCache see the new flag and token.
                val json = UserCache.getInstance().cache
                json.user_info.set_password = "2"
                json.user_info.token = resp.data.token
                UserCache.getInstance().saveCache(Gson().toJson(json))
                // Gives the new token to HttpManager so that later requests use it rather than the
                // old one.
                HttpManager.getInstance(application).setToken(resp.data.token)
                // The result is set before finish so that SetPasswordActivity's check on request
                // code 100 sees RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastManager.getInstance(application).showLongToast(resp.msg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before initEvent, so password is filled before submit can be tapped.
        initData()
        initView()
        initEvent()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // "12345" keeps submit gray and unclickable, while "123456" enables it.
        if (TextUtils.isEmpty(et_code.text.toString().trim()) || et_code.text.toString().trim().length < 6) {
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
