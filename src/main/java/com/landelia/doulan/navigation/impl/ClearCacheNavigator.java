/*
 * Opens ClearCacheActivity, reusing the caller's intent or creating an empty one when none is
 * passed.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.ClearCacheActivity;

/*
description: 清理缓存页面
 */
public class ClearCacheNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The caller's intent is changed in place; any component it carried is replaced.
        intent.setClass(context, ClearCacheActivity.class);
        context.startActivity(intent);
    }
}
