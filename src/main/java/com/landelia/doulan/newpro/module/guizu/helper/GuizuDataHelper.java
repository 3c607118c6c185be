/*
 * Requests noble-level data. The list goes through EventRequest with GuizuResponse as the type
 * subscribers receive. The user's own level is parsed and posted here, so that a reply without a
 * level posts nothing. For that second request, transport errors and non-200 or unparseable
 * replies are passed to HttpManager.handleErrorResponse.
 */
package com.landelia.doulan.newpro.module.guizu.helper;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.common.EventRequest;
import com.landelia.doulan.newpro.module.guizu.pojo.GuizuItem;
import com.landelia.doulan.newpro.module.guizu.pojo.GuizuResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * The noble levels on sale (posted as GuizuResponse) and the user's own noble level (posted as
 * GuizuItem; nothing is posted when the user has none).
 */
public class GuizuDataHelper {

    private Application application;

    public GuizuDataHelper(Application application) {
        this.application = application;
    }

    public void loadGuizuList() {
        EventRequest.post(application, ApiUrls.guizuListPath, null, GuizuResponse.class);
    }

    public void loadUserGuizu() {
        // No parameters are sent.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.myGuizuPath, new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, t.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    JsonObject result = new Gson().fromJson(json, JsonObject.class);
                    // The code is read as a string, so a numeric 200 in the JSON also matches; a
                    // missing code throws and lands in the catch.
                    if ("200".equals(result.get("code").getAsString())) {
                        // A 200 reply whose data is absent, null or not an object returns without
                        // posting and without an error, which is how "no level" reaches the
                        // screen.
                        if (result.has("data") && result.get("data").isJsonObject()) {
                            EventBus.getDefault().post(new Gson().fromJson(result.get("data"), GuizuItem.class));
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on a non-200 code or any parse failure, with the raw JSON passed on.
                HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
            }
        });
    }
}
