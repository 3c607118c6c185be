/*
 * Asks whether to send a gift to a user, shown by nickname and avatar. Tapping the empty backdrop
 * dismisses the dialog. Tapping the send button calls okListener.onComplete and leaves the dialog
 * open, since that branch never dismisses. One click handler routes both views by id.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.callback.SimpleCallback
import com.landelia.doulan.util.GlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class NoticeSendGiftDialog(
    context: Context, var nickName: String, var headerImg: String,
    var okListener: SimpleCallback
) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice_send_gift)
        bindData()
        initEvent()
    }

    private fun initEvent() {
        findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.send_gift_btn).setOnClickListener(this)
    }

    private fun bindData() {
        findViewById<TextView>(R.id.nick_name).text = nickName
        // Loads headerImg into the rounded avatar view through GlideImageLoader.
        GlideImageLoader.loadPlaceholderImage(context, findViewById<RoundedImageView>(R.id.header_img), headerImg);
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_empty -> {
                dismiss()
            }
            R.id.send_gift_btn -> {
                okListener.onComplete()
            }
        }
    }
}
