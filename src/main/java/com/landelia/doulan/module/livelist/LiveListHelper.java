/*
 * Each public query builds the page and num parameters and adds its own filters or path pieces. It
 * then gives request a Result callback bound to a new status object of its list type. request
 * posts to webBaseUrl plus v2/ plus the path, and calls the Result with response.data on api_code
 * 200 or with null otherwise. The status objects are only filled and posted to the default
 * EventBus, so subscribers tell the lists apart by event type.
 */
package com.landelia.doulan.module.livelist;

import android.app.Application;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.livelist.city.NearLiveStatus;
import com.landelia.doulan.module.livelist.clan.ClanListStatus;
import com.landelia.doulan.module.livelist.near.NewLiveListStatus;
import com.landelia.doulan.module.livelist.tag.TagListStatus;
import com.landelia.doulan.pojo.livelist.LiveItem;
import com.landelia.doulan.pojo.livelist.LiveListResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;

/**
 * Loads the live room lists: newest, near a place, of a clan, of a tag. Each page is posted as the
 * status object of its query, with a null list when the request failed.
 */
public class LiveListHelper {

    private Application application;

    public LiveListHelper(Application application) {
        this.application = application;
    }

    /**
     * Next page to load, counted from the rooms already held (whole pages only).
     */
    public static int getNextPage(ArrayList<LiveItem> list, int pageNum) {
        // Integer division: with 40 rooms held and pageNum 20 it returns 2, and with 45 it still
        // returns 2, so a partly loaded page is asked for again. An empty or null list gives 0, so
        // pages count from 0; a pageNum of 0 with a non-empty list throws ArithmeticException.
        return ListUtil.isEmpty(list) ? 0 : list.size() / pageNum;
    }

    public void queryNewList(int pageNo, int pageNum) {
        final NewLiveListStatus status = new NewLiveListStatus();
        request(ApiUrls.newLiveListPath, params(pageNo, pageNum), new Result() {
            @Override
            public void onList(ArrayList<LiveItem> list) {
                status.livelist = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    public void queryNearList(int pageNo, int pageNum, String cityCode, String lat, String lng) {
        // Null coordinates are sent as empty strings, so the lat and lng keys are always present.
        HttpManager.ActionParams params = params(pageNo, pageNum);
        params.add("lat", lat == null ? "" : lat);
        params.add("lng", lng == null ? "" : lng);
        final NearLiveStatus status = new NearLiveStatus();
        // The city code goes into the path itself; a null code becomes an empty string, which
        // leaves the path as the prefix followed by ?.
        request(ApiUrls.nearbyLiveListPrefixPath + (cityCode == null ? "" : cityCode) + "?", params, new Result() {
            @Override
            public void onList(ArrayList<LiveItem> list) {
                status.livelist = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    public void queryClanLives(int pageNo, int pageNum, String clanId) {
        HttpManager.ActionParams params = params(pageNo, pageNum);
        // clanId is added as given, with no null replacement, unlike the coordinates in
        // queryNearList.
        params.add("clan_id", clanId);
        final ClanListStatus status = new ClanListStatus();
        request(ApiUrls.clanLiveListPath, params, new Result() {
            @Override
            public void onList(ArrayList<LiveItem> list) {
                status.livelist = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    public void queryTagLives(int pageNo, int pageNum, String tagId) {
        final TagListStatus status = new TagListStatus();
        // tagId is joined to the path directly, so a null id puts the text null into the path.
        request(ApiUrls.anchorTagListPath + tagId + "?", params(pageNo, pageNum), new Result() {
            @Override
            public void onList(ArrayList<LiveItem> list) {
                status.livelist = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    /**
     * Example: params(0, 20) sends page=0 and num=20 as text.
     */
    private HttpManager.ActionParams params(int pageNo, int pageNum) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("page", String.valueOf(pageNo));
        params.add("num", String.valueOf(pageNum));
        return params;
    }

    private void request(String path, HttpManager.ActionParams params, final Result result) {
        // All four lists share this base; each query's path is appended after v2/.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/" + path, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    LiveListResponse response = new Gson().fromJson(json, LiveListResponse.class);
                    // This reads api_code rather than code. A null response from an empty body
                    // throws here, is passed to handleErrorResponse, and then falls through to
                    // onList(null).
                    if ("200".equals(response.getApi_code())) {
                        result.onList(response.data);
                        return;
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                // Non-200 codes and parse errors both end here, so subscribers see a null livelist
                // for any failed answer.
                result.onList(null);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A network failure gives the same null list as a bad answer.
                result.onList(null);
            }
        });
    }

    /**
     * Keeps request free of the four status types; each query supplies how its list is wrapped and
     * posted.
     */
    private interface Result {
        void onList(ArrayList<LiveItem> list);
    }
}
