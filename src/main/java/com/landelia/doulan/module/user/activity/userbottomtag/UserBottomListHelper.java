/*
 * Loads tag items from FlavorConfig's built-in list and broadcasts them. loadData turns that list
 * into JSON with Gson, and parseResponse reads it back as a response object. When the api code is
 * "200" and there are items, each item's selected flag is copied from isDefaultOn, the list is
 * stored in the shared UserBottomData, and that object is posted on the default EventBus. Any
 * other outcome, or a thrown exception, goes to loadFallback, which runs loadData again over the
 * same defaults.
 */
package com.landelia.doulan.module.user.activity.userbottomtag;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.landelia.doulan.flavors.FlavorConfig;
import com.landelia.doulan.pojo.user.bottomtag.UserBottomItem;
import com.landelia.doulan.pojo.user.bottomtag.UserBottomListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class UserBottomListHelper {
    public static final String TAG = "UserBottomListHelper";

    /**
     * Created once in the constructor and reused, so every post hands subscribers the same object.
     */
    private UserBottomData data;
    private Application application;
    private Activity activity;

    public UserBottomListHelper(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
        data = new UserBottomData();
    }

    private String toJsonDefaults() {
        return new Gson().toJson(FlavorConfig.buildUserBottomList());
    }

    private void loadFallback() {
        loadData();
    }

    private void parseResponse(String jstr) {
        try {
            Log.d(TAG, jstr);
            UserBottomListResponse resp = new Gson().fromJson(jstr, UserBottomListResponse.class);
            if (resp.getApi_code().equals("200")) {
                //success
                ArrayList<UserBottomItem> items = resp.data;
                if (!ListUtil.isEmpty(items)) {
                    for (UserBottomItem item : items) {
                        if (item.isDefaultOn()) {
                            item.selected = true;
                        } else {
                            item.selected = false;
                        }
                    }
                    data.items = items;
                    EventBus.getDefault().post(data);
                } else {
                    loadFallback();
                }
            } else {
                loadFallback();
            }
        } catch (Exception e) {
            loadFallback();
        }
    }

    public void loadData() {
        parseResponse(toJsonDefaults());
    }

}
