/*
 * Issues the live-room requests for entering a room, the pre-broadcast check, following a room and
 * paging the live list, all through HttpManager. Each Gson-parsed result is reported to one
 * LiveStateCallback on the UI thread. enterRoom also copies a reward flag from the reply into
 * ConfigStore. loadLiveList keeps a DiskCache copy of each successful page, so a failed request
 * for the same page can still deliver the last good data. Errors go to handleError, in some paths
 * together with a toast or an onLiveRefresh call.
 */
package com.landelia.doulan.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.http.StringAdapterFactory;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.DiskCache;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;
import lib.util.HashUtil;

public class LiveRoomRequest extends BaseRequest {

    /**
     * Receiver for every result of this class, fixed in the constructor.
     */
    private LiveStateCallback presenter;

    /**
     * The context must be an Activity because it is cast for BaseRequest.
     */
    public LiveRoomRequest(Context context, LiveStateCallback resultInterface) {
        super((Activity) context);
        this.presenter = resultInterface;
    }

    /**
     * 进入房间
     *
     * @param userId
     */
    public void enterRoom(String userId, final String roomId) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("userid", userId);
        // Besides the user id, the request names the client as android and sends the app version
        // code from DeviceUtil as a string.
        params.add("from", "android");
        params.add("version", "" + DeviceUtil.getVersionCode(App.getInstance()));
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo/before_into_room", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    Gson gson = new Gson();
                    final LiveStateEvent result = gson.fromJson(callMessageStr, LiveStateEvent.class);
                    // A null result or any non-200 code is not sent to handleError. Instead,
                    // onLiveMessage receives the roomId alone.
                    if (result == null || !result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onLiveMessage(roomId));
                    } else {
                        // reward_status is stored in MMKV under fc_is_send_gift before the
                        // callback is posted, so code reading that key inside onLiveStateEvent
                        // already sees the new value.
                        if (result.data!=null && result.data.reward_status != null) {
                            ConfigStore.INSTANCE.putMmkvString("fc_is_send_gift", result.data.reward_status);
                        }
                        runOnMain(() -> presenter.onLiveStateEvent(result,roomId));
                    }
                } catch (Exception exception) {
                    // Covers a parse failure or a null code; the raw body goes to handleError.
                    exception.printStackTrace();
                    handleError(callMessage, callMessageStr);
                }
            }
        });
    }

    public void checkBeforeStartShow() {
        RequestParam params = new HttpManager.ActionParams();
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo/start_show_before", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
                // The toast is posted through a Handler bound to the main looper, so it shows on
                // the UI thread whatever thread this listener runs on. handleMessage ignores the
                // message content.
                new Handler(Looper.getMainLooper()) {
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        MiscUtils.showErrorToast(App.getInstance(), "网络异常");
                    }
                }.sendEmptyMessage(1);
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    // Logs the full reply body at error level on every success.
                    Log.e("-----------------", callMessageStr);
                    // This Gson instance registers StringAdapterFactory, unlike the plain Gson
                    // used elsewhere in this class.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).create();
                    final BeforeStartShowResult result = gson.fromJson(callMessageStr, BeforeStartShowResult.class);
                    // Null results and non-200 codes go to handleError with the raw body; only
                    // code "200" reaches onBeforeStartShow.
                    if (result == null || !result.getCode().equals("200")) {
                        handleError(callMessage, callMessageStr);
                    } else {
                        runOnMain(() -> presenter.onBeforeStartShow(result));
                    }
                } catch (Exception exception) {
                    // On a parse or code failure a generic data-error toast is shown, and the raw
                    // body still goes to handleError.
                    MiscUtils.showErrorToast(App.getInstance(), "数据异常");
                    exception.printStackTrace();
                    handleError(callMessage, callMessageStr);
                }
            }
        });
    }

    /**
     * 关注会员
     *
     * @param roomNumber
     */
    public void followRoom(String roomNumber, final int position) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("room_number", roomNumber);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/user/add_follow", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    Gson gson = new Gson();
                    final ResponseResult result = gson.fromJson(callMessageStr, ResponseResult.class);
                    if (result == null || !result.getCode().equals("200")) {
                        handleError(callMessage, callMessageStr);
                    } else {
                        // position is not sent to the server. It is only passed back to
                        // onLiveActionResult along with the result.
                        runOnMain(() -> presenter.onLiveActionResult(result, position));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    handleError(callMessage, callMessageStr);
                }
            }
        });
    }

    public void loadLiveList(int page) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("page", page + "");
        // Page size is fixed at 30. The same literal is part of the cache key in both handlers
        // below, so changing one without the others makes cache lookups miss.
        params.add("page_limit", "30");
        String url = ApiUrls.apiHost + "v4/user/live_list?";
        HttpManager.getInstance(activity.getApplication()).request(url, params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                // fall back to the cached page when the request fails
                try {
                    // Rebuilds the key exactly as the success path does: for page 2 it hashes
                    // requestUrl + "&2&30", so only a page stored by an earlier successful load
                    // can be found.
                    String cachekey = HashUtil.hash(callMessage.requestUrl + "&" + page + "&" + "30");
                    String s = DiskCache.getInstance(activity.getApplicationContext()).get(cachekey);
                    Gson gson = new Gson();
                    final LiveNewBroadcastResponse result = gson.fromJson(s, LiveNewBroadcastResponse.class);
                    runOnMain(() -> presenter.onNewBroadcast(result));
                } catch (Exception e) {
                    // Any exception from the cache read or the parse ends here. The code then
                    // signals onLiveRefresh and reports the original network exception's message.
                    runOnMain(() -> presenter.onLiveRefresh());
                    handleError(callMessage, exception.getMessage());
                }
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                Gson gson = new Gson();
                // Declared final without an initializer so the lambdas below can capture it; the
                // early return in the catch keeps it definitely assigned.
                final LiveNewBroadcastResponse result;
                try {
                    result = gson.fromJson(callMessageStr, LiveNewBroadcastResponse.class);
                } catch (Exception e) {
                    runOnMain(() -> presenter.onLiveRefresh());
                    handleError(callMessage, callMessageStr);
                    return;
                }
                // "200".equals tolerates a null code, so a reply without a code falls to the else
                // branch instead of throwing.
                if (result != null && "200".equals(result.getCode())) {
                    try {
                        String cachekey = HashUtil.hash(callMessage.requestUrl + "&" + page + "&" + "30");
                        // The raw JSON string is cached, not the parsed object. A write failure is
                        // only printed, and the fresh result is still delivered.
                        DiskCache.getInstance(activity.getApplicationContext()).put(cachekey, callMessageStr);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    runOnMain(() -> presenter.onNewBroadcast(result));
                } else {
                    // Null results and non-200 codes signal onLiveRefresh and report the raw body
                    // to handleError.
                    runOnMain(() -> presenter.onLiveRefresh());
                    handleError(callMessage, callMessageStr);
                }
            }
        });
    }
}
