/*
 * Opens AddZhuBoTagActivity, passing along a caller-supplied intent or an empty one.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.room.extra.yingxiang.AddZhuBoTagActivity;

/*
description: 添加主播标签的页面
 */
public class AddZhuBoTagNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        // A null intent becomes an empty one, so the screen can be opened without extras.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, AddZhuBoTagActivity.class);
        context.startActivity(intent);
    }
}
