/*
 * Opens UserDetailActivity1, carrying along extras from the caller's intent when one is supplied.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;

public class UserDetailNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The caller's intent is changed in place, and its component is overwritten with
        // UserDetailActivity1.
        intent.setClass(context, UserDetailActivity1.class);
        context.startActivity(intent);
    }
}
