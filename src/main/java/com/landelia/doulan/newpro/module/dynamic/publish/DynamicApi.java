/*
 * Sends the dynamic feed's HTTP POST requests: comments, likes, follows, reports, deletions, photo
 * and video publishing, and the video and comment lists. Each public method builds a parameter
 * set, posts it to a path under ApiUrls.apiHost through HttpManager, and handles the reply in an
 * anonymous HttpListener. Most of those listeners parse the body with Gson and treat a "code" or
 * "api_code" of "200" as success. Results never come back as return values: they reach callers as
 * EventBus posts (updated DynamicItem objects, DynamicCommentEvent, DynamicCommentResponse,
 * DynamicResponse, item lists and marker strings), as toasts on the current activity's UI thread,
 * or as calls on the publishing activity. Failures mostly go to HttpManager's handleErrorResponse.
 * The only stored state is the Application; loadVideoPhotos also writes each good page to
 * DiskCache and reads it back when the request fails.
 */
package com.landelia.doulan.newpro.module.dynamic.publish;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.BaseActivity;
import com.landelia.doulan.location.LocationManager2;
import com.landelia.doulan.location.LocationResult;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentEvent;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItemTotalResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.DiskCache;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.commonbase.toast.ToastManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import lib.log.http.HttpLogger;

import java.io.File;
import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.HashUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Its only field is the Application, and every method creates its own parameters and listener, so
 * one instance can serve many calls.
 */
public class DynamicApi {

    /**
     * This context is used to reach the HttpManager, ToastManager and DiskCache instances and the
     * upload string resource. It is assigned once in the constructor, and every listener reads it
     * later.
     */
    public Application application;

    /**
     * The Application passed here must not be null, because every request and every callback looks
     * up its helpers through it.
     */
    public DynamicApi(Application application) {
        this.application = application;
    }

