/*
 * Shows two images, for finance service and customer service, taken from
 * NewAnchorCenterActivity.anchorCenterInfo, and lets the user save each one to the gallery.
 * initView loads both with a placeholder, and each download button saves whatever its ImageView
 * currently shows.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.landelia.doulan.R
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

class MyCustomerServiceActivity : BaseActivity() {
    override fun setViewId(): Int {
        return R.layout.activity_customer_service
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(R.color.color_e8e8e8)
            .init()
        initData()
        initView()
        initEvent()

    }

    override fun initData() {

    }

    override fun initView() {
        setStatusBarHeight()

        try {
            // If anchorCenterInfo is null, the !! throws, the empty catch swallows it and neither
            // image loads.
            GlideImageLoader.loadPlaceholderImage(
                this,
                findViewById<ImageView>(R.id.iv_img1),
                NewAnchorCenterActivity.anchorCenterInfo!!.customer_service_info.finance_service
            )
            GlideImageLoader.loadPlaceholderImage(
                this,
                findViewById<ImageView>(R.id.iv_img2),
                NewAnchorCenterActivity.anchorCenterInfo!!.customer_service_info.customer_service
            )
        } catch (e: Exception) {

        }
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_down1).setOnClickListener {
            val iv = findViewById<ImageView>(R.id.iv_img1)
            // The bitmap comes from drawToBitmap, so the drawn content is saved, a placeholder
            // included; a non-empty returned string counts as success, and on an empty one no
            // message appears.
            var s = MiscUtils.saveBitmapToDcim(this, iv.drawToBitmap())
            if (s.length > 0) {
                show("保存成功")
            }
        }

        findViewById<TextView>(R.id.tv_down2).setOnClickListener {
            val iv = findViewById<ImageView>(R.id.iv_img2)
            var s = MiscUtils.saveBitmapToDcim(this, iv.drawToBitmap())
            if (s.length > 0) {
                show("保存成功")
            }
        }
    }

}
