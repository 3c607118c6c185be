/*
 * Starts a supplied intent unchanged and opens YourFeedBackActivity only when the argument is
 * null.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.tab_four.help_new.opinion.YourFeedBackActivity;

/*
description: 我的反馈的跳转
 */
public class YourFeedBackNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        // The if has no braces, so only the assignment depends on it and startActivity runs in
        // every case.
        if (intent == null)
            intent = new Intent(context, YourFeedBackActivity.class);
        context.startActivity(intent);
    }
}
