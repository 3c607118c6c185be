/*
 * Wraps the ranking and follow endpoints. Each method posts to a path under ApiUrls.apiHost
 * through HttpClient and delivers its result on the default EventBus. The rank loaders post parsed
 * response objects, while followUser and unfollowUser change the passed rank entry in place and
 * post that same entry. loadHotRank keeps its last successful body in DiskCache under a hash of
 * the request URL and replays it when the request fails. Transport and parse failures go to
 * HttpClient.handleErrorResponse, but when a rank loader gets a code other than "200" it posts
 * nothing and reports nothing.
 */
package com.landelia.doulan.live.api;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStartRankResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.DiskCache;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.HashUtil;

import org.greenrobot.eventbus.EventBus;

public class LiveRankApi {

    /**
     * Used to reach the HttpClient and DiskCache singletons.
     */
    Application application;

    public LiveRankApi(Application application) {
        this.application = application;
    }


    /**
     * Follows the entry's usernumber, sent as room_number, and builds a plain RequestParam rather
     * than HttpClient.ActionParams. On "200", is_follow becomes "1" on the same object, which is
     * then posted, so any list holding it sees the change.
     */
    public void followUser(final StartRankResponse.Data item) {
        RequestParam params = new RequestParam();
        params.add("room_number", item.usernumber);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/add_follow",params, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            ResponseResult result = new Gson().fromJson(respose, ResponseResult.class);
                            // There is no null check on result. An empty body makes getCode throw,
                            // and the catch reports it with the raw body.
                            if (result.getCode().equals("200")) {
                                item.is_follow = "1";
                                EventBus.getDefault().post(item);
                            }else{
                                HttpClient.getInstance(application).handleErrorResponse(call, respose);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpClient.getInstance(application).handleErrorResponse(call, respose);
                        }

                    }
                });
    }


    /**
     * 人气榜单
     */
    public void loadHotRank() {
        // Popularity ranking, loaded without parameters. The accepted body is cached by request
        // URL and replayed from disk when the request fails.
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo_play/shouye_hot_rank",null, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        try {
                            String key = HashUtil.hash(call.requestUrl);
                            String value = DiskCache.getInstance(application.getApplicationContext()).get(key);
                            LiveStartRankResponse response = new Gson().fromJson(value, LiveStartRankResponse.class);
                            EventBus.getDefault().post(response);
                        } catch (Exception e) {
                            // Reached if the cache read, parse or post throws. It reports the
                            // original failure's message, not this exception's.
                            HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                        }
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            LiveStartRankResponse result = new Gson().fromJson(respose, LiveStartRankResponse.class);
                            // A code other than "200" leaves the cache untouched and posts
                            // nothing, and no error is reported.
                            if(result.getCode().equals("200")){
                                String key = HashUtil.hash(call.requestUrl);
                                DiskCache.getInstance(application.getApplicationContext()).put(key, respose);
                                EventBus.getDefault().post(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpClient.getInstance(application).handleErrorResponse(call, respose);
                        }

                    }
                });
    }


    /**
     * Loads the shower ranking for a type and page, both passed as strings. It posts
     * StartRankResponse on code "200" and nothing otherwise.
     */
    public void loadShowRank(String type,String page) {
        RequestParam params = new HttpClient.ActionParams();
        params.add("type",type);
        params.add("page",page);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo_play/shower_total_rank",params, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            StartRankResponse result = new Gson().fromJson(respose, StartRankResponse.class);
                            // A non-"200" code falls through with no event and no error report.
                            // Only exceptions reach handleErrorResponse.
                            if(result.getCode().equals("200")){
                                EventBus.getDefault().post(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpClient.getInstance(application).handleErrorResponse(call, respose);
                        }

                    }
                });
    }


    /**
     * Same as loadShowRank but against the user ranking endpoint. Both post StartRankResponse, so
     * a subscriber for that type receives the results of either call and cannot tell them apart by
     * event type alone.
     */
    public void loadUserRank(String type,String page) {
        RequestParam params = new HttpClient.ActionParams();
        params.add("type",type);
        params.add("page",page);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo_play/user_total_rank",params, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            StartRankResponse result = new Gson().fromJson(respose, StartRankResponse.class);
                            if(result.getCode().equals("200")){
                                EventBus.getDefault().post(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpClient.getInstance(application).handleErrorResponse(call, respose);
                        }

                    }
                });
    }


    /**
     * Sends both room_number and show_userid, whereas followUser sends room_number only. On "200"
     * it sets is_follow to "0" on the same object and posts it.
     */
    public void unfollowUser(final StartRankResponse.Data item){
        RequestParam params = new RequestParam();
        params.add("room_number", item.usernumber);
        params.add("show_userid", item.userid);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/unfollow",
                params, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            ResponseResult result = new Gson().fromJson(respose, ResponseResult.class);
                            // As in followUser, any code but "200" is reported with the raw body
                            // and the entry is left unchanged.
                            if(result.getCode().equals("200")){
                                item.is_follow = "0";
                                EventBus.getDefault().post(item);
                            }else{
                                HttpClient.getInstance(application).handleErrorResponse(call, respose);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpClient.getInstance(application).handleErrorResponse(call, respose);
                        }
                    }
                });
    }
}
