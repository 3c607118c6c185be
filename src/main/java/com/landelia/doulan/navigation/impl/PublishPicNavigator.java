/*
 * Opens PublishPicActivity, carrying along the caller's intent or using an empty intent when null
 * is passed.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.dynamic.activity.publish.PublishPicActivity;

/*
description: 发布图片
 */
public class PublishPicNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The caller's intent is changed in place; any component it already held is replaced.
        intent.setClass(context, PublishPicActivity.class);
        context.startActivity(intent);
    }
}
