/*
 * Fetches the loudspeaker list in one unpaged request and turns a tapped item into opening its
 * live room. queryList always ends in exactly one LabaListData post. That post holds the parsed
 * list when api_code is "200" and otherwise leaves the list unset. handleErrorResponse is called
 * only when parsing throws.
 */
package com.landelia.doulan.module.message.activity.labahall;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.pojo.laba.LaBaItemData;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * The loudspeaker hall: loads the latest loudspeaker messages (LabaListData, null list on
 * failure) and opens the room a message was sent from.
 */
public class LabaHallHelper {

    private Application application;

    public LabaHallHelper(Application application) {
        this.application = application;
    }

    public static void openLaBaItem(Activity activity, LaBaItemData item) {
        // An item without a room number is ignored, so no room is opened for it.
        if (item == null || item.roomnumber == null) {
            return;
        }
        Intent intent = new Intent();
        // The room number travels under the ROOMNUMBER extra in an Intent with no target set, and
        // WatchLiveActivity.start receives it from there.
        intent.putExtra("ROOMNUMBER", item.roomnumber);
        WatchLiveActivity.start(activity, intent);
    }

    public void queryList() {
        // The request is sent with empty parameters, so it carries no page number or page size.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/laba?", new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                LabaListData data = new LabaListData();
                try {
                    JsonObject object = new Gson().fromJson(json, JsonObject.class);
                    if ("200".equals(object.get("api_code").getAsString())) {
                        data.list = new Gson().fromJson(object.get("data"), new TypeToken<ArrayList<LaBaItemData>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                EventBus.getDefault().post(data);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A network failure posts a LabaListData with no list assigned, the same event
                // type as success, so subscribers must check its list.
                EventBus.getDefault().post(new LabaListData());
            }
        });
    }
}
