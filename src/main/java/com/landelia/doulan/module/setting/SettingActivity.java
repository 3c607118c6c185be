/*
 * Settings screen whose rows are wired in onSetListener and dispatched in onClick. Own rows are
 * handled in a switch. Every other row is looked up in IDS, and the router tag at the same index
 * in TAGS opens its page. The update rows set checkingVersion and start a check; onVersionChecked,
 * received through EventBus, reports only that check's answer and then clears the flag.
 */
package com.landelia.doulan.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.user.UserOutData;
import com.landelia.doulan.module.versioncheck.AppUpdateChecker;
import com.landelia.doulan.module.versioncheck.VersionCheckStatus;
import com.landelia.doulan.newpro.module.young_pattern.OpenYoungPatternActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置：各设置项经 ActivityRouter 打开对应页面；更新行做版本检测，退出登录交给主界面，青少年模式如主界面那样打开
 */
public class SettingActivity extends BaseTitleActivity {

    /**
     * IDS and TAGS are parallel arrays: the tag at index i is launched for the view at index i, so
     * both must keep the same length and order. Two ids sharing a tag make a row and its text open
     * the same page.
     */
    private static final int[] IDS = {R.id.cl_account_safe, R.id.tv_account_safe, R.id.cl_clear_cache, R.id.tv_cache,
            R.id.tv_notice_remind, R.id.tv_black, R.id.tv_m_psw, R.id.cl_wx, R.id.tv_wx, R.id.tv_about};
    private static final String[] TAGS = {ActivityRouter.SECURITYACTIVITY, ActivityRouter.SECURITYACTIVITY, ActivityRouter.CLEARCACHEACTIVITY,
            ActivityRouter.CLEARCACHEACTIVITY, ActivityRouter.REMINDERNOTICEACTIVITY, ActivityRouter.BLACKLISTACTIVITY, ActivityRouter.SETPWDACTIVITY,
            ActivityRouter.BINDWXACTIVITY, ActivityRouter.BINDWXACTIVITY, ActivityRouter.ABOUTACTIVITY};
    /** Rows handled on this screen. */
    private static final int[] OWN_IDS = {R.id.first_icon, R.id.cl_update, R.id.iv_update, R.id.tv_update, R.id.tv_loginout, R.id.tv_younger};

    /** Set while the update row's check runs, so only its answer is reported here. */
    private boolean checkingVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate and is undone in onDestroy, so the
        // subscription spans the screen's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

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
        // Every id in both arrays must exist in activity_setting, since findViewById's result is
        // used without a null check.
        for (int id : OWN_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each handled case returns, so the rows in OWN_IDS never reach the routing loop below.
        switch (v.getId()) {
            case R.id.first_icon:
                finish();
                return;
            case R.id.cl_update:
            case R.id.iv_update:
            case R.id.tv_update:
                // 版本检测，如主界面启动时
                checkingVersion = true;
                AppUpdateChecker.startCheck();
                return;
            case R.id.tv_loginout:
                // 主界面收到后清空用户信息，回到启动页
                new UserOutData().loginOut();
                finish();
                return;
            case R.id.tv_younger:
                Intent intent = new Intent();
                // The young-pattern screen receives "type" = "1" on this path.
                intent.putExtra("type", "1");
                OpenYoungPatternActivity.launch(this, intent);
                return;
        }
        // A linear search maps the clicked id to its tag. For example, tv_cache sits at index 3,
        // so TAGS[3], CLEARCACHEACTIVITY, is launched. An id found in neither array does nothing.
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == v.getId()) {
                ActivityRouter.getLauncher(TAGS[i]).launch(this, null);
            }
        }
    }

    /**
     * The checker itself opens the update page of a forced version over any screen, that of an optional one only over
     * the main screens: here the optional one is opened, and an up-to-date app is told so.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionChecked(VersionCheckStatus status) {
        // Checks started elsewhere, such as at app start, are ignored unless the update row was
        // tapped first.
        if (!checkingVersion) {
            return;
        }
        // Only a found or not-found status clears the flag. Any other status leaves it set, so a
        // later answer to the same check is still reported.
        if (status.status == VersionCheckStatus.STATUS_FIND) {
            checkingVersion = false;
            if (!status.isForceUpDate) {
                AppUpdateChecker.openUpdateActivity(this, status);
            }
        } else if (status.status == VersionCheckStatus.STATUS_UNFIND) {
            checkingVersion = false;
            showToastShort("已是最新版本");
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }
}
