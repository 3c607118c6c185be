/*
 * Starts the given intent as it is; only when the intent is null does it open MyProfitActivity.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.kotlin.activity.MyProfitActivity;

/*
description: 我的收益
 */
public class MyProfitNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            // A supplied intent keeps its own target, so the caller must have set it.
            intent = new Intent(context, MyProfitActivity.class);
        }
        context.startActivity(intent);
    }
}
