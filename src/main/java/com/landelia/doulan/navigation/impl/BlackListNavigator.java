/*
 * Starts BlackListActivity from the given activity, forwarding the caller's extras when an intent
 * is supplied.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.kotlin.activity.BlackListActivity;
import com.landelia.doulan.launch.ActivityLauncher;

public class BlackListNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass fixes the target whatever component the caller set.
        intent.setClass(context, BlackListActivity.class);
        context.startActivity(intent);
    }
}
