/*
 * Opens WebBankActivity, forwarding the caller's intent so any extras it sets reach the web
 * screen.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.widget.activity.web.WebBankActivity;

/*
description: 银行web界面
 */
public class WebBankNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The passed intent is changed in place, and any component it already held is replaced.
        intent.setClass(context, WebBankActivity.class);
        context.startActivity(intent);
    }
}
