/*
 * Forwards the caller's intent to startActivity unchanged; the target must already be set on it.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;

public class DefaultIntentNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            // A null argument starts a fresh empty Intent instead of passing null on.
            context.startActivity(new Intent());
        } else {
            context.startActivity(intent);
        }
    }
}
