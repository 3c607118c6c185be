/*
 * Sends POST requests to the live PK endpoints through HttpClient and parses each JSON reply with
 * Gson. For the friends list and the wait list, a reply whose api_code is "200" is posted on the
 * default EventBus as its typed response. Subscribers tell the two apart by class:
 * LivePKFriendResponse or LivePKAllResponse. Parse failures and other codes go to
 * handleErrorResponse along with the raw body. The wait-for-match request reports network failures
 * on the activity passed to it.
 */
package com.landelia.doulan.module.room.dialog.pk;

import android.app.Application;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.pojo.LivePKAllResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKFriendResponse;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class PkRequester {

    private Application application;

    /**
     * Set by requestWaitPk and read in its exception callback; a later call replaces it, so an
     * earlier request's failure is shown on the newest activity.
     */
    private BaseActivity activity;

    public PkRequester(Application application) {
        this.application = application;
    }

    /**
     * 正在匹配
     */
    public void requestWaitPk(BaseActivity activity) {
        this.activity = activity;

        RequestParam requestParam = new HttpClient.ActionParams();
        // The wait time is sent as the string "60".
        requestParam.add("wait_time", "60");
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/wait_pk", requestParam, new HttpListener() {

            @Override
            public void onException(CallMessage message, Throwable error) {
                super.onException(message, error);
                // Reads the field rather than the parameter, so whatever activity is stored when
                // the failure arrives gets the message.
                PkRequester.this.activity.showNetException();
            }

            @Override
            public void onHttpSuccess(CallMessage message, String response) {
                super.onHttpSuccess(message, response);
                try {
                    ResponseResult baseResponse = new Gson().fromJson(response, ResponseResult.class);
                    baseResponse.getApi_code().equals("200");
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * 好友PK列表
     */
    public void requestFriendsPk() {
        // No parameters are sent with this request.
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/friends_pk_list", null, new HttpListener() {

            @Override
            public void onException(CallMessage message, Throwable error) {
                HttpClient.getInstance(application).handleErrorResponse(message, error.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String response) {
                try {
                    LivePKFriendResponse baseResponse = new Gson().fromJson(response, LivePKFriendResponse.class);
                    // A null parse result or any code other than "200" is treated as an error,
                    // with the raw body passed on.
                    if (baseResponse != null && "200".equals(baseResponse.getApi_code())) {
                        EventBus.getDefault().post(baseResponse);
                    } else {
                        HttpClient.getInstance(application).handleErrorResponse(message, response);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    HttpClient.getInstance(application).handleErrorResponse(message, response);
                }
            }
        });

    }

    /**
     * 请求所有主播PK列表
     */
    public void requestWaitList() {
        // An empty parameter set is sent.
        HttpClient.ActionParams requestParam = new HttpClient.ActionParams();
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/wait_list", requestParam, new HttpListener() {

            @Override
            public void onException(CallMessage message, Throwable error) {
                super.onException(message, error);
                HttpClient.getInstance(application).handleErrorResponse(message, error.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String response) {
                super.onHttpSuccess(message, response);
                try {
                    LivePKAllResponse baseResponse = new Gson().fromJson(response, LivePKAllResponse.class);
                    // A null parse result or a missing api_code throws here; the catch below turns
                    // that into an error report.
                    if (baseResponse.getApi_code().equals("200")) {
                        EventBus.getDefault().post(baseResponse);
                    } else {
                        HttpClient.getInstance(application).handleErrorResponse(message, response);
                    }
                } catch (Exception ex) {
                    // Any exception, from parsing or from the code check, is reported with the raw
                    // response body.
                    HttpClient.getInstance(application).handleErrorResponse(message, response);
                }
            }
        });

    }

}
