/*
 * Opens SetPwdActivity, forwarding extras from the caller's intent, or using an empty intent when
 * none is given.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.login.password.reset.SetPwdActivity;

/*
description: 设置密码
 */
public class SetPwdNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites the caller's component, so the target is always SetPwdActivity.
        intent.setClass(context, SetPwdActivity.class);
        context.startActivity(intent);
    }
}
