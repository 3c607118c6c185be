/*
 * Loads a web page into a WebView, using the address stored as h5_show_apply in the cached config.
 * The back button ends the screen with RESULT_CANCELED.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.landelia.doulan.R
import com.landelia.doulan.pojo.config.ConfigCache
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.sdk.WebView

class InviteComeToAnchorActivity : BaseActivity(), View.OnClickListener {
    var url: String? = null

    override fun setViewId(): Int {
        return R.layout.activity_invite_come_to_anchor;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.main_nav_color).navigationBarDarkIcon(false).init()

        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        // Read once at startup; the logged value is the same one initView passes to loadUrl.
        url = ConfigCache.getCache(application).list.h5_show_apply
        MiscUtils.logDebug("inviteUrl", url)
    }

    override fun initView() {
        findViewById<WebView>(R.id.web_view).loadUrl(url)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
    }

    /**
     * Reports RESULT_CANCELED to a caller that started this screen for a result, then closes it.
     */
    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                cancelAndFinish()
            }
        }
    }
}
