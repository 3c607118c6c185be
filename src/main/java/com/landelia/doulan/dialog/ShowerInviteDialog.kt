/*
 * Shows a host's avatar, name, gender, level and daily earnings, and asks the user to accept or
 * refuse before a countdown runs out. onCreate binds the host data, starts a CountdownTimer and
 * wires the two buttons. Accepting, refusing and timing out each cancel the timer, call onConfirm
 * or onCancel, and dismiss the dialog. A timeout is reported the same way as the refuse button,
 * through onCancel.
 */
package com.landelia.doulan.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.bean.ShowerInfo
import com.landelia.doulan.callback.ConfirmDialogCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.util.GlideImageLoader

import kotlinx.android.synthetic.main.dialog_showe_invite.*

import java.math.BigDecimal

/**
 * 主播邀请
 */
class ShowerInviteDialog(context: Context, showerInfo: ShowerInfo, confirmCallBack: ConfirmDialogCallback) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    // 邀请用户回调
    var confirmCallBack: ConfirmDialogCallback = confirmCallBack

    // 主播信息
    var showerInfo: ShowerInfo = showerInfo

    lateinit var timerThread: CountdownTimer

    /**
     * Seconds left, shown on the refuse button; when a tick finds it at 0, the invite is treated
     * as refused.
     */
    var countdown = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_showe_invite)
        bindShowerInfo()
        startCountdown()
        initEvent()
    }

    private fun startCountdown() {
        timerThread = CountdownTimer(1000, object : CountdownTimer.OnTimerListener() {
            override fun onTimer() {
                if (countdown == 0) {
                    timerThread.cancel()
                    confirmCallBack.onCancel()
                    dismiss()
                }
                countdown--
                (mContext as Activity).runOnUiThread {
                    cancel_btn.text = "拒绝（${countdown}s）"
                }
            }
        })
        timerThread.start()
    }

    private fun bindShowerInfo() {
        GlideImageLoader.loadPlaceholderImage(context , header_img , showerInfo.avatar)
        nick_name.text = showerInfo.nickName

        // "1" shows the boy icon, "0" the girl icon, and any other value hides the gender view.
        if (showerInfo.gender == "1") {
            gender.visibility = View.VISIBLE
            gender.setImageResource(R.drawable.gender_boy)
        } else if (showerInfo.gender == "0") {
            gender.visibility = View.VISIBLE
            gender.setImageResource(R.drawable.gender_girl)
        } else {
            gender.visibility = View.GONE
        }

        GlideImageLoader.loadPlaceholderImage(context , level , ApiUrls.getUserLevelIconUrl(showerInfo.userLevel))

        // 计算当日收益
        var dayPointEarn = ""
        val dayPoint = showerInfo.dayPoint
        val dayPointF = dayPoint.toDouble()
        // Values above 10000 are shown in units of ten thousand with one decimal, rounded half up.
        // For example, 123456 becomes 12.3456, then 12.3, giving 星光12.3W. Exactly 10000 takes the
        // else branch and stays 星光10000.
        if (10000 < dayPointF) {
            var decimal = BigDecimal(dayPointF)
            decimal = decimal.divide(BigDecimal(10000))
            decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP)
            dayPointEarn = "星光" + decimal.toPlainString() + "W"
        }else{
            dayPointEarn = "星光" + showerInfo.dayPoint
        }

        point.text = "当日" + dayPointEarn
    }

    private fun initEvent() {
        cancel_btn.setOnClickListener(this)
        ok_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_btn -> {
                timerThread.cancel()
                confirmCallBack.onConfirm()
                dismiss()
            }
            R.id.cancel_btn -> {
                timerThread.cancel()
                confirmCallBack.onCancel()
                dismiss()
            }
        }
    }
}
