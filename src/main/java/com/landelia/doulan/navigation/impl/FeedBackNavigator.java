/*
 * Opens FeedBackActivity, forwarding the caller's intent so its extras reach the screen.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.help.FeedBackActivity;

/*
description: 意见反馈
 */
public class FeedBackNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Whatever component the caller set is overwritten, so this always opens FeedBackActivity.
        intent.setClass(context, FeedBackActivity.class);
        context.startActivity(intent);
    }
}