    /**
     * Posts a new comment or a reply. On code "200" it shows the server's msg as a long toast and
     * then calls loadComments for the same photo, so subscribers to DynamicCommentResponse get the
     * refreshed list. photoId is final because the listener reads it after this method has
     * returned.
     */
    public void addComment(final String photoId, String content, String to_commentid) {
        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("photo_id", photoId);
        p.add("content", content);
        // TextUtils.isEmpty is true for both null and "", so a top-level comment sends no
        // to_commentid key at all rather than an empty one.
        if (!TextUtils.isEmpty(to_commentid)) {
            p.add("to_commentid", to_commentid);
        }
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/photo_add_comments",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        // A transport failure passes the exception's message to
                        // handleErrorResponse, while API errors further down pass the raw response
                        // body.
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(final CallMessage callMessage, final String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            // The body is read as a generic JsonObject. If "code" is missing, get
                            // returns null and getAsString throws; the catch below sends the body
                            // to handleErrorResponse.
                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (responseResult.get("code").getAsString().equals("200")) {
                                // The toast is queued through runOnUiThread on App's current
                                // activity. The Runnable parses content again, so it depends only
                                // on the final content string.
                                App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                                        ToastManager.getInstance(application).showLongToast(responseResult.get("msg").getAsString());
                                    }
                                });
                                // The reload starts right after the toast is queued, not after it
                                // has been shown, so the list refresh and the toast proceed
                                // independently.
                                loadComments(photoId);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Publishes a post with images for screens built on the kotlin BaseActivity. It reports upload
     * progress, and once the server accepts the post it closes the activity and broadcasts
     * "close_choose". The images go as File parameters, and the remaining fields go as plain
     * values.
     */
    public void uploadPhoto(final BaseActivity activity, String title, ArrayList<String> img, String only_friend, String province, String city, String area) {

        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("title", title);
        p.add("only_friend", only_friend);
        // Each path becomes its own numbered key. For three paths the keys are imgs0, imgs1 and
        // imgs2, in list order.
        for (int i = 0; i < img.size(); i++) {
            p.add("imgs" + i, new File(img.get(i)));
        }
        // Each of province, city and area is sent only when it is non-empty, so an unknown
        // location sends none of these keys.
        if (!TextUtils.isEmpty(province)) {
            p.add("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            p.add("city", city);
        }
        if (!TextUtils.isEmpty(area)) {
            p.add("area", area);
        }
        // The progress label is read once, before posting, so the progress callback only has to
        // append the percentage.
        final String load = activity.getResources().getString(R.string.up_image_ing);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/add_photo", p, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                // This listener does not call super.onException or handleErrorResponse. The
                // activity closes its progress display and shows its own network error instead.
                activity.dismissProgressAll();
                activity.showNetException();
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String content) {
                try {

                    ResponseResult responseResult = new Gson().fromJson(content, ResponseResult.class);
                    if (responseResult.getApi_code().equals("200")) {
                        HttpLogger.e("上传成功" + content);
                        activity.showApiSuccess(responseResult.getApi_msg());
                        // The activity is finished before "close_choose" is posted, so subscribers
                        // get the event while this screen is already finishing.
                        activity.finish();
                        EventBus.getDefault().post("close_choose");
                    } else {
                        HttpLogger.e("上传失败" + content);
                        activity.showApiError(responseResult.getApi_msg());
                    }
                } catch (Exception e) {
                    // A body that Gson cannot map, or one with no api_code, ends here. The
                    // activity shows a JSON error, and the body is also passed to
                    // handleErrorResponse.
                    activity.showJsonError();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                }
                // This line runs after the try/catch, so the progress display closes on success,
                // on an API error and on a parse failure alike.
                activity.dismissProgressAll();
            }

            @Override
            public void onRequestProgress(long byteWrite, long contentLength, boolean done) {
                super.onRequestProgress(byteWrite, contentLength, done);
                // Example: 1234 of 4096 bytes gives 0.30127 × 100, and String.valueOf yields
                // "30.126953". If contentLength is 0, the float division does not throw: the text
                // becomes "NaN" or "Infinity".
                String bfb = String.valueOf(((float) byteWrite / (float) contentLength) * 100);
                // The text is cut to five characters, not rounded. "30.126953" shows as "30.12",
                // "100.0" stays as it is, and "Infinity" becomes "Infin".
                if (bfb.length() > 5) {
                    bfb = bfb.substring(0, 5);
                }
                activity.showProgress(load + " " + bfb + "%");
            }
        });

    }

    /**
     * Publishes a video post for kotlin BaseActivity screens through the same add_photo endpoint.
     * The video goes as a video_address string, not as a file. The post also carries the area as
     * position and the last known coordinates. No progress callback is overridden, so no
     * percentage is shown.
     */
    public void uploadVideo(final BaseActivity activity, String title, String videoAddress, String only_friend, String province, String city, String area) {

        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("title", title);
        p.add("video_address", videoAddress);
        p.add("only_friend", only_friend);
        if (!TextUtils.isEmpty(province)) {
            p.add("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            p.add("city", city);
        }
        if (!TextUtils.isEmpty(area)) {
            p.add("area", area);
        }
        // When area is non-empty, the same value is sent a second time under the key position.
        if (!TextUtils.isEmpty(area)) {
            p.add("position", area);
        }
        // LocationManager2.lastResult is a static field that is read here and again for longitude.
        // Each coordinate is added only when both the result and that coordinate are non-null, so
        // a post can carry one coordinate without the other.
        LocationResult latResult = LocationManager2.lastResult;
        if (latResult != null && latResult.lat != null) {
            p.add("latitude", latResult.lat);
        }
        LocationResult lngResult = LocationManager2.lastResult;
        if (lngResult != null && lngResult.lng != null) {
            p.add("longitude", lngResult.lng);
        }

        // This listener handles replies the same way as the photo upload: it dismisses progress
        // after every outcome and shows a network error on exception.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/add_photo", p, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                activity.dismissProgressAll();
                activity.showNetException();
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String content) {
                try {

                    ResponseResult responseResult = new Gson().fromJson(content, ResponseResult.class);
                    if (responseResult.getApi_code().equals("200")) {
                        activity.showApiSuccess(responseResult.getApi_msg());
                        activity.finish();
                        // "little_refresh" is posted before "close_choose", and both come after
                        // finish().
                        EventBus.getDefault().post("little_refresh");
                        EventBus.getDefault().post("close_choose");
                    } else {
                        activity.showApiError(responseResult.getApi_msg());
                    }
                } catch (Exception e) {
                    activity.showJsonError();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                }
                activity.dismissProgressAll();
            }
        });

    }

    /** The same posts for the old module's publish screens, which are built on commonbase's BaseActivity. */
    public void uploadPhoto(final com.landelia.commonbase.activity.base.BaseActivity activity, String title, ArrayList<String> img, String only_friend, String province, String city, String area) {
        // This overload serves commonbase BaseActivity screens. place fills title, only_friend and
        // the non-empty location fields, and the numbered image files are added after them. Unlike
        // the kotlin version, it shows no upload percentage.
        HttpManager.ActionParams p = place(title, only_friend, province, city, area);
        for (int i = 0; i < img.size(); i++) {
            p.add("imgs" + i, new File(img.get(i)));
        }
        // published supplies the reply handling. On success it posts only "close_choose", the same
        // event as the other photo upload.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/add_photo", p, published(activity, "close_choose"));
    }

    public void uploadVideo(final com.landelia.commonbase.activity.base.BaseActivity activity, String title, String videoAddress, String only_friend, String province, String city, String area) {
        // Unlike the other uploadVideo, this path sends no position, latitude or longitude. It
        // sends only the place fields plus video_address.
        HttpManager.ActionParams p = place(title, only_friend, province, city, area);
        p.add("video_address", videoAddress);
        // The events go in the order "little_refresh", then "close_choose", which matches the
        // other video upload.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/add_photo", p, published(activity, "little_refresh", "close_choose"));
    }

    /**
     * Builds the shared publish parameters. title and only_friend are always added, whatever their
     * value. province, city and area are added in that order, each only when non-empty. Example:
     * province "A", city "" and area null add only province.
     */
    private static HttpManager.ActionParams place(String title, String only_friend, String province, String city, String area) {
        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("title", title);
        p.add("only_friend", only_friend);
        // Each row pairs a key with its value, so one loop applies the same empty check to all
        // three location fields.
        String[][] kv = {{"province", province}, {"city", city}, {"area", area}};
        for (String[] f : kv) {
            if (!TextUtils.isEmpty(f[1])) {
                p.add(f[0], f[1]);
            }
        }
        return p;
    }

    /**
     * Builds the listener shared by both commonbase upload overloads. On "200" it shows the API
     * message, finishes the activity and posts each event string in the order given. With no
     * events it only finishes the activity. Other codes show the API error, and parse failures
     * show a JSON error.
     */
    private HttpListener published(final com.landelia.commonbase.activity.base.BaseActivity activity, final String... events) {
        return new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                // Only the activity reacts to a transport failure here; handleErrorResponse is not
                // called on this path.
                activity.dismissProgressAll();
                activity.showNetException();
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String content) {
                try {
                    ResponseResult responseResult = new Gson().fromJson(content, ResponseResult.class);
                    if (responseResult.getApi_code().equals("200")) {
                        activity.showApiSuccess(responseResult.getApi_msg());
                        activity.finish();
                        // The events are posted one by one, after finish(), on the thread that
                        // runs the callback.
                        for (String e : events) {
                            EventBus.getDefault().post(e);
                        }
                    } else {
                        activity.showApiError(responseResult.getApi_msg());
                    }
                } catch (Exception e) {
                    activity.showJsonError();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                }
                // Progress is dismissed after every reply outcome. onException dismisses it
                // separately.
                activity.dismissProgressAll();
            }
        };
    }

    /**
     * Follows the author of a feed item, sending item.usernumber as room_number. On "200" it sets
     * is_follow to "1" on the caller's own item and posts that same instance, so subscribers can
     * redraw it. This path checks getCode rather than the getApi_code used by the uploads.
     */
    public void follow(final DynamicItem item) {
        RequestParam p = new RequestParam();
        p.add("room_number", item.usernumber);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/add_follow",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            ResponseResult responseResult = new Gson().fromJson(content, ResponseResult.class);
                            if (responseResult.getCode().equals("200")) {
                                // The item is changed on the callback thread before it is posted.
                                // Any view holding this object sees the new value even before it
                                // receives the event.
                                item.is_follow = "1";
                                EventBus.getDefault().post(item);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Removes the like from a photo. On "200" it clears zan, lowers zancount by one and posts the
     * same item. Example: zancount "12" becomes "11".
     */
    public void cancelLike(final DynamicItem item) {
        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("photo_id", item.photoid);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/cancel_zan",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (responseResult.get("code").getAsString().equals("200")) {
                                item.zan = 0;
                                // zancount is a String that must parse as an int. For a value such
                                // as "" the parse throws after zan is already 0. The item is then
                                // not posted, and the body goes to handleErrorResponse.
                                item.zancount = (Integer.parseInt(item.zancount) - 1) + "";
                                EventBus.getDefault().post(item);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Posts a comment_id to photo_comments_check. On "200" it shows the server's msg and posts a
     * new DynamicCommentEvent with none of its fields set.
     */
    public void checkComment(String comment_id) {
        RequestParam p = new RequestParam();
        p.add("comment_id", comment_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/photo_comments_check",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, final String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (responseResult.get("code").getAsString().equals("200")) {
                                App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                                        ToastManager.getInstance(application).showLongToast(responseResult.get("msg").getAsString());
                                    }
                                });

                                // No commentId or photoId is set on this event, so subscribers
                                // learn only that a comment event happened.
                                EventBus.getDefault().post(new DynamicCommentEvent());
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Deletes a comment. On "200" it shows the server's msg and posts a DynamicCommentEvent that
     * carries the deleted commentId.
     */
    public void deleteComment(final String comment_id) {
        RequestParam p = new RequestParam();
        p.add("comment_id", comment_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/photo_comments_del",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, final String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (responseResult.get("code").getAsString().equals("200")) {
                                App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                                        ToastManager.getInstance(application).showLongToast(responseResult.get("msg").getAsString());
                                    }
                                });

                                DynamicCommentEvent event = new DynamicCommentEvent();
                                event.commentId = comment_id;
                                // DynamicDel false marks this event as a comment removal.
                                // deletePhoto sets the flag to true and fills photoId instead, so
                                // subscribers can branch on the flag.
                                event.DynamicDel = false;
                                EventBus.getDefault().post(event);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Deletes a whole post. On "200" it shows the server's msg and posts a DynamicCommentEvent
     * with DynamicDel true and the photoId, and no commentId.
     */
    public void deletePhoto(final String photo_id) {
        RequestParam p = new RequestParam();
        p.add("photo_id", photo_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/photo_del",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, final String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (responseResult.get("code").getAsString().equals("200")) {
                                App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                                        ToastManager.getInstance(application).showLongToast(responseResult.get("msg").getAsString());
                                    }
                                });

                                DynamicCommentEvent event = new DynamicCommentEvent();
                                event.DynamicDel = true;
                                event.photoId = photo_id;
                                EventBus.getDefault().post(event);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Likes a comment. Only failures are handled: a "200" reply posts no event and shows no toast,
     * so the caller gets no notice of success.
     */
    public void likeComment(String comment_id) {
        RequestParam p = new RequestParam();
        p.add("comment_id", comment_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/photo_comment_like",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());

                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (!responseResult.get("code").getAsString().equals("200")) {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Likes a post, the counterpart of cancelLike. On "200" it sets zan to 1, raises zancount by
     * one and posts the same item. Example: "0" becomes "1". A zancount that does not parse sends
     * the body to handleErrorResponse after zan is already set.
     */
    public void like(final DynamicItem item) {
        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("photo_id", item.photoid);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/photo_like",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {
                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (responseResult.get("code").getAsString().equals("200")) {
                                item.zan = 1;
                                item.zancount = (Integer.parseInt(item.zancount) + 1) + "";
                                EventBus.getDefault().post(item);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }


    /**
     * Fetches the comment list of a photo and posts the whole DynamicCommentResponse on "200".
     * addComment calls it too, so one subscriber handles both first loads and refreshes.
     */
    public void loadComments(String photo_id) {
        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("photo_id", photo_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/video_comments",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());

                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {
                            DynamicCommentResponse responseResult = new Gson().fromJson(content,
                                    DynamicCommentResponse.class);
                            if (responseResult.getCode().equals("200")) {

                                EventBus.getDefault().post(responseResult);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Calls the same video_comments endpoint as loadComments. A "200" reply is discarded without
     * any post; only other codes and parse failures reach handleErrorResponse.
     */
    public void checkComments(String photo_id) {
        RequestParam p = new RequestParam();
        p.add("photo_id", photo_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/video_comments",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());

                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (!responseResult.get("code").getAsString().equals("200")) {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Loads one page of a user's videos: at most 10 per page, with position sent as status. On
     * "200" it posts the item list, then marker strings for the counts. Example: total_count 23
     * and total_page 3 post "Video.23", then "TotalVideo.3". Subscribers must parse the numbers
     * out of these strings.
     */
    public void loadUserVideos(final String user_id, final String position, final String page) {
        RequestParam p = new RequestParam();
        p.add("user_id", user_id);
        p.add("page", page);
        p.add("page_limit", "10");
        p.add("status", position);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/user_videos",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);

                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());

                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {


                            DynamicItemTotalResponse responseResult = new Gson().fromJson(content, DynamicItemTotalResponse.class);
                            if (responseResult.getCode().equals("200")) {
                                // The debug log contains the page number and the whole response,
                                // serialized with fastjson.
                                MiscUtils.logDebug("hhhhhhhh", "page" + page + JSON.toJSONString(responseResult));
                                EventBus.getDefault().post(responseResult.data.data);
                                ArrayList<DynamicItem> itemData = responseResult.data.data;
                                // The check looks only at the list of this page. An empty page
                                // posts "Video.0" and no "TotalVideo." marker, even when it is not
                                // the first page.
                                if (responseResult.data.data.size() == 0) {
                                    EventBus.getDefault().post("Video.0");
                                } else {
                                    EventBus.getDefault().post("Video." + responseResult.data.total_count);
                                    EventBus.getDefault().post("TotalVideo." + responseResult.data.total_page);
                                }
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            // A parse failure, or a response with no data, posts an empty list and
                            // "Video.0", so subscribers still receive a result. Non-200 codes take
                            // the else branch above and post nothing.
                            ArrayList<DynamicItem> data = new ArrayList<>();
                            EventBus.getDefault().post(data);
                            EventBus.getDefault().post("Video.0");
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Loads the follow feed with no page parameter and posts the DynamicResponse on "200". A
     * transport failure only reaches super.onException: nothing is posted and handleErrorResponse
     * is not called.
     */
    public void loadFollowVideos(String user_id, String position) {
        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("user_id", user_id);
        p.add("status", position);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/follow_video_photos",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);

                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            DynamicResponse responseResult = new Gson().fromJson(content, DynamicResponse.class);
                            if (responseResult.getCode().equals("200")) {
                                // A "200" reply with no data returns without posting anything.
                                if (responseResult == null || responseResult.data == null) {
                                    return;
                                }
                                EventBus.getDefault().post(responseResult);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Loads one page of the main video feed, at most 10 items, and keeps a disk copy of each good
     * reply. On failure it replays the cached copy for the same URL, page and position. dealCache
     * only controls whether the parsed response is posted. With it false, successes are still
     * cached but nothing reaches subscribers.
     */
    public void loadVideoPhotos(String page, String position, final boolean dealCache) {
        HttpManager.ActionParams p = new HttpManager.ActionParams();
        p.add("page", page);
        p.add("page_limit", "10");
        p.add("status", position);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/video_photos",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        // Fall back to the last cached response for the same request
                        try {

                            // The key must be built exactly as in onHttpSuccess. Example: page "2"
                            // and position "1" hash the string requestUrl + "&2&10&1". Changing
                            // the page limit means changing "10" here, in the success listener and
                            // in the parameters.
                            String key = HashUtil.hash(callMessage.requestUrl +
                                    "&" + page + "&" + "10" + "&" + position);
                            // Any failure while reading or parsing the cached copy is passed to
                            // handleErrorResponse with the exception's message, not a response
                            // body.
                            DiskCache diskCache = DiskCache.getInstance(application.getApplicationContext());
                            String content = diskCache.get(key);
                            DynamicResponse responseResult = new Gson().fromJson(content, DynamicResponse.class);
                            if (dealCache) {
                                EventBus.getDefault().post(responseResult);
                            }

                        } catch (Exception e) {

                            HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                        }
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            DynamicResponse responseResult = new Gson().fromJson(content, DynamicResponse.class);
                            if (responseResult.getCode().equals("200")) {
                                if (responseResult == null || responseResult.data == null) {
                                    return;
                                }
                                // The cache key repeats the one in onException, so a later failed
                                // request finds this page.
                                String key = HashUtil.hash(callMessage.requestUrl +
                                        "&" + page + "&" + "10" + "&" + position);

                                DiskCache diskCache = DiskCache.getInstance(application.getApplicationContext());
                                // The raw body is stored only for a "200" reply with data, and
                                // before it is posted. Error replies never overwrite a cached
                                // page.
                                diskCache.put(key, content);
                                if (dealCache) {
                                    EventBus.getDefault().post(responseResult);
                                }

                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });
    }

    /**
     * Loads the current user's videos, taking the id from UserCache and sending no page or status.
     * If the cache yields null here, the dereference throws in the caller before any request is
     * sent.
     */
    public void loadMyVideos() {
        User user = UserCache.getInstance().getCache();
        RequestParam p = new RequestParam();
        p.add("user_id", user.user_info.userid);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/user_videos",
                p, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable exception) {
                        super.onException(callMessage, exception);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String content) {
                        super.onHttpSuccess(callMessage, content);
                        try {

                            JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                            if (responseResult.get("code").getAsString().equals("200")) {
                                // Unlike loadUserVideos, this path expects "data" itself to be an
                                // array. If it is an object, getAsJsonArray throws, and if it is
                                // missing, toString fails on null. Both cases go through the catch
                                // to handleErrorResponse.
                                String dataArray = responseResult.getAsJsonArray("data").toString();
                                // The anonymous TypeToken subclass keeps the generic type
                                // ArrayList<DynamicItem>, so Gson builds DynamicItem elements
                                // rather than plain maps.
                                ArrayList<DynamicItem> dynamicArray = new Gson().fromJson(dataArray, new
                                        TypeToken<ArrayList<DynamicItem>>() {
                                        }.getType());
                                EventBus.getDefault().post(dynamicArray);
                            } else {
                                HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                        }
                    }
                });

    }

    /**
     * Reports a post, sending the key photoid rather than the photo_id used elsewhere. The
     * server's msg is shown as a short toast whenever it is non-empty, whatever the code.
     */
    public void reportPhoto(String photoid) {
        RequestParam p = new RequestParam();
        p.add("photoid", photoid);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/photos_report", p, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String content) {
                super.onHttpSuccess(callMessage, content);
                try {
                    JsonObject responseResult = new Gson().fromJson(content, JsonObject.class);
                    // If "msg" is absent, get returns null and getAsString throws. The exception
                    // is only printed, so no toast appears and handleErrorResponse is not called.
                    String msg = responseResult.get("msg").getAsString();
                    if (msg != null && msg.length() > 0) {
                        App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.getInstance(application).showToast(msg);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unfollows the author of a feed item, the counterpart of follow. On "200" it sets is_follow
     * to "0" on the caller's item and posts the same instance. Other codes and parse failures go
     * to handleErrorResponse.
     */
    public void unfollow(final DynamicItem item) {
        RequestParam params = new RequestParam();
        params.add("room_number", item.usernumber);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/unfollow", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String content) {
                super.onHttpSuccess(callMessage, content);
                try {
                    ResponseResult responseResult = new Gson().fromJson(content, ResponseResult.class);
                    if (responseResult.getCode().equals("200")) {
                        item.is_follow = "0";
                        EventBus.getDefault().post(item);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, content);
                }
            }
        });
    }

}
