/*
 * Opens LiveGuardActivity, forwarding extras from the caller's intent, or using an empty intent
 * when null.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveGuardActivity;

/*
description: 直播里面的守护界面跳转
 */
public class LiveGuardNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass fixes the target no matter which component the caller had set on the intent.
        intent.setClass(context, LiveGuardActivity.class);
        context.startActivity(intent);
    }
}
