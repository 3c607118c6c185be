/*
 * Main-screen base that colours the status bar with common_title_bgcolor and adds a debug log
 * helper tagged with the runtime subclass's simple name.
 */
package com.landelia.doulan.application.activity;

import com.landelia.doulan.R;

/**
 * desction:标题栏颜色状态栏
 */

public abstract class BaseMainWithTitleActivity extends BaseMainNoTitleActivity{

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.common_title_bgcolor);
    }

    /**
     * Debug log under this screen's class name.
     */
    protected void Log(String msg) {
        android.util.Log.d(getClass().getSimpleName(), msg);
    }
}
