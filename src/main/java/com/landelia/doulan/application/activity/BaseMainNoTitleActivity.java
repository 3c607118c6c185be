/*
 * Base for the main screens: it registers with the default EventBus before super.onCreate and
 * unregisters in onDestroy, and it starts an update check after creation when versionCheckEnabled
 * is true. On resume it posts the local-APK check and may open a tip screen. Back uses a two-press
 * rule, and a UserOutData event logs the user out and restarts at StartActivity.
 */
package com.landelia.doulan.application.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.txt.TipCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.kotlin.activity.StartActivity;
import com.landelia.doulan.module.user.UserOutData;
import com.landelia.doulan.module.versioncheck.AppUpdateChecker;
import com.landelia.doulan.widget.activity.tip.TipNoCloseActivity;
import com.tencent.mm.opensdk.utils.Log;

import lib.util.AppUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//主界面activity
public abstract class BaseMainNoTitleActivity extends BaseTransActivity {

    /**
     * Checked with a strict greater-than, so presses exactly 2000 ms apart count as the second
     * press.
     */
    private static final long backExitIntervalMs = 2000;//按两次回退键的时间间隔都在2 s内则退到后台

    /**
     * Read only in afterOnCreated, so changing it later has no effect on this screen's check.
     */
    public boolean versionCheckEnabled = true;

    int defaultCount = 10;

    private void checkVersionIfEnabled() {
        if (this.versionCheckEnabled) {
            AppUpdateChecker.startCheck();
        }
    }

    /**
     * Caches and the user-out flag are reset before StartActivity starts, and finish() drops this
     * screen from the back stack.
     */
    private void logoutAndRestart() {
        //清空用户信息
        UserCache.getInstance().saveCache(null);
        //新登录清空用户信息
        com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().saveCache("");
        com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().saveUserFunction(null);
        App.getInstance().setUserOut(true);

        //总启动页  替换当前mainactivity
        Intent it = new Intent(this, StartActivity.class);
        this.startActivity(it);
        this.finish();
    }


    //控制台打印
    public void logMessage(String message){
        if(message!=null){
            String tag="-----";
            Log.e(tag, message);
        }
    }

    private long lastBackPressTime = 0;//上一次按返回键的时间

    public void handleBackPress() {

        // Example: lastBackPressTime starts at 0, so a first press shows the toast; a press at
        // 10000 ms stores 10000, then one at 11500 ms gives 1500, not above 2000, so the task
        // moves back.
        if (AppUtil.currentTimeMillis() - lastBackPressTime > backExitIntervalMs) {//如果这一次按返回键时间  比上一次 大两秒
            this.lastBackPressTime = AppUtil.currentTimeMillis();
            Resources resouce= getResources();
            String tip = resouce.getString(R.string.Main_tip_exit);
            showToastShort(tip);
        } else {
            this.moveTaskToBack(true);//让当前任务全部到后台
        }

    }

    @Override
    protected void afterOnCreated(Bundle savedInstanceState) {
        super.afterOnCreated(savedInstanceState);

        // 版本检测
        this.checkVersionIfEnabled();
    }

    @Override
    public void onBackPressed() {
        // 处理返回键
        this.handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册事件总线
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // 取消注册事件总线
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onResumed() {
        super.onResumed();

        AppUpdateChecker.postLocalApkFound();

        // 更新公告
        TipCache tc = TipCache.getCache(this.getApplication());
        // Runs on every resume, so the tip screen reopens each time while isNoUse stays true.
        if (tc.isNoUse()) {
            Intent it = new Intent();
            it.putExtra("TIPTXT", tc.app_launch_tip);
            TipNoCloseActivity.startFrom(this, it);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOut(UserOutData data) {
        // Status 0 adds a long toast; any status then logs out.
        if (data.status == 0) {
            showToastLong(getResources().getString(R.string.default_userout_tip));
        }

        this.logoutAndRestart();
    }
}
