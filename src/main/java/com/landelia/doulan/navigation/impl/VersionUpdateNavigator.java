/*
 * Opens VersionUpdateActivity, reusing the caller's intent or creating an empty one when null is
 * passed.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.versioncheck.activity.VersionUpdateActivity;

public class VersionUpdateNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any existing component, so this launcher always targets
        // VersionUpdateActivity.
        intent.setClass(context, VersionUpdateActivity.class);
        context.startActivity(intent);
    }
}
