/*
 * Drives the fans-club feature of a live room. Each public method posts one request, mostly keyed
 * by shower_userid, through HttpManager, parses the JSON reply with Gson into a matching response
 * bean and reports to a single FansCallback. Every callback call is made through runOnMain, so
 * results arrive on the UI thread; most failures go to handleError with the server's msg instead.
 * The methods share no state besides the callback, so they can be called independently and
 * repeatedly. A few replies use extra codes such as "10001" that select a different callback.
 */
package com.landelia.doulan.presenter;

import android.app.Activity;
import android.content.Context;

import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

/**
 * 描述: 粉丝团
 */
public class FansClubRequest extends BaseRequest {

    /**
     * Sole receiver of results. It is fixed at construction and shared by every request method.
     */
    private FansCallback presenter;

    /**
     * Casts the context to Activity; passing any other Context fails here with ClassCastException.
     */
    public FansClubRequest(Context context, FansCallback callback) {
        super((Activity) context);
        this.presenter = callback;
    }

    /**
     * 编辑粉丝团名称
     *
     * @param fansName
     */
    public void editFansName(final String fansName) {
        // Most methods here build HttpManager.ActionParams; loadMyFansLevel uses a plain
        // RequestParam instead.
        RequestParam params = new HttpManager.ActionParams();
        // The new name is sent unchanged as fans_name, with no length or emptiness check before
        // the request.
        params.add("fans_name", fansName);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/fans_name_edit", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                ResponseResult result = new Gson().fromJson(callMessageStr, ResponseResult.class);
                // Code "200" is delivered to onFansFailed with the whole result, while any other
                // code sends only the message text to onFansToast. Neither branch calls
                // handleError.
                if (result.getCode().equals("200")) {
                    runOnMain(() -> presenter.onFansFailed(result));
                } else {
                    runOnMain(() -> presenter.onFansToast(result.getMsg()));
                }
            }
        });
    }

    /**
     * 粉丝团点亮
     *
     * @param showerUserId
     */
    public void lightUpFans(String showerUserId) {
        RequestParam params = new HttpManager.ActionParams();
        // Identifies the anchor whose fans club is lit up; every per-anchor method below sends the
        // same shower_userid field.
        params.add("shower_userid", showerUserId);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/fans_light_up", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                ResponseResult result = new Gson().fromJson(callMessageStr, ResponseResult.class);
                // On "200" only the server message reaches onFansMessage; otherwise that message
                // goes to handleError.
                if (result.getCode().equals("200")) {
                    runOnMain(() -> presenter.onFansMessage(result.getMsg()));
                } else {
                    handleError(callMessage, result.getMsg());
                }
            }
        });
    }

    /**
     * 粉丝团任务进度查询
     *
     * @param showerUserId
     */
    public void loadFansTaskProgress(String showerUserId) {
        RequestParam params = new HttpManager.ActionParams();
        // Progress is tracked per anchor, so the anchor id is the only parameter.
        params.add("shower_userid", showerUserId);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/fans_task_progress", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                FansTaskProgressListResponse result = new Gson().fromJson(callMessageStr, FansTaskProgressListResponse.class);
                // Only code "200" delivers the parsed progress list. Any other code forwards its
                // msg to handleError, and the callback gets nothing.
                if (result.getCode().equals("200")) {
                    runOnMain(() -> presenter.onTaskProgress(result));
                } else {
                    handleError(callMessage, result.getMsg());
                }
            }
        });
    }

    /**
     * 粉丝团任务
     *
     * @param showerUserId
     */
    public void loadFansClubTask(String showerUserId) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("shower_userid", showerUserId);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/fans_club_task", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                // Task definitions come back as FansTaskListResponse, with the same
                // 200-or-handleError split as the progress query.
                FansTaskListResponse result = new Gson().fromJson(callMessageStr, FansTaskListResponse.class);
                if (result.getCode().equals("200")) {
                    runOnMain(() -> presenter.onTaskList(result));
                } else {
                    handleError(callMessage, result.getMsg());
                }
            }
        });
    }

    /**
     * 粉丝等级
     *
     * @param showerUserId
     */
    public void loadMyFansLevel(String showerUserId) {
        RequestParam params = new RequestParam();
        params.add("shower_userid", showerUserId);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/my_fans_level", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                FansLevelResponse result = new Gson().fromJson(callMessageStr, FansLevelResponse.class);
                // This is the only fans method that checks the parsed result for null, which Gson
                // returns for an empty body. That case is reported to handleError with the raw
                // body.
                if (result != null) {
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onLevelLoaded(result));
                    } else if (result.getCode().equals("10001")) {
                        runOnMain(() -> presenter.onFansRefresh());
                    } else {
                        handleError(callMessage, result.getMsg());
                    }
                } else {
                    handleError(callMessage, callMessageStr);
                }
            }
        });
    }

    /**
     * 粉丝团排行
     *
     * @param showerUserId
     */
    public void loadFansClubRank(String showerUserId) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("shower_userid", showerUserId);
        // Requests page 1 with a limit of 9999, so the whole rank list comes back in one call and
        // no further page is requested here.
        params.add("page", "1");
        params.add("page_limit", "9999");
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/fans_club_rank", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                FansRankListResponse result = new Gson().fromJson(callMessageStr, FansRankListResponse.class);
                // On success the full FansRankListResponse goes to onRankList; other codes go to
                // handleError with msg.
                if (result.getCode().equals("200")) {
                    runOnMain(() -> presenter.onRankList(result));
                } else {
                    handleError(callMessage, result.getMsg());
                }
            }
        });
    }

    /**
     * 粉丝团加入
     *
     * @param showerUserId
     */
    public void joinFansClub(String showerUserId, String roomNunber) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("shower_userid", showerUserId);
        // Joining needs both the anchor id and the room number; the roomNunber argument is sent as
        // room_number.
        params.add("room_number", roomNunber);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/fans_club_join", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    ResponseResult result = new Gson().fromJson(callMessageStr, ResponseResult.class);
                    // Four-way split on the code: "200" calls onFansLoading and "10001" calls
                    // onFansEmpty. Both "10002" and any other code pass msg to onFansAction, so
                    // the last two branches behave the same.
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onFansLoading());
                    } else if (result.getCode().equals("10001")) {
                        runOnMain(() -> presenter.onFansEmpty());
                    } else if (result.getCode().equals("10002")) {
                        runOnMain(() -> presenter.onFansAction(result.getMsg()));
                    } else {
                        runOnMain(() -> presenter.onFansAction(result.getMsg()));
                    }
                } catch (Exception exception) {
                    // A parse failure or a null code lands here and goes to handleError with the
                    // exception message, not the raw body.
                    handleError(callMessage, exception.getMessage());
                }
            }
        });
    }

    /**
     * 我的粉丝特权
     *
     * @param showerUserId
     */
    public void loadMyFansPrivilege(String showerUserId) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("shower_userid", showerUserId);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/my_fans_privilege", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                FansPrivilegeListResponse result = new Gson().fromJson(callMessageStr, FansPrivilegeListResponse.class);
                // Same 200-or-handleError split; the privilege list is delivered whole to
                // onPrivilegeList.
                if (result.getCode().equals("200")) {
                    runOnMain(() -> presenter.onPrivilegeList(result));
                } else {
                    handleError(callMessage, result.getMsg());
                }
            }
        });
    }

    /**
     * 退出粉丝团
     *
     * @param showerUserId
     */
    public void quitFansClub(String showerUserId) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("shower_userid", showerUserId);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/fans_club_quit", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                ResponseResult result = new Gson().fromJson(callMessageStr, ResponseResult.class);
                // A successful quit is reported through onFansError with the full result; only
                // non-200 codes go to handleError.
                if (result.getCode().equals("200")) {
                    runOnMain(() -> presenter.onFansError(result));
                } else {
                    handleError(callMessage, result.getMsg());
                }
            }
        });
    }
}
