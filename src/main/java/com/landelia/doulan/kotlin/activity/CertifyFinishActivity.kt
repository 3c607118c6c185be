/*
 * Shows the signed-in user's verified real name and ID card number, read from the inherited user
 * object, and closes when the back button is tapped. onCreate runs initData, initView and
 * initEvent in that order, so the two labels are filled before the click listener is attached.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.landelia.doulan.R

class CertifyFinishActivity : BaseActivity(),View.OnClickListener {
    override fun setViewId(): Int {
        return R.layout.activity_certify_finsih
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        var tv_name = findViewById<TextView>(R.id.tv_name)
        // getString puts the real name into the string resource's placeholder. The outer
        // String.format gets no extra arguments.
        tv_name.text = String.format(getString(R.string.text_rel_name, user.user_info.truename))
        var tv_id_card_number = findViewById<TextView>(R.id.tv_id_card_number)
        tv_id_card_number.text = String.format(getString(R.string.text_id_card, user.user_info.idcard))
    }

    override fun initView() {
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
    }

    /**
     * Only the back button is registered, so any other view id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.left_btn->{
                finish()
            }
        }
    }
}
