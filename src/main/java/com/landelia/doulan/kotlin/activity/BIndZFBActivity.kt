/*
 * Shows a screen where the user enters an account to bind. On start it loads wallet info to fill
 * the name and ID-card fields. A text watcher on the account field restyles the submit button as
 * the user types. Tapping submit with a non-empty account opens a BindZFBDialog; confirming it
 * sends submitExchange through the repository, which closes the screen on a "200" code or toasts
 * the server message otherwise. Network calls run in the base class's lifecycle scope on the main
 * dispatcher.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.dialog.BindZFBDialog
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import kotlinx.android.synthetic.main.activity_bind_zfb.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BIndZFBActivity:BaseActivity(),View.OnClickListener {
    val repository by lazy {
        MyWalletRepository(this)
    }

    private val walletRepository by lazy {
        MyWalletRepository(this)
    }

    /**
     * super.onCreate must run first because the base class sets the content view there, and the
     * synthetic views used by initData, initView and initEvent resolve only after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int =R.layout.activity_bind_zfb

    override fun initView() {
        tv_title.text="绑定支付宝"
    }

    override fun initData() {
        // The coroutine runs in the base class scope, which onDestroy cancels, so a late response
        // is not written to destroyed views.
        scope.launch(Dispatchers.Main){
            val result = repository.fetchMyWalletInfo()
            if (result.code == "200") {
                tv_name.text=result.data.truename
                tv_id_card.text =result.data.idcard
            } else {
                show(result.msg)
            }
        }

    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        tv_btn.setOnClickListener(this)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        et_account.addTextChangedListener(watcher)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.left_btn->finish()
            R.id.tv_btn->{
                // Only emptiness is checked here, so the dialog opens even while updateButtonState
                // shows the dimmed style for one to five characters.
                if(et_account.text.toString().isNullOrEmpty()){
                    show("请前填写支付宝账号")
                }else{
                    BindZFBDialog(et_account.text.toString(),this).apply {
                        setListener(object :BindZFBDialog.BindZFBListener{
                            override fun onConfirm() {
                                scope.launch(Dispatchers.Main) {
                                    // Passes "1", the account text read again at confirm time, and
                                    // six empty strings.
                                    val result = walletRepository.submitExchange(
                                        "1", this@BIndZFBActivity.et_account.text.toString(), "", "",
                                        "", "", "", ""
                                    )
                                    if (result.code == "200") {
                                        finish()
                                    } else {
                                        show(result.msg)
                                    }
                                }
                            }
                        })
                    }.show()
                }
            }
        }
    }

    fun updateButtonState(){
        // Only more than five characters switches to the active style: "abcdef" (6) gets the
        // commit_s image and white text, while "abcde" (5) stays grey.
        if(et_account.length()>5){
            rv_btn.setImageResource(R.drawable.commit_s)
            tv_btn.setTextColor(Color.parseColor("#ffffff"))
        }else{
            rv_btn.setImageResource(R.color.bind_bank_btn)
            tv_btn.setTextColor(Color.parseColor("#C7D1E6"))
        }
    }
}
