/*
 * Wraps four user-profile requests sent through HttpManager. Each method builds a RequestParam and
 * posts it. On success it parses the reply with Gson and posts the result to the EventBus default
 * bus, where subscribers tell replies apart by the posted type. Network failures, non-"200" codes
 * and parse errors go to HttpManager's handleErrorResponse. getUserVideos and getUserDynamicTotal
 * call the same user_videos endpoint with identical parameters, but they parse the reply into
 * different types and post different events.
 */
package com.landelia.doulan.user.remote;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItemTotalResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_four.user.pojo.UserDetailGiveHarvestResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class UserRemoteApi {

    Application application;

    public UserRemoteApi(Application application) {
        this.application = application;
    }

    /**
     * status and page are forwarded as given, and results arrive as a DynamicResponse event.
     */
    public void getUserVideos(String userId, String status, String page) {

        RequestParam params = new RequestParam();
        params.add("user_id", userId);
        params.add("page", page);
        // Page size is fixed at 10, and page and status are passed through unchanged as strings.
        params.add("page_limit", "10");
        params.add("status", status);

        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/user_videos", params, new HttpListener() {
            @Override
            public void onException(CallMessage call, Throwable exception) {
                super.onException(call, exception);

                // Only the exception message reaches the error handler, and no event is posted.
                HttpManager.getInstance(application).handleErrorResponse(call, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);
                try {
                    DynamicResponse response = new Gson().fromJson(json, DynamicResponse.class);
                    if (response.getCode().equals("200")) {
                        // A reply with code "200" but no data posts nothing and reports no error.
                        if (response != null && response.data != null) {
                            EventBus.getDefault().post(response);
                        }
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(call, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(call, json);
                }
            }
        });
    }


    /**
     * Posts a UserDetailGiveHarvestResponse for code "200". The send_recive endpoint receives only
     * user_id.
     */
    public void getSendReceive(String userId) {

        RequestParam params = new RequestParam();
        params.add("user_id", userId);

        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/mine/send_recive", params, new HttpListener() {
            @Override
            public void onException(CallMessage call, Throwable exception) {
                super.onException(call, exception);
                HttpManager.getInstance(application).handleErrorResponse(call, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);
                try {
                    UserDetailGiveHarvestResponse config = new Gson().fromJson(json, UserDetailGiveHarvestResponse.class);
                    if ((config.getCode().equals("200"))) {
                        EventBus.getDefault().post(config);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(call, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(call, json);
                }
            }
        });
    }


    /**
     * Posts the parsed User object itself, not a response wrapper, so subscribers listen for User
     * events.
     */
    public void getUserInfo(String userId) {
        RequestParam params = new RequestParam();
        params.add("user_id", userId);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/user_info", params, new HttpListener() {
            @Override
            public void onException(CallMessage call, Throwable exception) {
                super.onException(call, exception);
                HttpManager.getInstance(application).handleErrorResponse(call, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);
                try {

                    // The reply is first parsed as a generic JsonObject, so only the data object
                    // is mapped to User and the outer code/data wrapper needs no class of its own.
                    JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
                    // A missing code or data member throws and is caught below, ending in the
                    // error handler with the raw reply.
                    String code = jsonObject.get("code").getAsString();
                    if (code.equals("200")) {
                        // The data object is turned back into a JSON string and then parsed again
                        // as User.
                        String data = jsonObject.getAsJsonObject("data").toString();
                        User user = new Gson().fromJson(data, User.class);
                        EventBus.getDefault().post(user);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(call, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(call, json);
                }
            }
        });
    }

    /**
     * Unlike getUserVideos, this posts the item list and the count strings separately rather than
     * the whole response.
     */
    public void getUserDynamicTotal(String userId, String status, String page) {

        RequestParam params = new RequestParam();
        params.add("user_id", userId);
        params.add("page", page);
        params.add("page_limit", "10");
        params.add("status", status);

        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/user_videos", params, new HttpListener() {
            @Override
            public void onException(CallMessage call, Throwable exception) {
                super.onException(call, exception);
                HttpManager.getInstance(application).handleErrorResponse(call, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);
                try {
                    DynamicItemTotalResponse response = new Gson().fromJson(json, DynamicItemTotalResponse.class);
                    if (response.getCode().equals("200")) {
                        // Subscribers receive the item list first, then string events that carry
                        // the counts.
                        EventBus.getDefault().post(response.data.data);
                        // An empty page posts only "Dynamic.0". A non-empty page posts "Dynamic."
                        // plus total_count and "TotalDynamic." plus total_page, so total_count 23
                        // and total_page 3 give "Dynamic.23" and "TotalDynamic.3".
                        if (response.data.data.size() == 0) {
                            EventBus.getDefault().post("Dynamic.0");
                        } else {
                            EventBus.getDefault().post("Dynamic." + response.data.total_count);
                            EventBus.getDefault().post("TotalDynamic." + response.data.total_page);
                        }

                    } else {
                        // A non-"200" code posts no list or count, only the error.
                        HttpManager.getInstance(application).handleErrorResponse(call, json);
                    }
                } catch (Exception e) {
                    // A parse failure posts "Dynamic.0" and an empty list so subscribers can
                    // reset. Network failures handled in onException do not post these reset
                    // events.
                    EventBus.getDefault().post("Dynamic.0");
                    EventBus.getDefault().post(new ArrayList<>());
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(call, json);

                }
            }
        });
    }
}
