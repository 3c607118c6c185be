/*
 * queryGifts and queryUserGifts send the same request for one user id. A 200 answer is posted with
 * that id and the gift list, so subscribers can tell which user the list belongs to. A non-200
 * code or a null response posts nothing. A parse error is passed to
 * HttpManager.handleErrorResponse. A network exception has no override here and posts no event.
 */
package com.landelia.doulan.module.gift;

import android.app.Application;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.user.gift.UserGiftPhotoData;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Queries the gifts a user received and posts them as UserGiftPhotoData.
 */
public class GiftListHelper {

    private Application application;

    public GiftListHelper(Application application) {
        this.application = application;
    }

    public void queryGifts(String userId) {
        query(userId);
    }

    public void queryUserGifts(String userId) {
        query(userId);
    }

    /**
     * userId is final so that the callback can copy it into the event it posts.
     */
    private void query(final String userId) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("userid", userId);
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + ApiUrls.myGiftListPath, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    GiftListResponse response = new Gson().fromJson(json, GiftListResponse.class);
                    if (response != null && "200".equals(response.getCode())) {
                        UserGiftPhotoData data = new UserGiftPhotoData();
                        data.userid = userId;
                        // response.data is not checked and may be posted as null.
                        data.gifts = response.data;
                        EventBus.getDefault().post(data);
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
            }
        });
    }
}
