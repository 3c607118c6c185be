/*
 * Starts AboutActivity from the given activity, keeping any extras the caller put on the intent.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.about.AboutActivity;

public class AboutNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any component already set and changes the caller's intent object in
        // place.
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }
}
