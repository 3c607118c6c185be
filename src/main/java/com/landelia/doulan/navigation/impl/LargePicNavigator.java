/*
 * Opens LargePicActivity, so any extras describing the picture travel on the caller's intent.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.widget.activity.largepic.LargePicActivity;

/*
description: 大图页面
 */
public class LargePicNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The caller's intent is changed in place, and any component it had is replaced.
        intent.setClass(context, LargePicActivity.class);
        context.startActivity(intent);
    }
}
