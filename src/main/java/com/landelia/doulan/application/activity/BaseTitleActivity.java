/*
 * Router-based activity base whose status bar uses the color_00000000 resource and whose
 * getContext returns the activity itself for code that needs a Context.
 */
package com.landelia.doulan.application.activity;

import android.content.Context;
import android.os.Bundle;

import com.landelia.doulan.R;

public abstract class BaseTitleActivity extends BaseRouterActivity {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color_00000000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Context getContext() {
        return this;
    }



}
