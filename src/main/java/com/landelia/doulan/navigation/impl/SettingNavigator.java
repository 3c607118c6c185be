/*
 * Opens SettingActivity, reusing the caller's intent or creating an empty one when null is passed.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.SettingActivity;

/*
description: 设置页面
 */
public class SettingNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The passed intent is changed in place, and any component it held is replaced.
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }
}
