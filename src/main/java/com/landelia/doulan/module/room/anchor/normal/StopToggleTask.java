/*
 * Counterpart of StartToggleTask: when live, it switches to the minimum-stream encoder and clears
 * isLiving, sharing the same two-second lastTimestamp window.
 */
package com.landelia.doulan.module.room.anchor.normal;

class StopToggleTask implements Runnable {
    final FullScreenPushActivity activity;

    StopToggleTask(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 两秒内不重复切换
        long distance = System.currentTimeMillis() - activity.lastTimestamp;
        // Example: a run 1500 ms after the last switch returns early; at 2000 ms or later it
        // proceeds.
        if (Math.abs(distance) < 2000) {
            return;
        }
        if (activity.isLiving) {
            activity.lastTimestamp = System.currentTimeMillis();
            activity.applyMinStreamEncoder();
            activity.isLiving = false;
        }
    }
}
