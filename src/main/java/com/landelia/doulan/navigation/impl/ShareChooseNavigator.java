/*
 * Opens ShareChooseActivity and forwards the caller's intent, so any share extras reach the
 * chooser screen.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.widget.activity.share.ShareChooseActivity;

/*
description: 分享选择的跳转
 */
public class ShareChooseNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces whatever component the caller had set on the intent.
        intent.setClass(context, ShareChooseActivity.class);
        context.startActivity(intent);
    }
}
