/*
 * Opens LoginBindMobileActivity, carrying the caller's extras when an intent is supplied.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.bind.LoginBindMobileActivity;

public class LoginBindMobileNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any component the caller had set and changes that intent object in
        // place.
        intent.setClass(context, LoginBindMobileActivity.class);
        context.startActivity(intent);
    }
}
