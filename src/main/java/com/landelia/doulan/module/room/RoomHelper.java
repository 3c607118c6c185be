/*
 * Sends a gift to a user over HTTP and posts the outcome as a GiftSendHttpResult on the EventBus.
 * After a successful send it also asks UserQueryHelper for the own balance again. Both the reply
 * path and the network-failure path post exactly one result.
 */
package com.landelia.doulan.module.room;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonParser;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.chat.GiftSendHttpResult;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Gifts sent to a user outside a live room (from a profile or a private chat): the send goes over
 * HTTP and its outcome is posted as a {@link GiftSendHttpResult}; after a sent gift the own balance is fetched again.
 */
public class RoomHelper {

    private final Application application;

    public RoomHelper(Activity activity) {
        // Only the application is kept, so the helper holds no reference to the activity after
        // construction.
        application = activity.getApplication();
    }

    public void sendGift(String toUserId, String giftId, String num) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("touserid", toUserId);
        params.add("giftid", giftId);
        params.add("num", num);
        // Sends the recipient, the gift id and the count as given; num stays a string and is not
        // checked here.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.re_give_user_path, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                GiftSendHttpResult result = new GiftSendHttpResult();
                try {
                    // success is true only when the reply's "code" field is the string "200". A
                    // missing field or a non-object reply throws, and then success keeps its
                    // default.
                    result.success = "200".equals(JsonParser.parseString(json).getAsJsonObject().get("code").getAsString());
                    // The balance is refreshed only after a confirmed send; its result arrives
                    // through UserQueryHelper's own channel.
                    if (result.success) new UserQueryHelper(application).querySelfBalance();
                } catch (Exception e) {
                    // Error handling here does not stop the result from being posted below.
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                EventBus.getDefault().post(result);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A network failure posts a new result with default fields, so listeners always
                // hear back.
                EventBus.getDefault().post(new GiftSendHttpResult());
            }
        });
    }
}
