/*
 * Starts KMainActivity from the given activity, forwarding the caller's intent and its extras.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.kotlin.activity.KMainActivity;

/*
description: 主页面
 */
public class MainNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Any component already on the intent is overwritten, so this launcher always reaches
        // KMainActivity.
        intent.setClass(context, KMainActivity.class);
        context.startActivity(intent);
    }
}
