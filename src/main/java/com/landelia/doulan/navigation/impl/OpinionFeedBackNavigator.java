/*
 * Opens OpinionFeedBackActivity, forwarding the caller's intent and its extras when one is passed.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.tab_four.help_new.opinion.OpinionFeedBackActivity;

public class OpinionFeedBackNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any component the caller set and changes the passed intent in place.
        intent.setClass(context, OpinionFeedBackActivity.class);
        context.startActivity(intent);
    }
}
