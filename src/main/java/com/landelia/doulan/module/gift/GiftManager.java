/*
 * postGiftQuery chains two requests: first the category list, then the gift list. The gift list
 * request starts whether the category call succeeded, gave an answer that could not be parsed, or
 * threw. Only a good gift list answer saves GiftCache and posts GiftNotifyData, so subscribers
 * hear nothing when that second request fails. Both requests use the App instance, so they can run
 * without any screen.
 */
package com.landelia.doulan.module.gift;

import com.google.gson.Gson;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.gift.GiftCateResponse;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Loads the gift categories and the gift list into GiftCache, then posts GiftNotifyData.
 */
public class GiftManager {

    public static void postGiftQuery() {
        final App app = App.getInstance();
        HttpManager.getInstance(app).post(ApiUrls.apiHost + ApiUrls.giftCatePath, new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    GiftCateResponse response = new Gson().fromJson(json, GiftCateResponse.class);
                    if (response != null && "200".equals(response.getCode()) && response.data != null) {
                        GiftCache.saveCateCache(app, response.data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on every success path, including a non-200 or unreadable category
                // answer, so a category failure never stops the gift list from loading.
                queryGifts(app);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A network failure of the category call also moves on to the gift list.
                queryGifts(app);
            }
        });
    }

    /**
     * There is no onException override here, so a failed gift list request leaves the cache as it
     * was and posts no event.
     */
    private static void queryGifts(final App app) {
        HttpManager.getInstance(app).post(ApiUrls.apiHost + ApiUrls.giftListPath, new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    GiftListResponse response = new Gson().fromJson(json, GiftListResponse.class);
                    if (response != null && "200".equals(response.getCode()) && response.data != null) {
                        GiftCache.saveGiftCache(app, response.data);
                        // Posted only after the save call and within the same callback, and only
                        // when the gift list data is present.
                        EventBus.getDefault().post(new GiftNotifyData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
