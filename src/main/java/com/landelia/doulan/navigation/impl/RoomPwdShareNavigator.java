/*
 * Opens RoomPwdShareActivity, forwarding the caller's intent and its extras, or an empty intent
 * when null.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.module.room.pwdroom.RoomPwdShareActivity;

/*
description: 分享加锁直播间的界面
 */
public class RoomPwdShareNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass edits the passed intent in place and overwrites any component it had.
        intent.setClass(context, RoomPwdShareActivity.class);
        context.startActivity(intent);
    }
}
