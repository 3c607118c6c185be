/*
 * Runs the search through EventRequest and handles follow changes itself. follow and unfollow both
 * go through change, which on a 200 reply writes "1" or "0" into the same item's is_follow and
 * posts that item. Subscribers receive the very instance that was passed in. On failure the item
 * is left untouched and the reply goes to HttpManager.handleErrorResponse.
 */
package com.landelia.doulan.newpro.module.tab_one.helper;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.common.EventRequest;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Searches users and rooms by name or number (posted as LiveSearchResponse) and follows or
 * unfollows a found user (the item is posted again with its new is_follow).
 */
public class LiveSearchHelper {

    private Application application;

    public LiveSearchHelper(Application application) {
        this.application = application;
    }

    public void search(String key) {
        EventRequest.post(application, ApiUrls.roomSearchPath, EventRequest.params("key_word", key), LiveSearchResponse.class);
    }

    public void follow(LiveSearchItem item) {
        // Follow sends the user's usernumber as room_number, while unfollow sends user_id as
        // show_userid, so both fields of the item must be filled.
        change(ApiUrls.addFollowPath, EventRequest.params("room_number", item.usernumber), item, "1");
    }

    public void unfollow(LiveSearchItem item) {
        change(ApiUrls.unfollowPath, EventRequest.params("show_userid", item.user_id), item, "0");
    }

    private void change(String path, HttpManager.ActionParams params, final LiveSearchItem item, final String follow) {
        HttpManager.getInstance(application).post(ApiUrls.apiHost + path, params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, t.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    if ("200".equals(new Gson().fromJson(json, JsonObject.class).get("code").getAsString())) {
                        // The item is changed in place and only after success, so any list holding
                        // it sees the new value.
                        item.is_follow = follow;
                        EventBus.getDefault().post(item);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
            }
        });
    }
}
