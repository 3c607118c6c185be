/*
 * Shows a connection-request prompt with the user's avatar and nickname, and lets the user
 * withdraw the request. onCreate sets the layout before bindViews and initEvent, because both look
 * up views in it. The cancel button closes the dialog and then reports through
 * cancelApplyingListener, while tapping the empty area only closes it.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.callback.CancelCallback
import com.landelia.doulan.util.GlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 申请连线页面
 */

class UserApplyingDialog(context: Context,//昵称
                         var nickName: String,//头像
                         var avatar: String,//取消连线的回调接口
                         var cancelApplyingListener: CancelCallback) :
        BaseDialog(context, R.style.CustomDialog), View.OnClickListener {


    private fun initEvent() {
        findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener(this)
    }

    private fun bindViews() {
        GlideImageLoader.loadPlaceholderImage(context, findViewById<RoundedImageView>(R.id.header_img), avatar)
        (findViewById(R.id.connect_info) as TextView).setText("正在申请连线$nickName")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_btn -> {
                dismiss()
                // Dismiss runs first, so the callback runs after the dialog has already been
                // closed.
                cancelApplyingListener.onCancel()
            }
            // Tapping outside the content closes the dialog without calling
            // cancelApplyingListener, so the listener is not told.
            R.id.dialog_empty -> dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_apllying)
        bindViews()
        initEvent()
    }
}
