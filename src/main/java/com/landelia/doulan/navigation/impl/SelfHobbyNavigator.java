/*
 * Opens SelfHobbyActivity, reusing the caller's intent so its extras reach the screen, or an empty
 * one when null.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.hobby.SelfHobbyActivity;

/*
description:我的爱好
 */
public class SelfHobbyNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Any component already set by the caller is replaced, and the intent object is changed in
        // place.
        intent.setClass(context, SelfHobbyActivity.class);
        context.startActivity(intent);
    }
}
