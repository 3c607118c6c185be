/*
 * Sends guard requests for a live room. setGuard posts a room number and an adminid.
 * loadLiveGuards fetches the room's guards and publishes them on the default EventBus. Both report
 * transport exceptions through HttpClient.handleErrorResponse, and each response is handled in an
 * anonymous HttpListener.
 */
package com.landelia.doulan.guard.manage;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class GuardManageApi {

    /**
     * Context passed to HttpClient.getInstance on each request and callback.
     */
    Application app;

    public GuardManageApi(Application ap) {
        this.app = ap;
    }

    public void setGuard(String room_number, String adminid) {
        RequestParam requestParams = new HttpClient.ActionParams();
        requestParams.add("room_number", room_number);
        requestParams.add("adminid", adminid);
        HttpClient.getInstance(app).post(ApiUrls.apiHost + "v4/zhibo/guard_set", requestParams, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable e) {
                super.onException(message, e);
                HttpClient.getInstance(app).handleErrorResponse(message, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String responseInfo) {
                super.onHttpSuccess(message, responseInfo);
            }
        });
    }

    /**
     * 获取直播间守护
     */
    public void loadLiveGuards(String room_number) {
        RequestParam requestParams = new HttpClient.ActionParams();
        // Keyed room_number, unlike the roomnumber key sent by GuardApi.loadGuardList.
        requestParams.add("room_number", room_number);
        HttpClient.getInstance(app).post(ApiUrls.apiHost + "v4/zhibo/live_guard_list", requestParams, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable e) {
                super.onException(message, e);
                HttpClient.getInstance(app).handleErrorResponse(message, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String responseInfo) {
                super.onHttpSuccess(message, responseInfo);

                try {
                    Gson gson = new Gson();
                    // An exception from parsing or from a missing code lands in the catch and is
                    // reported like a non-200 reply; Gson returning null for an empty body is one
                    // such case.
                    LiveGuardResponse response = gson.fromJson(responseInfo, LiveGuardResponse.class);
                    if (response.getCode().equals("200")) {
                        // type 1 tags this as the live-room guard list; GuardApi.loadFollowers
                        // posts the same LiveGuardResponse class with type 2.
                        response.type = 1;
                        EventBus.getDefault().post(response);
                    } else {
                        HttpClient.getInstance(app).handleErrorResponse(message, responseInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpClient.getInstance(app).handleErrorResponse(message, responseInfo);
                }
            }
        });
    }
}
