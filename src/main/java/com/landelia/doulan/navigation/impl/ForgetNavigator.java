/*
 * Opens ForgetActivity, the same target that ForgetPasswordNavigator and ForgetPwdNavigator use,
 * forwarding any caller extras.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.login.password.forget.ForgetActivity;

/*
description: 忘记密码
 */
public class ForgetNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites the caller's component and edits the intent in place.
        intent.setClass(context, ForgetActivity.class);
        context.startActivity(intent);
    }
}
