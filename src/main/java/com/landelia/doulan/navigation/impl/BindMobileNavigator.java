/*
 * Opens BindMobileActivity with the caller's intent, so extras reach the new screen.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.bind.BindMobileActivity;

/*
description: 我的绑定手机
 */
public class BindMobileNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Any component the caller set is replaced here, so this launcher always targets
        // BindMobileActivity.
        intent.setClass(context, BindMobileActivity.class);
        context.startActivity(intent);
    }
}
