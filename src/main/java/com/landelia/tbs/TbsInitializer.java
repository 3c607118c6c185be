/*
 * Starts X5 web engine setup for the whole application and only logs the callbacks. One callback
 * reports the installed core version once the core is ready; the other reports whether view setup
 * succeeded. Nothing waits on either callback.
 */
package com.landelia.tbs;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 初始化X5内核环境
 */

public class TbsInitializer {

    public static void initX5(final Application application) {
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d("QbSdk", "onCoreInitFinished: " + QbSdk.getTbsVersion(application));
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5内核初始化完成的回调
                Log.d("QbSdk", "onViewInitFinished: " + arg0);
            }
        };

        QbSdk.initX5Environment(application, callback);
    }
}
