/*
 * Sends three live-room requests (connect-mic apply, follow shower, allow-connect-mic setting)
 * through the shared HttpManager, none of them with parameters. Each JSON reply is parsed with
 * Gson and turned into a call on one ConnectMicResponseCallback, made through runOnMain so that
 * callback methods run on the UI thread. Transport errors always go to BaseRequest.handleError.
 * Non-200 replies also go there, except in setConnectMicAllowed, where every parsed code reaches
 * the callback.
 */
package com.landelia.doulan.presenter;

import android.app.Activity;
import android.content.Context;

import com.landelia.doulan.bean.ConnectMicApplyResponse;
import com.landelia.doulan.bean.ShowingAbchorResponse;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

/**
 * 描述: 连麦相关
 */
public class ConnectMicRequest extends BaseRequest {

    /**
     * Receives every result. It is set once in the constructor and shared by all three request
     * methods.
     */
    private ConnectMicResponseCallback presenter;

    /**
     * The context must be an Activity because it is cast for BaseRequest; any other Context throws
     * ClassCastException here.
     */
    public ConnectMicRequest(Context context, ConnectMicResponseCallback resultInterface) {
        super((Activity) context);
        this.presenter = resultInterface;
    }

    /**
     * 申请连麦
     *
     */
    public void applyConnectMic() {
        // No fields are added, so the endpoint is called with an empty RequestParam.
        RequestParam params = new RequestParam();
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/room_lc_apply", params, new HttpListener() {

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
                    final ConnectMicApplyResponse result = gson.fromJson(callMessageStr, ConnectMicApplyResponse.class);
                    // Only the string "200" counts as success. Any other code passes the whole raw
                    // body, not just a message, to handleError.
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onConnectMicApplyLoaded(result));
                    } else {
                        handleError(callMessage, callMessageStr);
                    }
                } catch (Exception exception) {
                    // A parse failure or a null code is only printed, so the callback gets no call
                    // in that case.
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注主播
     *
     */
    public void followShower() {
        RequestParam params = new RequestParam();
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/follow_shower", params, new HttpListener() {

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
                    // The reply is parsed as ShowingAbchorResponse and delivered to
                    // onShowingAnchorLoaded, with the same 200-or-handleError split as
                    // applyConnectMic.
                    final ShowingAbchorResponse result = gson.fromJson(callMessageStr, ShowingAbchorResponse.class);
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onShowingAnchorLoaded(result));
                    } else {
                        handleError(callMessage, callMessageStr);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * 主播允许连麦设置
     *
     */
    public void setConnectMicAllowed() {
        RequestParam params = new RequestParam();
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/allow_lc_set", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                // Parsing happens before the try, so the catch below covers only the code check
                // and the dispatch.
                ResponseResult result = new Gson().fromJson(callMessageStr, ResponseResult.class);
                try {
                    // Code "200" goes to onConnectMicCancel and any other code goes to
                    // onConnectMicResult, both with the same ResponseResult; no parsed code is
                    // routed to handleError.
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onConnectMicCancel(result));
                    } else {
                        runOnMain(() -> presenter.onConnectMicResult(result));
                    }
                } catch (Exception exception) {
                    // Reached when the result or its code is null. The raw body is prefixed with a
                    // fixed data-format-error label before it goes to handleError.
                    handleError(callMessage, "数据格式错误->" + callMessageStr);
                }
            }
        });
    }
}
