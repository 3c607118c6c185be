/*
 * Runs a per-second countdown on a TextView used as a get-verification-code button. It disables
 * the view and shows the remaining seconds, then restores the normal text, color and clickability
 * at the end. The view is held weakly so the timer does not keep it alive.
 */
package com.landelia.doulan.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SmsCodeCountdown {
    // 定时器对象
    private CountDownTimer timer;
    /**
     * Every callback dereferences this reference anew, and skips its view changes once the view is
     * gone.
     */
    WeakReference<TextView> textViewRef;
    private String normalColor;
    /**
     * Unboxed when the countdown starts, so it must not be null by then.
     */
    private Long totalMillis;

    /**
     * 构造函数
     *
     * @param textView     要显示倒计时的TextView
     * @param normalColor  正常状态下的文字颜色
     * @param totalMillis  倒计时的总时间(毫秒)
     */
    public SmsCodeCountdown(TextView textView, String normalColor, Long totalMillis){
        this.textViewRef = new WeakReference<>(textView);
        this.normalColor = normalColor;
        this.totalMillis = totalMillis;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // The extra 500 ms keeps the integer division from losing a second at the start: 60000
        // becomes 60500, so the first tick shows "(60s)". The call does not cancel a timer that is
        // already running.
        timer = new CountDownTimer(500 + totalMillis, 1000) {
            @Override
            public void onFinish() {
                if (textViewRef.get() != null) {
                    textViewRef.get().setText("获取验证码");
                    textViewRef.get().setTextColor(Color.parseColor(normalColor));
                    textViewRef.get().setClickable(true);
                    textViewRef.get().setEnabled(true);
                }
                cancel();
            }

            public void onTick(long millisUntilFinished) {
                if (textViewRef.get() != null) {
                    textViewRef.get().setClickable(false);
                    textViewRef.get().setEnabled(false);
                    textViewRef.get().setText("(" + millisUntilFinished / 1000 + "s)");
                    textViewRef.get().setTextColor(Color.parseColor("#FFDDDDDD"));
                }
            }
        }.start();
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Resets the field, so calling this again or before any start does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
