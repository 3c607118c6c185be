/*
 * Opens EditInfoActivity, carrying along extras from a caller-supplied intent when there is one.
 */
package com.landelia.doulan.navigation.impl;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.newpro.module.tab_four.editinfo.EditInfoActivity;

/*
description: 编辑我的信息页面
 */
public class EditInfoNavigator implements ActivityLauncher {
    @Override
    public void launch(Activity context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass mutates the passed intent and replaces any component the caller had set.
        intent.setClass(context, EditInfoActivity.class);
        context.startActivity(intent);
    }
}
