/*
 * Wraps the live-feed HTTP endpoints. Each public method builds its parameters, posts to a path
 * under ApiUrls.apiHost through the shared HttpClient, and hands the result back asynchronously by
 * posting an object on the default EventBus instead of returning it. A response counts as success
 * only when its code is the string "200"; any other code, a parse failure or a transport exception
 * goes to HttpClient.handleErrorResponse. loadFollowList and loadRecommendPage store each
 * successful body in DiskCache under a hash of the request and replay it when the request fails.
 * The like calls change the passed item in place, and enterLiveRoom opens the watch screen instead
 * of posting anything.
 */
package com.landelia.doulan.live.api;

import android.app.Application;
import android.content.Intent;

import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveDynamicItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveFollowDynamicResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveFollowResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveTopResponse;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.DiskCache;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.AppUtil;
import lib.util.HashUtil;

import org.greenrobot.eventbus.EventBus;

public class LiveFeedApi {

    /**
     * Used to reach the HttpClient and DiskCache singletons and, in enterLiveRoom, as the context
     * for the Intent that opens the watch screen.
     */
    Application application;

    public LiveFeedApi(Application application) {
        this.application = application;
    }

    /**
     * Asks the server to remove the like on item.photoid. Only on code "200" does it update that
     * same item in place and post it, so subscribers receive the caller's own object. Example:
     * zancount "5" becomes "4"; no lower bound is applied, so "0" becomes "-1".
     */
    public void cancelLike(final LiveDynamicItem item) {
        // 删除点赞
        RequestParam params = new HttpClient.ActionParams();
        params.add("photo_id", item.photoid);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/cancel_zan",
                params, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        // Transport failures pass the exception message to the error handler,
                        // whereas a rejected or unreadable response passes the raw body.
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            JsonObject jsonObject = new Gson().fromJson(respose, JsonObject.class);

                            if (jsonObject.get("code").getAsString().equals("200")) {
                                // zan is cleared before zancount is parsed. A non-numeric zancount
                                // therefore throws after zan is already 0, and the catch reports
                                // an error instead of posting the item.
                                item.zan = 0;
                                item.zancount = (Integer.parseInt(item.zancount) - 1) + "";
                                // EventBus delivers this to subscribers of the item's type, here
                                // LiveDynamicItem, the same type addLike posts.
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
     * Mirror of cancelLike against the like endpoint. On "200", zan becomes 1 and zancount rises
     * by one, for example "5" to "6", and then the same item is posted.
     */
    public void addLike(final LiveDynamicItem item) {
        // 添加点赞
        RequestParam params = new HttpClient.ActionParams();
        params.add("photo_id", item.photoid);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/photo_like",
                params, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        // Any exception is caught, including those from a body that is not JSON or
                        // one without a "code" field, and is sent to handleErrorResponse.
                        try {
                            JsonObject jsonObject = new Gson().fromJson(respose, JsonObject.class);
                            if (jsonObject.get("code").getAsString().equals("200")) {
                                // As in cancelLike, zan is set before the count is parsed, so a
                                // non-numeric count leaves zan at 1 with no event posted.
                                item.zan = 1;
                                item.zancount = (Integer.parseInt(item.zancount) + 1) + "";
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
     * Fetches the follow list without parameters and posts a LiveFollowResponse. The last good
     * body is kept on disk so that a failed request can still feed subscribers.
     */
    public void loadFollowList() {
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/follow_list_new",
                null, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        try {
                            // The key is the hash of the request URL alone. No parameters are
                            // sent, so it matches the key written in onHttpSuccess for the same
                            // URL.
                            String key = HashUtil.hash(call.requestUrl);
                            String value = DiskCache.getInstance(application.getApplicationContext()).get(key);
                            LiveFollowResponse response = new Gson().fromJson(value, LiveFollowResponse.class);
                            EventBus.getDefault().post(response);
                        } catch (Exception e) {
                            // Reached when the cache read, parse or post throws. It reports that
                            // exception's message rather than the original network failure.
                            HttpClient.getInstance(application).handleErrorResponse(call, e.getMessage());
                        }

                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            LiveFollowResponse response = new Gson().fromJson(
                                    respose, LiveFollowResponse.class);
                            // The null check covers an empty body, for which Gson returns null
                            // instead of throwing.
                            if (response != null && response.getCode().equals("200")) {


                                // 直播关注缓存
                                String key = HashUtil.hash(call.requestUrl);
                                DiskCache.getInstance(application.getApplicationContext()).put(key, respose);
                                EventBus.getDefault().post(response);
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
     * Loads the given user's follow feed. It merges the live and photo lists into one ArrayList of
     * LiveDynamicItem and posts that bare list rather than the response object.
     */
    public void loadUserFollowList(String id){
        RequestParam params = new HttpClient.ActionParams();
        params.add("user_id", id);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/follow_list",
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
                            LiveFollowDynamicResponse response = new Gson().fromJson(
                                    respose, LiveFollowDynamicResponse.class);
                            // There is no null check on response here. An empty body makes getCode
                            // throw, and the catch turns that into handleErrorResponse.
                            if (response.getCode().equals("200")) {
                                // This list is posted even when data is null or both lists are
                                // empty, so subscribers get an empty list rather than no event.
                                ArrayList<LiveDynamicItem> data = new ArrayList<>();
                                if(response.data != null){
                                    //直播
                                    if(response.data.zhibo != null && response.data.zhibo.size() > 0){
                                        // The list is written back to JSON and read again with a
                                        // TypeToken so that each element is rebuilt as a
                                        // LiveDynamicItem from its JSON fields.
                                        String cacheData = new Gson().toJson(response.data.zhibo);
                                        ArrayList<LiveDynamicItem> zhibo = new Gson().fromJson(cacheData, new TypeToken<ArrayList<LiveDynamicItem>>() {
                                        }.getType());

                                        if(zhibo != null && zhibo.size() > 0){
                                            for (int i = 0; i <  zhibo.size(); i++) {
                                                // type 1 marks live entries, while photo entries
                                                // keep whatever type their JSON carried. Live
                                                // entries come first in the merged list, then
                                                // photos.
                                                zhibo.get(i).type = 1;
                                            }
                                            data.addAll(zhibo);
                                        }
                                    }
                                    //主帖
                                    if(response.data.photo != null && response.data.photo.size() > 0){
                                        String cacheData = new Gson().toJson(response.data.photo);
                                        ArrayList<LiveDynamicItem> photo = new Gson().fromJson(cacheData, new TypeToken<ArrayList<LiveDynamicItem>>() {
                                        }.getType());
                                        if(photo != null && photo.size() > 0){
                                            data.addAll(photo);
                                        }
                                    }
                                }
                                EventBus.getDefault().post(data);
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
     * 加载推荐列表
     */
    public void loadRecommendList() {
        // Hits the same endpoint as loadRecommendPage but sends no page parameters. It posts a
        // LiveResponse, a different event type, and has no cache fallback.
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/tuijian_list",
                null, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            LiveResponse response = new Gson().fromJson(
                                    respose, LiveResponse.class);
                            if (response != null && response.getCode().equals("200")) {
                                EventBus.getDefault().post(response);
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
     * 加载推荐列表
     */
    public void loadRecommendPage(final int page, final String pageLimit){
        // Paged form of the recommend call. page and pageLimit are final so that both listeners
        // can rebuild the cache key after the request returns.
        RequestParam params = new HttpClient.ActionParams();
        params.add("page",page+"");
        params.add("page_limit",pageLimit);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/tuijian_list",
                params, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        try {
                            // The key is the request URL followed by "&page&pageLimit". For
                            // example, page 2 with pageLimit "20" appends "&2&20". It matches the
                            // key written on success, so each page and size pair is cached
                            // separately.
                            String key = HashUtil.hash(call.requestUrl + "&" + page + "&" + pageLimit);
                            String value = DiskCache.getInstance(application.getApplicationContext()).get(key);
                            LiveBroadcastResponse response = new Gson().fromJson(value, LiveBroadcastResponse.class);
                            EventBus.getDefault().post(response);
                        } catch (Exception e) {
                            // Reports the original transport failure's message when the cache
                            // read, parse or post throws.
                            HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                        }
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            LiveBroadcastResponse response = new Gson().fromJson(
                                    respose, LiveBroadcastResponse.class);
                            // Only a parsed body with code "200" is cached and posted. Anything
                            // else is reported with the raw body, and the stored page is left as
                            // it was.
                            if (response != null && response.getCode().equals("200")) {
                                // 缓存直播
                                String key = HashUtil.hash(call.requestUrl+"&"+page+"&"+pageLimit);
                                DiskCache.getInstance(application.getApplicationContext()).put(key, respose);
                                EventBus.getDefault().post(response);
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
     * 进入直播房间
     *
     * @param userId     用户ID
     * @param roomNumber 直播房间号
     */
    public void enterLiveRoom(String userId, final String roomNumber) {
        // Calls before_into_room with the user id, the platform tag and the app version code.
        // roomNumber is not sent; it is only carried into the Intent that opens WatchLiveActivity
        // once the server answers "200".
        RequestParam params = new HttpClient.ActionParams();
        params.add("userid", userId);
        params.add("from", "android");
        params.add("version", AppUtil.getVersionCode(App.getInstance())+"");
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/before_into_room",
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
                            LiveStateEvent response = new Gson().fromJson(respose,
                                    LiveStateEvent.class);
                            if (response != null && response.getCode().equals("200")) {

                                // reward_status is stored under "fc_is_send_gift" only when
                                // present. A missing value means this call writes nothing and
                                // leaves any stored value untouched.
                                if (response.data != null && response.data.reward_status != null) {
                                    ConfigStore.instance.putMmkvString("fc_is_send_gift", response.data.reward_status);
                                }
                                // The Intent is built on the application context and carries the
                                // room under the "ROOMNUMBER" extra. Launching it is left to
                                // WatchLiveActivity.start.
                                Intent intent = new Intent(application, WatchLiveActivity.class);
                                intent.putExtra("ROOMNUMBER", roomNumber);
                                WatchLiveActivity.start(application,intent);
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
     * 加载直播列表
     *
     * @param page 页数
     */
    public void loadLiveList(int page) {
        // Requests one page of the live list with the page size fixed at "30" and posts a
        // LiveNewBroadcastResponse. Failures are only reported; there is no cache fallback.
        RequestParam params = new HttpClient.ActionParams();
        params.add("page", page + "");
        params.add("page_limit", "30");
        String url = ApiUrls.apiHost + "v4/user/live_list?";
        HttpClient.getInstance(application).post(url, params,
                new HttpListener() {
                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);

                        try{
                            LiveNewBroadcastResponse response = new Gson().fromJson(
                                    respose, LiveNewBroadcastResponse.class);
                            if (response != null && response.getCode().equals("200")) {
                                EventBus.getDefault().post(response);
                            }else{
                                HttpClient.getInstance(application).handleErrorResponse(call, respose);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            HttpClient.getInstance(application).handleErrorResponse(call, respose);
                        }
                    }
                });
    }



    /**
     * 加载头条列表
     *
     */
    public void loadTopList() {
        // Fetches the headline list without parameters and posts a LiveTopResponse on code "200";
        // every other outcome goes to the error handler.
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/toutiao_list",
                null, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable t) {
                        super.onException(call, t);
                        HttpClient.getInstance(application).handleErrorResponse(call, t.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String respose) {
                        super.onHttpSuccess(call, respose);
                        try {
                            LiveTopResponse response = new Gson().fromJson(
                                    respose, LiveTopResponse.class);
                            if (response != null && response.getCode().equals("200")) {
                                EventBus.getDefault().post(response);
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
