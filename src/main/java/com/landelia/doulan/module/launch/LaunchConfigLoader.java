/*
 * start sends one request for the user config, and every path ends with exactly one ConfigEvent.
 * On a 200 answer with data, it fills two caches from the same body: OssCache from the raw
 * data.list JSON and ConfigCache from the parsed data. It then sets AppService.configData and
 * posts STATE_FINISHED. Any other answer, a parse error or a network exception posts STATE_FAILED
 * instead.
 */
package com.landelia.doulan.module.launch;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.landelia.commonbase.cache.OssCache;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

/**
 * Loads the user config at launch, keeps it in ConfigCache and posts a ConfigEvent.
 */
public class LaunchConfigLoader {

    private Application application;

    public LaunchConfigLoader(Application application) {
        this.application = application;
    }

    public void start() {
        // Its own (empty) parameters: StartActivity posts the same path without any at the same time,
        // and HttpClient drops an identical post still in flight.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.userConfigPath, new RequestParam(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    ConfigResponse response = new Gson().fromJson(json, ConfigResponse.class);
                    if (response != null && "200".equals(response.getCode()) && response.data != null) {
                        // The same list's upload settings (upload_file_*), which the uploaders read from OssCache.
                        OssCache.saveCache(application, new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("list"), OssCache.class));
                        ConfigCache.saveCache(application, response.data);
                        // Both caches and the static field are filled before the event is posted,
                        // so a subscriber that reacts to STATE_FINISHED can read them.
                        AppService.configData = response.data;
                        EventBus.getDefault().post(new ConfigEvent(ConfigEvent.STATE_FINISHED));
                        // The return skips the STATE_FAILED post that follows the catch block.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on a non-200 code, a null response or null data, or any exception in the
                // block above.
                EventBus.getDefault().post(new ConfigEvent(ConfigEvent.STATE_FAILED));
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                EventBus.getDefault().post(new ConfigEvent(ConfigEvent.STATE_FAILED));
            }
        });
    }
}
