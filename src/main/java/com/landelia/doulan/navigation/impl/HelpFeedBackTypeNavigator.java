/*
 * Opens HelpFeedBackTypeActivity, forwarding the caller's intent and its extras when one is given.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTypeActivity;

public class HelpFeedBackTypeNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any component on the caller's intent, so the target here is fixed.
        intent.setClass(context, HelpFeedBackTypeActivity.class);
        context.startActivity(intent);
    }
}
