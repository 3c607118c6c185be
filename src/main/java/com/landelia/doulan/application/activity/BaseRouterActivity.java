/*
 * Base activity that sets up App router data before the content view, reports login from the newer
 * UserCache, launches the login screen for a result, and can store a measured screen height in
 * ScreenCache.
 */
package com.landelia.doulan.application.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

public abstract class BaseRouterActivity extends BaseActivity {

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
    }

    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {

        // 配置路由数据
        App.getInstance().initRouter();
        // initRouter runs before the parent's step, so route data exists before the layout is set.
        super.beforeSetContentView(savedInstanceState);
    }
//check 是否登录
    public Boolean isLogin() {
        // Only a null cache counts as logged out.
        if (UserCache.getInstance().getCache() == null) {
            return false;
        }else{
            return true;
        }

    }

    public void login(){
        // The result comes back to onActivityResult with request code 24.
        startActivityForResult(new Intent(this,WxLoginFirstActivity.class),24);
    }

    protected final void mesureScreenHeight() {
        this.mesureScreenHeight(null);
    }

    @Override
    protected void onRunOnCreateThread() {
        super.onRunOnCreateThread();
    }

    protected final void mesureScreenHeight(View contentView) {
        try {
            ScreenCache sc = ScreenCache.getCache(this.getApplication());
            int height = 0;
            if (contentView == null) {
                Rect frame = new Rect();
                this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // Bottom edge of the visible frame: with top 60 and bottom 1920, 1920 is stored,
                // not 1860.
                height = frame.bottom;
            } else {
                height = contentView.getHeight();
            }

            // Zero, as from a view not yet laid out, keeps the cached height.
            if (height != 0) {
                sc.screenHeight = height;
                ScreenCache.saveCache(this.getApplication(), sc);
            }


        } catch (Exception e) {
            ;
        }
    }
}
