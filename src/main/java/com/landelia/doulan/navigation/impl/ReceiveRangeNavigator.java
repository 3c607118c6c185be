/*
 * Starts the caller's intent unchanged, and opens ReceiveRangeActivity only when no intent is
 * given.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.ReceiveRangeActivity;

/*
description: 接收范围
 */
public class ReceiveRangeNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            // A non-null intent is not redirected here, so its own component decides the screen.
            intent = new Intent(context, ReceiveRangeActivity.class);
        }
        context.startActivity(intent);
    }
}
