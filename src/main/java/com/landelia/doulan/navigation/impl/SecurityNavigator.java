/*
 * Starts a screen for the account section, and the caller's intent may redirect it anywhere.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.anquan.AccountAnQuanActivity;

/**
 * Opens AccountAnQuanActivity only when no intent is passed.
 */
public class SecurityNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            // A supplied intent is started with no change, so its own component decides which
            // activity opens.
            intent = new Intent(context, AccountAnQuanActivity.class);
        }
        context.startActivity(intent);
    }
}
