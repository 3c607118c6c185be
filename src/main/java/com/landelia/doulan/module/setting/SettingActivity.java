package com.landelia.doulan.module.setting;

import android.os.Bundle;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;

/**
 * 设置：各设置项经 ActivityRouter 打开对应页面
 */
public class SettingActivity extends BaseTitleActivity {

    private static final int[] IDS = {R.id.cl_account_safe, R.id.tv_account_safe, R.id.cl_clear_cache, R.id.tv_cache,
            R.id.tv_notice_remind, R.id.tv_black, R.id.tv_m_psw, R.id.cl_update, R.id.tv_update, R.id.cl_wx, R.id.tv_wx, R.id.tv_about};
    private static final String[] TAGS = {ActivityRouter.SECURITYACTIVITY, ActivityRouter.SECURITYACTIVITY, ActivityRouter.CLEARCACHEACTIVITY,
            ActivityRouter.CLEARCACHEACTIVITY, ActivityRouter.REMINDERNOTICEACTIVITY, ActivityRouter.BLACKLISTACTIVITY, ActivityRouter.SETPWDACTIVITY,
            ActivityRouter.UPDATEACTIVITY, ActivityRouter.UPDATEACTIVITY, ActivityRouter.BINDWXACTIVITY, ActivityRouter.BINDWXACTIVITY, ActivityRouter.ABOUTACTIVITY};

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        findViewById(R.id.first_icon).setOnClickListener(this);
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.first_icon) {
            finish();
            return;
        }
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == v.getId()) {
                ActivityRouter.getLauncher(TAGS[i]).launch(this, null);
            }
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }
}
