/*
 * Each timer tick decrements the activity's countdownSeconds, and the tick that brings it to
 * exactly zero stops connectTimer and dismisses noticeSendGiftDialog on the UI thread if it is
 * showing.
 */
package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.doulan.timer.CountdownTimer;

class CountdownTimerTask extends CountdownTimer.OnTimerListener {
    final NewFullScreenPullActivity activity;

    CountdownTimerTask(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimer() {
        activity.countdownSeconds--;
        // The test is equality: starting from 3, the third tick stops the timer, while a start of
        // 0 or less keeps falling and never matches here.
        if (activity.countdownSeconds == 0) {
            activity.connectTimer.stop();
            // Dismissal is posted with runOnUiThread so the dialog is only touched on the main
            // thread, whatever thread the timer ticks on.
            activity.runOnUiThread(() -> {
                if (activity.noticeSendGiftDialog.isShowing()) {
                    activity.noticeSendGiftDialog.dismiss();
                }
            });
        }
    }
}
