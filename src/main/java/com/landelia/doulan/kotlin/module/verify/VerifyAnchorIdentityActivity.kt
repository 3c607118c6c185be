/*
 * Runs the anchor verification flow as four fragments placed in one container. It switches between
 * them by hiding the current fragment and adding or showing the next. getData asks the repository
 * for the application state and picks a fragment from the returned status. The listeners set in
 * initEvent then move between fragments as each step finishes or asks to resubmit. Fragment
 * arguments carry what each step needs, such as family_no for the second step and the count result
 * for the third.
 */
package com.landelia.doulan.kotlin.module.verify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.kotlin.activity.HelpActivity
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.launch

class VerifyAnchorIdentityActivity : BaseActivity() {

    /**
     * 身份认证请求仓储
     */
    val repository by lazy { VerifyRepository(this) }

    val stateFragment = VerifyStateFragment()
    val oneFragment = VerifyOneFragment()
    val twoFragment = VerifyTwoFragment()
    val threeFragment = VerifyThreeFragment()

    /**
     * 当前显示的 Fragment
     */
    var currentFragment: Fragment? = null

    /**
     * Fragments are only hidden, never removed, so each one keeps its views and state. Calling
     * this with the fragment already current hides it and shows it again, so it stays visible.
     */
    private fun showFragment(fragment: Fragment) {
        val trans = supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            if (null != currentFragment) {
                // commitAllowingStateLoss lets the switch run even after the activity state is
                // saved; in that case the transaction can be lost on restore.
                trans.hide(currentFragment!!).add(R.id.fragmentLL, fragment).commitAllowingStateLoss()
            } else {
                trans.add(R.id.fragmentLL, fragment).commitAllowingStateLoss()
            }
        } else {
            // A fragment can only have been added through this method, so currentFragment is
            // always set when this branch runs.
            trans.hide(currentFragment!!).show(fragment).commitAllowingStateLoss()
        }
        currentFragment = fragment
    }

    /**
     * 加载入驻请求状态
     */
    fun getData() {
        scope.launch {
            val response = repository.getCheckState()
            // Any code other than "200" sends the user to the first step.
            if (response.code == "200") {
                // twoFragment receives family_no on every successful check, whatever the status,
                // before any path can show it.
                val twoBundle = Bundle().apply { putString("family_no", response.data.family_no) }
                twoFragment.arguments = twoBundle
                when (response.data.status) {
                    "0" -> {
                        val bundle = Bundle().apply { putInt("type", 1) }
                        stateFragment.arguments = bundle
                        showFragment(stateFragment)
                    }
                    "1" -> {
                        val result = repository.getCheckCount()
                        // If the count request does not return "200", no fragment is shown for
                        // this status.
                        if (result.code == "200") {
                            // Both strings are parsed as Int. Equal values, for example total "3"
                            // and count "3", show the state fragment with type 4; otherwise the
                            // third step receives the whole count result. A non-numeric value
                            // makes parseInt throw NumberFormatException.
                            if (Integer.parseInt(result.data.applysign_total) == Integer.parseInt(result.data.applysign_count)) {
                                stateFragment.arguments = Bundle().apply { putInt("type", 4) }
                                stateFragment.init()
                                showFragment(stateFragment)
                            } else {
                                val bundle = Bundle().apply { putSerializable("data", result) }
                                threeFragment.arguments = bundle
                                showFragment(threeFragment)
                            }
                        }
                    }
                    "2" -> showFragment(oneFragment)
                    else -> showFragment(oneFragment)
                }
            } else {
                showFragment(oneFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView starts the server check, and initEvent attaches the fragment listeners after
        // that.
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int = R.layout.activity_anchor_prove

    override fun initView() {
        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only to the visible fragment; hidden steps never receive them.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "主播认证"
    }

    override fun initEvent() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        stateFragment.listener = object : VerifyStateFragment.VerifyStateListener {
            override fun onBackClick() {
                if (MiscUtils.isWeChatInstalled()) {
                    MiscUtils.openWeChatCustomerService("1")
                } else {
                    startActivity(Intent(this@VerifyAnchorIdentityActivity, HelpActivity::class.java))
                }
            }

            override fun onGoToLiveClick() {
                FullScreenPushActivity.start(this@VerifyAnchorIdentityActivity, null)
            }

            // Resubmitting jumps straight to the second step, which reuses the family_no set by
            // the last getData.
            override fun onAgainSubmitClick() {
                showFragment(twoFragment)
            }

            override fun onAuthFailed() {
                // Reloads the state from the server so that getData picks the fragment again.
                getData()
            }
        }
        oneFragment.listener = object : VerifyOneFragment.OnNextListener {
            override fun next() {
                showFragment(twoFragment)
            }
        }
        twoFragment.listener = object : VerifyTwoFragment.VerifyListener {
            override fun onVerified() {
                stateFragment.arguments = Bundle().apply { putInt("type", 1) }
                showFragment(stateFragment)
            }
        }
        threeFragment.listener = object : VerifyThreeFragment.VerifyListener {
            override fun onVerifyFinished() {
                stateFragment.arguments = Bundle().apply { putInt("type", 3) }
                showFragment(stateFragment)
            }
        }
    }

}
