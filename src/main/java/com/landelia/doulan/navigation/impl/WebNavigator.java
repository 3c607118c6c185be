/*
 * Opens WebActivity, forwarding the caller's intent and its extras, or an empty intent when null.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.widget.activity.web.WebActivity;

/*
description: web界面
 */
public class WebNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any component the caller set, so the target here is fixed.
        intent.setClass(context, WebActivity.class);
        context.startActivity(intent);
    }
}
