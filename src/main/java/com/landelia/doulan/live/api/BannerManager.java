/*
 * Opens home-page banners and loads the banner list. openBannerItem picks a destination from the
 * banner's app_open value and adds the cached user's token to the address. loadBannerList posts to
 * the banner_list endpoint and delivers a LiveBannerResponse on the EventBus default bus. A
 * successful reply is also written to DiskCache under a key derived from the request URL, and that
 * copy is replayed when the request fails.
 */
package com.landelia.doulan.live.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.landelia.commonbase.config.UrlUtils;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerResponse;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.DiskCache;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.CacheKeyUtil;
import lib.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class BannerManager {
    Application application;
    public BannerManager(Application application) {
        this.application=application;
    }

    /**
     * Requires a cached user with user_info, because the token is read before any branch runs.
     * app_open values other than "browser" and "gameroom" fall through to the in-app web page.
     */
    public void openBannerItem(Activity activity, LiveBannerItem banner) {
        User user = UserCache.getInstance().getCache();
        String token = user.user_info.token;
        if ("browser".equals(banner.app_open)) {
            activity.startActivity(IntentUtil.browserIntent(UrlUtils.appendTokenParam(banner.url, token)));
        } else if ("gameroom".equals(banner.app_open)) {
            Intent intent = new Intent();
            // The token is appended with a plain "?token=" rather than appendTokenParam, so a room
            // url "r1" and token "t" give "r1?token=t". MODE2 is passed as 1.
            intent.putExtra("ROOMNUMBER", banner.url + "?token=" + user.user_info.token);
            intent.putExtra("MODE2", 1);
            WatchLiveActivity.start(activity,intent);
        } else {
            // A null, empty or one-character url opens nothing.
            if (banner.url != null && banner.url.length() > 1) {
                Intent intent = new Intent();
                intent.putExtra("URL", UrlUtils.appendTokenParam(banner.url, token) + "&app=android");
                intent.putExtra("TITLE", banner.title);
                intent.putExtra("SHARETITLE", banner.title);
                intent.putExtra("SHAREDES", banner.title);
                intent.putExtra("SHAREPIC", ApiUrls.getFullImageUrl(banner.banner));
                // The share URL carries no token; only the loaded URL goes through
                // appendTokenParam.
                intent.putExtra("SHAREURL", banner.url + "?app=android");
                ActivityRouter.getLauncher("WEBACTIVITY").launch(activity, intent);
            }
        }
    }


    public void loadBannerList() {
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/banner_list?", null, new HttpListener() {
            @Override
            public void onException(CallMessage call, Throwable exception) {
                super.onException(call, exception);
                // fall back to the cached banner list of this request
                try {
                    // The key is built from the same request URL used when caching on success, so
                    // the lookup finds the last saved reply of this request.
                    String fileName = CacheKeyUtil.fromUrl(call.requestUrl);
                    String json = DiskCache.getInstance(application.getApplicationContext())
                                           .get(fileName);
                    LiveBannerResponse response = new Gson().fromJson(json, LiveBannerResponse.class);
                    EventBus.getDefault().post(response);
                } catch (Exception e) {
                    // Reached when the cache cannot be read or parsed. The original network error
                    // message is reported, not the cache failure.
                    HttpClient.getInstance(application).handleErrorResponse(call, exception.getMessage());
                }
            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);
                try {
                    LiveBannerResponse config = new Gson().fromJson(json, LiveBannerResponse.class);
                    // Only code "200" is cached and posted. Any other code, a null code or
                    // malformed json goes to handleErrorResponse with the raw reply instead.
                    if ((config.getCode().equals("200"))) {
                        String fileName = CacheKeyUtil.fromUrl(call.requestUrl);
                        // Caching happens before posting, so a later failure replays the newest
                        // good reply.
                        DiskCache.getInstance(application.getApplicationContext()).put(fileName, json);
                        EventBus.getDefault().post(config);
                    } else {
                        HttpClient.getInstance(application).handleErrorResponse(call, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpClient.getInstance(application).handleErrorResponse(call, json);
                }
            }
        });
    }

}
