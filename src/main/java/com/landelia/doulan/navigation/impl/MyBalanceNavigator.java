/*
 * Opens MyBalanceActivity, reusing the caller's intent or creating an empty one when none is
 * given.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity;

/*
description: 我的余额
 */
public class MyBalanceNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass changes the caller's intent in place and replaces any component it carried.
        intent.setClass(context, MyBalanceActivity.class);
        context.startActivity(intent);
    }
}
