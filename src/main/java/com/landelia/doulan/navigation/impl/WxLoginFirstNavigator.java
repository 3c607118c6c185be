/*
 * Opens WxLoginFirstActivity, reusing the caller's intent so its extras reach the screen, or an
 * empty one when null.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.launch.ActivityLauncher;

/*
description: 微信第一次登录的界面跳转
 */
public class WxLoginFirstNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Any component already on the intent is replaced, and the caller's intent object is
        // changed.
        intent.setClass(context, WxLoginFirstActivity.class);
        context.startActivity(intent);
    }
}
