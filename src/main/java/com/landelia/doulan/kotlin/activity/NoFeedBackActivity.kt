/*
 * Shows a feedback screen whose title is set in code. The back button finishes the activity, and
 * the feedback button starts the screen registered under a router key. onCreate styles the status
 * and navigation bars with dark icons and fonts, then runs initView and initEvent; initData is
 * never called.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.router.ActivityRouter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_no_feed_back.*

class NoFeedBackActivity : BaseActivity(), View.OnClickListener {
    override fun setViewId() = R.layout.activity_no_feed_back

    override fun initData() {
    }

    override fun initView() {
        tv_title.text = "问题反馈"
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        feed_back_btn.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏
        ImmersionBar.with(this).navigationBarDarkIcon(true).statusBarColor(R.color.status_bar_color)
                .navigationBarColor(R.color.main_nav_color)
                .statusBarDarkFont(true).init()
        initView()
        initEvent()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {//退出
                goBack()
            }
            R.id.feed_back_btn -> {
                openFeedback()
            }
        }
    }

    /**
     * 打开反馈
     */
    private fun openFeedback() {
        // The target screen is looked up by string key, and no extras are passed.
        ActivityRouter.getLauncher("OPINIONFEEDBACKACTIVITY").start(this, null)
    }

    /**
     * 返回上一层
     */
    private fun goBack() {
        finish()
    }
}
