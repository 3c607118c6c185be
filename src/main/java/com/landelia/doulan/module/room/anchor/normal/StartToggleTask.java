/*
 * Switches to the high-definition encoder once, only when not already live, and ignores runs
 * within two seconds of the last switch by either toggle task.
 */
package com.landelia.doulan.module.room.anchor.normal;

class StartToggleTask implements Runnable {
    final FullScreenPushActivity activity;

    StartToggleTask(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 两秒内不重复切换
        long distance = System.currentTimeMillis() - activity.lastTimestamp;
        if (Math.abs(distance) < 2000) {
            return;
        }
        if (!activity.isLiving) {
            // The timestamp changes only when a switch happens, so skipped runs do not extend the
            // window.
            activity.lastTimestamp = System.currentTimeMillis();
            activity.applyHighDefinitionEncoder();
            activity.isLiving = true;
        }
    }
}
