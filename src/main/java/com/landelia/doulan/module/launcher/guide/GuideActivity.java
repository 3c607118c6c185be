/*
 * An activity that only sets activity_guide as its content view; the find-view and after-create
 * hooks of BaseRouterActivity are left empty, so it adds no logic of its own.
 */
package com.landelia.doulan.module.launcher.guide;

import android.os.Bundle;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseRouterActivity;

/**
 * 引导
 */
public class GuideActivity extends BaseRouterActivity {
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

}
