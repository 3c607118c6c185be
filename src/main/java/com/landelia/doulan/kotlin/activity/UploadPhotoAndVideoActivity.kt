/*
 * Shows the activity_upload_photo_and_video layout and does no data, view or event setup; onCreate
 * runs the three empty hooks in order.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import com.landelia.doulan.R

class UploadPhotoAndVideoActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initEvent() {
    }

    override fun setViewId(): Int {
        return R.layout.activity_upload_photo_and_video
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }
}
