/*
 * Application delegate for the Bugly patch framework, whose constructor passes the loader flags,
 * start times and result intent unchanged to TinkerApplicationLike. When the base context is
 * attached, it enables MultiDex and then installs patch support through Beta. It also offers a
 * helper that registers activity lifecycle callbacks on the wrapped Application.
 */
package com.landelia.commonbase.application.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerApplicationLike;

/**
 * 修复模块的代理入口
 */

public class TinkerAppLike extends TinkerApplicationLike {

    /**
     * @param application application
     * @param tinkerFlags 表示Tinker支持的类型 dex only, library only, all support!
     * @param tinkerLoadVerifyFlag 加载dex或者library是否要验证md5
     * @param applicationStartElapsedTime 启动时间
     * @param applicationStartMillisTime 启动时间
     * @param tinkerResultIntent intent
     */
    public TinkerAppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    //注册Activity生命周期回调
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Callbacks go to the real Application returned by getApplication, because this delegate
        // is not itself an Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    //多dex分包方案
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before Beta.installTinker so that secondary dex files are on the
        // class path before the patch install step runs.
        MultiDex.install(base);

        //安装Tinker
        Beta.installTinker(this);
    }
}
