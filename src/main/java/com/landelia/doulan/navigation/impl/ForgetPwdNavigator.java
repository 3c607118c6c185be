/*
 * Opens ForgetActivity, using the caller's intent or an empty one when null is passed.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.login.password.forget.ForgetActivity;

/*
description: 忘记密码的跳转
 */
public class ForgetPwdNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The passed intent is changed in place, and its old component is replaced by
        // ForgetActivity.
        intent.setClass(context, ForgetActivity.class);
        context.startActivity(intent);
    }
}
