package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.fragment.MsgListFragment
import com.gyf.immersionbar.ImmersionBar

class MessageActivity : BaseActivity() {
    override fun setViewId(): Int {
        return R.layout.activity_message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()

        initData()
        initView()
        initEvent()
    }

    override fun initData() {

    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.frame_layout) != null) return
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        var fragment = MsgListFragment()
        fragmentTransaction.add(R.id.frame_layout, fragment)
        // Committing with state loss allowed means the list fragment can be dropped without an
        // exception if the state was already saved. The fragment is added only when the
        // container is empty, so a restored one is kept.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun initEvent() {

    }

}
