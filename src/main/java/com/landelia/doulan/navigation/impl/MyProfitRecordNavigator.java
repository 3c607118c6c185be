/*
 * Starts a supplied intent as it is; only a null intent is pointed at MyProfitRecordActivity.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.MyProfitRecordActivity;

/*
description: 我的收益记录列表
 */
public class MyProfitRecordNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            // A non-null intent is not redirected, so the caller must already have set its
            // component.
            intent = new Intent(context, MyProfitRecordActivity.class);
        }
        context.startActivity(intent);
    }
}
