/*
 * Opens LiveSearchUserActivity, reusing the caller's intent so its extras reach the screen.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.tab_one.activity.LiveSearchUserActivity;

public class LiveSearchUserNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The passed intent is changed in place, and any existing component is overwritten.
        intent.setClass(context, LiveSearchUserActivity.class);
        context.startActivity(intent);
    }
}
