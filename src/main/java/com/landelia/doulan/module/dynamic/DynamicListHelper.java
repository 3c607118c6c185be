/*
 * Builds paged POST requests against ApiUrls.webBaseUrl, parses the JSON replies with Gson and
 * hands the results to the default EventBus instead of returning them. Each list query goes from
 * params, which adds paging and category, to request, which parses a DynamicListResponse and calls
 * a ListCallback; the caller's callback wraps the list in its own status type before posting it.
 * Single-dynamic actions go through action, which reports failures to the calling BaseActivity and
 * posts change events on success. The only state held is the Application used to reach the
 * HttpManager instance, so calls can be made in any order.
 */
package com.landelia.doulan.module.dynamic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.config.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.landelia.doulan.module.dynamic.activity.DynamicDetailActivity;
import com.landelia.doulan.module.dynamic.event.DeleteDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.pojo.contacts.LiveDynamicItem;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.dynamic.DynamicListResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;

/**
 * Loads the dynamic lists (all, pictures, videos, near, hot, random, followed, mine, a user's) and
 * acts on one dynamic (like, cancel like, delete, report, unlock). Every list answer is posted as
 * the status object of its query, with a null list when the request failed, so that listeners can
 * end their loading state.
 */
public class DynamicListHelper {

    /**
     * Passed to every HttpManager.getInstance call; it is not otherwise read.
     */
    private Application application;

    public DynamicListHelper(Application application) {
        this.application = application;
    }

    /**
     * Next page to load, counted from the items already held (whole pages only).
     */
    public static int getNextPage(java.util.List<?> list, int pageNum) {
        if (ListUtil.isEmpty(list)) {
            return 0;
        }
        // Integer division counts only full pages, so a partly filled last page is asked for
        // again. For example, 25 items with pageNum 10 gives 2, which reloads the page holding
        // items 20 to 29. pageNum must be above zero, since zero throws ArithmeticException.
        return list.size() / pageNum;
    }

    public static void openDetail(Activity activity, DynamicItem item) {
        Intent intent = new Intent();
        // The item travels as the "data" extra of the intent handed to
        // DynamicDetailActivity.start.
        intent.putExtra("data", item);
        DynamicDetailActivity.start(activity, intent);
    }

    public static void openPost(Activity activity, DynamicItem item) {
        // Same screen as openDetail, with nothing added.
        openDetail(activity, item);
    }

    /**
     * A LiveDynamicItem is carried over into a DynamicItem through JSON (fields of the same name).
     */
    public static void openDynamic(Activity activity, LiveDynamicItem item) {
        // Gson ignores JSON fields that DynamicItem lacks, and DynamicItem fields with no matching
        // name keep their default values.
        openDetail(activity, new Gson().fromJson(new Gson().toJson(item), DynamicItem.class));
    }

    public void queryAllDynamic(int pageNo, int pageNum, String tagId) {
        queryMode(AllDyanmicListStatus.CONTENT_NORMAL, params(pageNo, pageNum, tagId), "v2/post?");
    }

    public void queryPicDynamic(int pageNo, int pageNum, String tagId) {
        queryMode(AllDyanmicListStatus.CONTENT_PIC, params(pageNo, pageNum, tagId), "v2/post?");
    }

    public void queryVideoDynamic(int pageNo, int pageNum, String tagId) {
        queryMode(AllDyanmicListStatus.CONTENT_VIDEO, params(pageNo, pageNum, tagId), "v2/post?");
    }

    public void queryList(int pageNo, int pageNum, String tagId, String cityCode) {
        HttpManager.ActionParams params = params(pageNo, pageNum, tagId);
        // A null city code is sent as an empty string rather than left out.
        params.add("city", cityCode == null ? "" : cityCode);
        queryMode(AllDyanmicListStatus.CONTENT_VIDEO_NEAR, params, "v2/post?");
    }

    public void queryDynamicList(int pageNo, int pageNum, String tagId) {
        // Same parameters as the other mode queries, but sent to the hot path, and the answer is
        // tagged CONTENT_VIDEO_HOT.
        queryMode(AllDyanmicListStatus.CONTENT_VIDEO_HOT, params(pageNo, pageNum, tagId), "v2/post/hot?");
    }

    public void query(int pageNo, int pageNum, String tagId) {
        queryMode(AllDyanmicListStatus.CONTENT_VIDEO_RANDOM, params(pageNo, pageNum, tagId), "v2/post/random?");
    }

