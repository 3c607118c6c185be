/*
 * Reads and writes the user's push settings on the server through HttpManager. fetchPushSetting
 * posts a PushSettingConfig to the EventBus default bus only for code "200". uploadPushSetting and
 * syncDeviceToken both send the device token and platform to set_push_setting. The first builds
 * its own parameters and logs the reply, while the second adds to parameters supplied by the
 * caller and ignores the reply.
 */
package com.landelia.doulan.push.settings;

import android.app.Application;
import android.text.TextUtils;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.push.pojo.PushSettingConfig;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.HttpManager.ActionParams;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import lib.log.http.HttpLogger;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

public class PushSettingsManager {

    Application application;

    public PushSettingsManager(Application application) {
        this.application = application;
    }

    public void fetchPushSetting() {
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/mine/get_push_setting", null, new HttpListener() {

            @Override
            public void onException(CallMessage call, Throwable exception) {
                // Failures are dropped here and no event is posted, so subscribers get nothing.
                super.onException(call, exception);
            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);

                PushSettingConfig config;
                try {
                    config = new Gson().fromJson(json, PushSettingConfig.class);
                } catch (JsonParseException e) {
                    // A reply that is not valid JSON is ignored in the same way as a failure.
                    return;
                }
                if (config != null && "200".equals(config.getCode())) {
                    EventBus.getDefault().post(config);
                }
            }
        });
    }

    public void uploadPushSetting() {

        RequestParam actionParams = new HttpManager.ActionParams();
        actionParams.add("platform", "android");

        String device_token = DeviceUtil.getDeviceToken(application);


        MiscUtils.logDebug("hhhhhhh",device_token);

        // The token is stored before the emptiness check, so an empty token still overwrites the
        // saved device_token preference.
        MiscUtils.savePreference(application, "device_token", device_token);
        // With no token there is nothing to register, and no request is sent.
        if (TextUtils.isEmpty(device_token)) return;
        HttpLogger.e(DeviceUtil.getDeviceToken(application));
        actionParams.add("device_token", DeviceUtil.getDeviceToken(application));

        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/mine/set_push_setting", actionParams, new HttpListener() {

            @Override
            public void onException(CallMessage call, Throwable exception) {
                super.onException(call, exception);
                HttpLogger.e(exception.getMessage());

            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);
                HttpLogger.e(json + DeviceUtil.getDeviceToken(application));
            }
        });
    }

    public void syncDeviceToken(ActionParams params) {
        // Null is accepted and replaced by a new parameter set. A non-null set is added to in
        // place, but only when a token exists.
        if (params == null) params = new ActionParams();
        if (TextUtils.isEmpty(DeviceUtil.getDeviceToken(application))) return;
        params.add("device_token", DeviceUtil.getDeviceToken(application));
        params.add("platform", "android");
        // No listener is given, so neither success nor failure is observed by this class.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/mine/set_push_setting", params, null);
    }

}
