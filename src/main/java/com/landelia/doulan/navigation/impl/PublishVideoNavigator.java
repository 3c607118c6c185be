/*
 * Opens PublishVideoActivity, reusing the caller's intent so any extras it carries reach the
 * publish screen.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.dynamic.activity.publish.PublishVideoActivity;

/*
description: 发布视频的跳转
 */
public class PublishVideoNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any component the caller set, so this launcher always opens
        // PublishVideoActivity.
        intent.setClass(context, PublishVideoActivity.class);
        context.startActivity(intent);
    }
}
