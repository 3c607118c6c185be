/*
 * Hosts two fragments in the fragmentLL container and switches between them from two tabs.
 * switchFragment adds a fragment the first time it is shown and afterwards only hides and shows,
 * so both fragment instances stay alive and keep their state. currentFragment records which
 * fragment is visible and is shared by every switch. onCreate runs initData, initView and
 * initEvent in that order, and initView shows the graphing fragment before the tab listeners are
 * attached. Each tab click restyles both tab labels and underlines, then switches fragments.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.landelia.doulan.R
import com.landelia.doulan.kotlin.fragment.AnchorCenterDataGraphingFragment
import com.landelia.doulan.kotlin.fragment.LiveCountFragment

import kotlinx.android.synthetic.main.activity_new_anchor_center_detail.*

class NewAnchorCenterDetailActivity : BaseActivity(), View.OnClickListener {
    var graphingFragment: AnchorCenterDataGraphingFragment = AnchorCenterDataGraphingFragment()
    var liveCountFragment: LiveCountFragment = LiveCountFragment()
    // Null only until the first switchFragment call. The else branch below dereferences it with
    // !!, so a fragment must never be already added while this is still null; in this class
    // fragments are added only through switchFragment, which sets this field.
    var currentFragment: Fragment? = null
    // Trace: initView passes graphing, which is not added and currentFragment is null, so it is
    // only added. Tapping tab 2 hides graphing and adds liveCount. Tapping tab 1 then finds
    // graphing already added, so it hides liveCount and shows graphing.
    fun switchFragment(targetFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            // 判断当前是否有显示的fragment,有则隐藏
            currentFragment?.let {
                transaction.hide(it)
                        .add(R.id.fragmentLL, targetFragment) // 未添加过则添加
                        .commitAllowingStateLoss()
            } ?: transaction.add(R.id.fragmentLL, targetFragment) // currentFragment为空，则直接添加
                    .commitAllowingStateLoss()
        } else {
            // 隐藏之前的fragment,显示现在的fragment
            transaction.hide(currentFragment!!)
                    .show(targetFragment)
                    .commitAllowingStateLoss()
        }
        // 记录currentFragment
        currentFragment = targetFragment
    }

    override fun setViewId(): Int {
        return R.layout.activity_new_anchor_center_detail
    }

    override fun initData() {

    }

    override fun initView() {
        setStatusBarHeight()
        // Shows the first tab's content and sets currentFragment before any click can reach the
        // else branch of switchFragment.
        switchFragment(graphingFragment)
    }

    override fun initEvent() {
        tab1LL.setOnClickListener(this)
        tab2LL.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initData()
        initView()
        initEvent()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tab1LL -> {
                // Both labels use the same base colour. The selected tab gets full alpha, and the
                // other tab gets a reduced alpha and a hidden underline.
                tv_tab1.setTextColor(Color.parseColor("#ff00184c"))
                v_tab1_linea.visibility = View.VISIBLE
                tv_tab2.setTextColor(Color.parseColor("#4a00184c"))
                v_tab2_linea.visibility = View.INVISIBLE
                switchFragment(graphingFragment)
            }
            R.id.tab2LL -> {
                tv_tab2.setTextColor(Color.parseColor("#ff00184c"))
                v_tab2_linea.visibility = View.VISIBLE
                tv_tab1.setTextColor(Color.parseColor("#4a00184c"))
                v_tab1_linea.visibility = View.INVISIBLE
                switchFragment(liveCountFragment)

            }
            else -> {
            }
        }
    }
}
