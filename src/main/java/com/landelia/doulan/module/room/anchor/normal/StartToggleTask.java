package com.landelia.doulan.module.room.anchor.normal;

/**
 * Switches back to the high-definition encoder when not living, debounced to once per 2 seconds.
 */
class StartToggleTask implements Runnable {
    final FullScreenPushActivity.FullScreenPushHandler activityRef;

    StartToggleTask(FullScreenPushActivity.FullScreenPushHandler ref) {
        this.activityRef = ref;
    }

    @Override
    public void run() {
        // 两秒内不重复切换
        long distance = System.currentTimeMillis() - activityRef.activity.lastTimestamp;
        // Shares the timestamp with StopToggleTask, so a start and a stop within 2s also block
        // each other.
        if (Math.abs(distance) < 2000) {
            return;
        }
        if (!activityRef.activity.isLiving) {
            activityRef.activity.lastTimestamp = System.currentTimeMillis();
            activityRef.activity.applyHighDefinitionEncoder();
            activityRef.activity.isLiving = true;
        }
    }
}
