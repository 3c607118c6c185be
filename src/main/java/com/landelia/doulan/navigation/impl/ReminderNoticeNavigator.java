/*
 * Starts a supplied intent untouched; a null intent is replaced by one aimed at
 * ReminderNoticeActivity.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.ReminderNoticeActivity;

/*
description: 消息提醒
 */
public class ReminderNoticeNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            // When an intent is passed, the caller must already have set its target component.
            intent = new Intent(context, ReminderNoticeActivity.class);
        }
        context.startActivity(intent);
    }
}
