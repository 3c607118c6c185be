/*
 * Opens ForgetActivity, reusing the caller's intent; its behaviour matches ForgetNavigator and
 * ForgetPwdNavigator.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.login.password.forget.ForgetActivity;

public class ForgetPasswordNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass changes the passed intent in place and replaces any earlier component.
        intent.setClass(context, ForgetActivity.class);
        context.startActivity(intent);
    }
}
