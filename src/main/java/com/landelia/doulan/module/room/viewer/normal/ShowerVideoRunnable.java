/*
 * Runnable that, when run, calls the activity's startLocalPush with the stored ShangMaiInfo's
 * shower_video_add field and its getVideourl() value. The info is read only at run time, so it
 * must be non-null by then.
 */
package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.live.entity.ShangMaiInfo;

class ShowerVideoRunnable extends NewFullScreenPullActivity.NoOpRunnable {
    final NewFullScreenPullActivity activity;
    final ShangMaiInfo info;

    ShowerVideoRunnable(NewFullScreenPullActivity activity, ShangMaiInfo shangMaiInfo) {
        this.activity = activity;
        this.info = shangMaiInfo;
    }

    @Override
    public void run() {
        NewFullScreenPullActivity newFullScreenPullActivity = this.activity;
        ShangMaiInfo shangMaiInfo = this.info;
        newFullScreenPullActivity.startLocalPush(shangMaiInfo.shower_video_add, shangMaiInfo.getVideourl());
    }
}
