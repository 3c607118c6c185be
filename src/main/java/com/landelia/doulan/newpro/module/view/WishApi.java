/*
 * Wraps two POST requests for the live-room wish feature and turns their JSON replies into
 * EventBus events. Each method sends its request through the shared HttpManager and parses the
 * reply with Gson. When the code is "200", the parsed object is posted on the default EventBus.
 * Otherwise the call and the raw body or error message go to HttpManager.handleErrorResponse. The
 * methods return at once, so callers get results only by subscribing to WishResponse or
 * WishRankResponse.
 */
package com.landelia.doulan.newpro.module.view;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class WishApi {
    Application application;

    public WishApi(Application application) {
        this.application = application;
    }
    /**
     * Sends no parameters; a successful reply is posted as a WishResponse for whatever subscribes
     * to that type.
     */
    public void loadDefaultWish() {
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo_play/wish_gift_default", null, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                // A body that Gson turns into null, or a reply with no code, throws inside this
                // try and is reported through the catch instead of escaping the callback.
                try{
                    WishResponse response = new Gson().fromJson(s, WishResponse.class);
                    if (response.getCode().equals("200")) {
                        EventBus.getDefault().post(response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, s);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }
    /**
     * The ranking is per room: roomNumber goes out as the room_number form field, and a successful
     * WishRankResponse is delivered to WishView.onReceive on the main thread.
     */
    public void loadWishRank(String roomNumber) {
        RequestParam param = new HttpManager.ActionParams();
        param.add("room_number", roomNumber);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo_play/wish_gift_rank", param, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try{
                    WishRankResponse response = new Gson().fromJson(s, WishRankResponse.class);
                    if (response.getCode().equals("200")) {
                        EventBus.getDefault().post(response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, s);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }

}
