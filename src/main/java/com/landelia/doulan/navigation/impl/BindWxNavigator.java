/*
 * Opens BindWxActivity, reusing the caller's intent so its extras are delivered.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.setting.bind.BindWxActivity;

/*
description: 绑定微信页面
 */
public class BindWxNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The passed intent is modified in place, and its old component is overwritten by
        // BindWxActivity.
        intent.setClass(context, BindWxActivity.class);
        context.startActivity(intent);
    }
}
