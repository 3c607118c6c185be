/*
 * Fetches advert lists from the banner-list endpoint and posts each result on the default
 * EventBus, and routes a tapped advert to a live room, the browser or a web page. queryHotAdv and
 * queryNewAdv send type "hot" or "new" through query and post a fresh status object when the
 * request ends. That object's advResponse is null when the request failed, the JSON could not be
 * parsed or the code was not "200". EventBus delivers a plain post only to subscribers registered
 * at that moment.
 */
package com.landelia.doulan.module.adv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.pojo.adv.AdvItem;
import com.landelia.doulan.pojo.adv.AdvResponse;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.IntentUtil;

/**
 * Loads the adverts shown above the dynamic lists (HotAdvStatus) and the near list (NewAdvStatus),
 * and opens an advert by its app_open kind.
 */
public class AdvHelper {

    /**
     * Used only to get the HttpManager instance for each request.
     */
    private Application application;

    public AdvHelper(Application application) {
        this.application = application;
    }

    public void queryHotAdv() {
        // A new status per call, so overlapping queries post separate objects.
        final HotAdvStatus status = new HotAdvStatus();
        query("hot", new Result() {
            @Override
            public void onResult(AdvResponse response) {
                status.advResponse = response;
                EventBus.getDefault().post(status);
            }
        });
    }

    public void queryNewAdv() {
        final NewAdvStatus status = new NewAdvStatus();
        query("new", new Result() {
            @Override
            public void onResult(AdvResponse response) {
                status.advResponse = response;
                EventBus.getDefault().post(status);
            }
        });
    }

    /**
     * "gameroom" opens the live room named by url, "browser" the outside browser, anything else
     * the in-app web page.
     */
    public void openAdv(Activity activity, AdvItem item) {
        // An advert without a url opens nothing, whatever its app_open is.
        if (item == null || item.url == null || item.url.length() == 0) {
            return;
        }
        if (AdvItem.TAG_GAMEROOM.equals(item.app_open)) {
            Intent intent = new Intent();
            intent.putExtra("ROOMNUMBER", item.url);
            WatchLiveActivity.start(activity, intent);
        } else if (AdvItem.TAG_SYSWEB.equals(item.app_open)) {
            activity.startActivity(IntentUtil.browserIntent(item.url));
        } else {
            Intent intent = new Intent();
            intent.putExtra("URL", item.url);
            intent.putExtra("TITLE", item.title);
            ActivityRouter.getLauncher("WEBACTIVITY").launch(activity, intent);
        }
    }

    /**
     * Posts type as a form parameter and hands result either the parsed response or null. For
     * example, an empty body makes Gson return null, so getCode throws, and the catch passes null
     * on.
     */
    private void query(String type, final Result result) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("type", type);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.bannerListPath, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    AdvResponse response = new Gson().fromJson(json, AdvResponse.class);
                    // Comparing from the literal side keeps a missing code from throwing, and a
                    // response with such a code still counts as failed.
                    result.onResult("200".equals(response.getCode()) ? response : null);
                } catch (Exception e) {
                    result.onResult(null);
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                result.onResult(null);
            }
        });
    }

    /**
     * Gets the response, or null when the query failed.
     */
    private interface Result {
        void onResult(AdvResponse response);
    }
}
