/*
 * Live-room settings menu in which each row opens its own management screen. onCreate makes the
 * status bar transparent and then runs initData, initView and initEvent in that order.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.landelia.doulan.R
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

class LiveRoomSettingActivity : BaseActivity(), View.OnClickListener {

    override fun setViewId() = R.layout.activity_live_room_setting
    override fun initData() {}

    override fun initEvent() {
        findViewById<RelativeLayout>(R.id.termRL).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.levelRL).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.blackRL).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.adminRL).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.operateRL).setOnClickListener(this)
    }

    override fun initView() {
        // The status bar is transparent, so the title bar's top margin is set to the status bar
        // height to keep it below the bar.
        val layParam = findViewById<RelativeLayout>(R.id.title_layout).layoutParams as RelativeLayout.LayoutParams
        layParam.topMargin = MiscUtils.getStatusBarHeight(this)
    }

    /**
     * Each settings row starts its matching activity; clicks from any other view do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.termRL -> {startActivity(Intent(this, SensitiveWordActivity::class.java))}
            R.id.levelRL -> {startActivity(Intent(this, SendSpeakLevelActivity::class.java))}
            R.id.blackRL -> {startActivity(Intent(this, LiveBlackActivity::class.java))}
            R.id.adminRL -> {startActivity(Intent(this, LiveAdminActivity::class.java))}
            R.id.operateRL -> {startActivity(Intent(this, OperateManageActivity::class.java))}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent status bar with light icons and a light-grey navigation bar; initView then
        // offsets the title bar to match.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8)
            .init()
        initData()
        initView()
        initEvent()
    }
}