    /**
     * The mode is used twice: it is sent as the "type" parameter, and it is copied into the posted
     * status so listeners can tell which tab the answer belongs to.
     */
    private void queryMode(final int mode, HttpManager.ActionParams params, String path) {
        params.add("type", String.valueOf(mode));
        request(path, params, new ListCallback() {
            @Override
            public void onList(ArrayList<DynamicItem> list, String total) {
                AllDyanmicListStatus status = new AllDyanmicListStatus();
                status.queryMode = mode;
                status.list = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    /**
     * contentMode is sent to the server and echoed into FollowDyanmicListStatus.content_mode for
     * the same reason.
     */
    public void queryFollowDynamicList(int pageNo, int pageNum, String tagId, final int contentMode) {
        HttpManager.ActionParams params = params(pageNo, pageNum, tagId);
        params.add("type", String.valueOf(contentMode));
        request("v2/post/follow?", params, new ListCallback() {
            @Override
            public void onList(ArrayList<DynamicItem> list, String total) {
                FollowDyanmicListStatus status = new FollowDyanmicListStatus();
                status.content_mode = contentMode;
                status.list = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    /**
     * No "type" parameter is added, so only paging and category are sent.
     */
    public void queryLittleVideoList(int pageNo, int pageNum, String tagId) {
        request("v2/post/video?", params(pageNo, pageNum, tagId), new ListCallback() {
            @Override
            public void onList(ArrayList<DynamicItem> list, String total) {
                LittleVideoListStatus status = new LittleVideoListStatus();
                status.list = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    public void queryMyDynamic(int pageNo, int pageNum, String tagId) {
        queryMine("v2/post/my?", params(pageNo, pageNum, tagId));
    }

    public void queryMyLikeDynamic(int pageNo, int pageNum, String tagId) {
        queryMine("v2/" + ApiUrls.postStarPath + "?", params(pageNo, pageNum, tagId));
    }

    /**
     * Both my dynamics and my liked dynamics post MyDyanmicListStatus, so the status alone does
     * not say which query answered.
     */
    private void queryMine(String path, HttpManager.ActionParams params) {
        request(path, params, new ListCallback() {
            @Override
            public void onList(ArrayList<DynamicItem> list, String total) {
                MyDyanmicListStatus status = new MyDyanmicListStatus();
                status.list = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    public void queryUserDynamic(int pageNo, int pageNum, String userId, boolean onlyFree) {
        queryUser(UserDyanmicListStatus.CONTENT_NORMAL, pageNo, pageNum, userId, onlyFree);
    }

    public void queryUserPicDynamic(int pageNo, int pageNum, String userId, boolean onlyFree) {
        queryUser(UserDyanmicListStatus.CONTENT_PIC, pageNo, pageNum, userId, onlyFree);
    }

    public void queryUserVideoDynamic(int pageNo, int pageNum, String userId, boolean onlyFree) {
        queryUser(UserDyanmicListStatus.CONTENT_VIDEO, pageNo, pageNum, userId, onlyFree);
    }

    /**
     * A null tagId keeps cate_id out. The "free" flag is added only when onlyFree is set. This is
     * the only list query that passes the server's total_num on to listeners, as dynamic_totalnum.
     */
    private void queryUser(final int contentMode, int pageNo, int pageNum, final String userId, boolean onlyFree) {
        HttpManager.ActionParams params = params(pageNo, pageNum, null);
        params.add("user_id", userId);
        params.add("type", String.valueOf(contentMode));
        if (onlyFree) {
            params.add("free", "1");
        }
        request("v2/post?", params, new ListCallback() {
            @Override
            public void onList(ArrayList<DynamicItem> list, String total) {
                UserDyanmicListStatus status = new UserDyanmicListStatus();
                status.userid = userId;
                status.content_mode = contentMode;
                status.dynamic_totalnum = total;
                status.list = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    public void queryUserLittleVideo(int pageNo, int pageNum, String userId) {
        HttpManager.ActionParams params = params(pageNo, pageNum, null);
        params.add("user_id", userId);
        // Only user_id is added to the paging parameters; no type or category is sent.
        request("v2/" + ApiUrls.PersonVideoPath, params, new ListCallback() {
            @Override
            public void onList(ArrayList<DynamicItem> list, String total) {
                UserLittleVideoListStatus status = new UserLittleVideoListStatus();
                status.list = list;
                EventBus.getDefault().post(status);
            }
        });
    }

    /**
     * The dynamics of the users a user follows; posted as a list of LiveDynamicItem (not posted
     * when the request fails).
     */
    public void queryByUser(int pageNo, int pageNum, String userId) {
        HttpManager.ActionParams params = params(pageNo, pageNum, null);
        params.add("user_id", userId);
        // No onException override is given here, so a network failure posts nothing.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/post/follow?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String json) {
                try {
                    JsonObject object = new Gson().fromJson(json, JsonObject.class);
                    // An api_code other than "200" posts nothing and shows nothing. A reply with
                    // no api_code throws, and the catch below handles it.
                    if ("200".equals(object.get("api_code").getAsString())) {
                        ArrayList<LiveDynamicItem> list = new Gson().fromJson(object.get("data"),
                                new TypeToken<ArrayList<LiveDynamicItem>>() {
                                }.getType());
                        // A null data field is replaced by an empty list. Because of erasure,
                        // subscribers match on ArrayList, not on the element type.
                        EventBus.getDefault().post(list == null ? new ArrayList<LiveDynamicItem>() : list);
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(msg, json);
                }
            }
        });
    }

    public void likeDynamic(final BaseActivity activity, final String id) {
        // A like is the star path followed by the id. The change value "1" becomes
        // NotifyDynamicData.islike.
        action(activity, "v2/" + ApiUrls.postStarPath + id + "?", id, "1");
    }

    public void cancelLikeDynamic(final BaseActivity activity, final String id) {
        // The change value "0" clears the like flag in the posted NotifyDynamicData.
        action(activity, "v2/post/unstar/" + id + "?", id, "0");
    }

    public void deleteDynamic(final BaseActivity activity, final String id) {
        // A null change value with a non-null id selects the delete event.
        action(activity, "v2/post/delete/" + id + "?", id, null);
    }

    public void reportDynamic(final BaseActivity activity, final String id) {
        // A null id means no event is posted; only the server message is shown.
        action(activity, "v2/report/post/" + id + "?", null, null);
    }

    public void unlock(final BaseActivity activity, final String id) {
        // The "buy" marker is turned into isbuy = "1" instead of a like value.
        action(activity, "v2/post/buy/" + id + "?", id, "buy");
    }

    /**
     * Sends one action on a dynamic. On success a like change ("1"/"0") or an unlock ("buy") is
     * posted as NotifyDynamicData, and a delete (no like value) as DeleteDynamicData; a report only
     * shows the server message.
     */
    private void action(final BaseActivity activity, String path, final String id, final String change) {
        // Action requests carry no body parameters; the id travels in the path.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + path, new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String json) {
                try {
                    ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
                    // Any code other than "200" shows the server message and returns before any
                    // event is posted.
                    if (!"200".equals(result.getApi_code())) {
                        activity.showApiError(result.getApi_msg());
                        return;
                    }
                    // The order of these checks matters. A report has both id and change null, so
                    // it must be caught here before the change == null test would treat it as a
                    // delete.
                    if (id == null) {
                        activity.showApiSuccess(result.getApi_msg());
                    } else if (change == null) {
                        DeleteDynamicData data = new DeleteDynamicData();
                        data.id = id;
                        EventBus.getDefault().post(data);
                    } else {
                        NotifyDynamicData data = new NotifyDynamicData();
                        data.dynamicId = id;
                        if ("buy".equals(change)) {
                            // islike is left unset here, so listeners can tell an unlock from a
                            // like change.
                            data.isbuy = "1";
                        } else {
                            data.islike = change;
                        }
                        EventBus.getDefault().post(data);
                    }
                } catch (Exception e) {
                    // Covers a body that cannot be parsed as a ResponseResult. The user sees a
                    // JSON error, and HttpManager also gets the raw reply.
                    activity.showJsonError();
                    HttpManager.getInstance(application).handleErrorResponse(msg, json);
                }
            }

            @Override
            public void onException(CallMessage msg, Throwable error) {
                // Network failures only show a message; no event is posted.
                activity.showNetException();
            }
        });
    }

    private HttpManager.ActionParams params(int pageNo, int pageNum, String tagId) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("page", String.valueOf(pageNo));
        params.add("num", String.valueOf(pageNum));
        // Both null and empty tag ids leave out cate_id. For example, params(2, 10, "") sends only
        // page=2 and num=10.
        if (tagId != null && tagId.length() > 0) {
            params.add("cate_id", tagId);
        }
        return params;
    }

    /**
     * A "200" reply passes data and total_num to the callback. Any other code, a parse failure, or
     * a network exception all end in onList(null, null), so listeners can stop loading.
     */
    private void request(String path, HttpManager.ActionParams params, final ListCallback callback) {
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + path, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String json) {
                try {
                    DynamicListResponse response = new Gson().fromJson(json, DynamicListResponse.class);
                    if ("200".equals(response.getApi_code())) {
                        callback.onList(response.data, response.total_num);
                        // Returning here keeps the null callback below from following a good
                        // answer.
                        return;
                    }
                } catch (Exception e) {
                    // Parse failures are also handed to HttpManager before the null callback that
                    // follows.
                    HttpManager.getInstance(application).handleErrorResponse(msg, json);
                }
                callback.onList(null, null);
            }

            @Override
            public void onException(CallMessage msg, Throwable error) {
                callback.onList(null, null);
            }
        });
    }

    /**
     * Lets each query build its own status object from the shared parsing in request.
     */
    private interface ListCallback {
        void onList(ArrayList<DynamicItem> list, String total);
    }
}
