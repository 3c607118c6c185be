package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.doulan.timer.CountdownTimer;

/**
 * Runs on each tick of the activity's connect timer and counts the activity's countdown down by
 * one second.
 */
class CountdownTimerTask extends CountdownTimer.OnTimerListener {
    final NewFullScreenPullActivity.CountdownHolder outer;

    CountdownTimerTask(NewFullScreenPullActivity.CountdownHolder holder) {
        this.outer = holder;
    }

    @Override
    public void onTimer() {
        NewFullScreenPullActivity activity = this.outer.activity;
        activity.countdownSeconds--;
        // Compares with exactly zero, so if the count starts at or below zero it never matches and
        // the timer is never stopped here.
        if (this.outer.activity.countdownSeconds == 0) {
            this.outer.activity.connectTimer.stop();
            // The dialog is dismissed on the UI thread because the tick may arrive on another
            // thread.
            this.outer.activity.runOnUiThread(() -> {
                if (this.outer.activity.noticeSendGiftDialog.isShowing()) {
                    this.outer.activity.noticeSendGiftDialog.dismiss();
                }
            });
        }
    }
}
