/*
 * Fetches live-show statistics and a watch ranking for a streamer from two HTTP endpoints, and
 * passes parsed results to a LiveDataCallback. Each load method sends a "shower_userid" parameter
 * through the HttpManager singleton. It parses the JSON reply with Gson and, on code "200", calls
 * the view through runOnMain. Network exceptions and parse failures go to handleError, which, like
 * activity and runOnMain, comes from BaseRequest.
 */
package com.landelia.doulan.presenter;

import android.app.Activity;

import com.landelia.doulan.bean.FinishLiveDataResponse;
import com.landelia.doulan.bean.WatchRankResponse;
import com.landelia.doulan.callback.LiveDataCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

public class ShowInfoPresenter extends BaseRequest {
    /**
     * Receives results, and is called only inside runOnMain lambdas, never straight from the HTTP
     * callback.
     */
    private LiveDataCallback view;

    public ShowInfoPresenter(Activity activity, LiveDataCallback view) {
        super(activity);
        this.view = view;
    }

    public void loadShowInfo(String showerId) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("shower_userid", showerId);
        // The path is appended directly to apiHost with no separator added.
        HttpManager.getInstance(activity.getApplication()).post(ApiUrls.apiHost + "v4/zhibo/show_info_sta", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable t) {
                super.onException(msg, t);
                // t.getMessage() can be null, so handleError may receive a null text.
                handleError(msg, t.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String json) {
                super.onHttpSuccess(msg, json);
                try {
                    final FinishLiveDataResponse data = new Gson().fromJson(json, FinishLiveDataResponse.class);
                    // A null code throws here, and the catch below turns that into handleError.
                    if (data != null && data.getCode().equals("200")) {
                        runOnMain(() -> view.onFinishLiveData(data));
                    } else {
                        // A non-200 reply is only logged here; the view is not told, while
                        // loadWatchRank calls handleError instead.
                        MiscUtils.logDebug("http_error", json);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleError(msg, json);
                }
            }
        });
    }

    /**
     * showId is sent under the same "shower_userid" key that loadShowInfo uses.
     */
    public void loadWatchRank(String showId) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("shower_userid", showId);
        HttpManager.getInstance(activity.getApplication()).post(ApiUrls.apiHost + "v4/zhibo/show_watch_rank", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable t) {
                super.onException(msg, t);
                handleError(msg, t.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String json) {
                super.onHttpSuccess(msg, json);
                try {
                    final WatchRankResponse data = new Gson().fromJson(json, WatchRankResponse.class);
                    if (data != null && data.getCode().equals("200")) {
                        runOnMain(() -> view.onWatchRank(data));
                    } else {
                        // Both a null parse result and a code other than "200" end up here, with
                        // the raw JSON passed on.
                        handleError(msg, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleError(msg, json);
                }
            }
        });
    }
}
