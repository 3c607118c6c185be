/*
 * Starts MessageMainActivity from the given Activity with a plain Intent that carries no extras or
 * flags.
 */
package com.landelia.doulan.module.message;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.newpro.module.tab_three.activity.MessageMainActivity;

/**
 * Opens the message screen.
 */
public class MessageNavigator {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageMainActivity.class));
    }
}
