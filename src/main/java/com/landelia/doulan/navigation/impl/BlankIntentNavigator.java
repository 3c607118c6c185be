/*
 * Starts exactly the intent it is given without setting a target, so the caller decides the
 * destination.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;

/*
description: 空白的跳转方式
 */
public class BlankIntentNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // With a null argument an empty Intent is started, with no component or action.
        context.startActivity(intent);
    }
}
