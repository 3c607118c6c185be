package com.landelia.doulan.module.room.anchor.normal;

/**
 * Switches the push to the low-quality encoder, at most once per 2 seconds, and only while
 * isLiving is set.
 */
class StopToggleTask implements Runnable {
    final FullScreenPushActivity.FullScreenPushHandler activityRef;

    StopToggleTask(FullScreenPushActivity.FullScreenPushHandler ref) {
        this.activityRef = ref;
    }

    @Override
    public void run() {
        // 两秒内不重复切换
        long distance = System.currentTimeMillis() - activityRef.activity.lastTimestamp;
        // abs also blocks the switch if the clock moved backwards by less than 2s.
        if (Math.abs(distance) < 2000) {
            return;
        }
        if (activityRef.activity.isLiving) {
            activityRef.activity.lastTimestamp = System.currentTimeMillis();
            activityRef.activity.applyMinStreamEncoder();
            activityRef.activity.isLiving = false;
        }
    }
}
