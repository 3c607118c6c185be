/*
 * Opens a user's detail page through the router and searches users by key. A search posts exactly
 * one KeySearchUsers on EventBus for every request. Its list holds the users only when the reply
 * parses with api_code "200". It stays null for another code, a parse failure or a network
 * exception, so subscribers must handle null.
 */
package com.landelia.doulan.module.userlist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.userlist.search.KeySearchUsers;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;

/**
 * Opens a user's detail page, and searches users by a key (posted as KeySearchUsers, with a null
 * list when the search failed).
 */
public class UserProfileNavigator {

    private Application application;

    public UserProfileNavigator(Application application) {
        this.application = application;
    }

    public static void open(Activity activity, String userid) {
        Intent intent = new Intent();
        intent.putExtra("USERID", userid);
        // The user id travels as the "USERID" extra to the route registered as
        // "UserDetailActivity1".
        ActivityRouter.getLauncher("UserDetailActivity1").start(activity, intent);
    }

    /**
     * Next page to load, counted from the users already held (whole pages only).
     */
    public static int getNextPage(ArrayList<User> list, int pageNum) {
        // Integer division counts only whole pages, so a partial last page is requested again. For
        // example, with 25 users and pageNum 10, the result is 25 / 10 = 2. An empty or null list
        // gives 0.
        return ListUtil.isEmpty(list) ? 0 : list.size() / pageNum;
    }

    public void searchUsers(int pageNo, int pageNum, String key) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("key", key);
        params.add("page", String.valueOf(pageNo));
        params.add("num", String.valueOf(pageNum));
        // The endpoint is webBaseUrl + "v2/" + searchFriendPath, with key, page and num sent as
        // form parameters.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/" + ApiUrls.searchFriendPath, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                KeySearchUsers result = new KeySearchUsers();
                try {
                    JsonObject object = new Gson().fromJson(json, JsonObject.class);
                    // A missing api_code or data field throws inside the try and takes the error
                    // branch below.
                    if ("200".equals(object.get("api_code").getAsString())) {
                        result.list = new Gson().fromJson(object.get("data"), new TypeToken<ArrayList<User>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    // After a parse failure the raw reply goes to HttpManager's error handling,
                    // but the post below still runs, so listeners are never left waiting.
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                EventBus.getDefault().post(result);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A transport failure posts an empty result with a null list, the same shape as a
                // failed parse.
                EventBus.getDefault().post(new KeySearchUsers());
            }
        });
    }
}
