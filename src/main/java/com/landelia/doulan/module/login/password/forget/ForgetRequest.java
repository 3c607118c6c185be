/*
 * Checks the forgot-password input and sends the reset request, reporting every outcome as a
 * PwdData event on the default EventBus. One PwdData object is reused for all posts, and busy
 * stops new submissions while a request is in flight.
 */
package com.landelia.doulan.module.login.password.forget;

import android.app.Application;
import android.text.TextUtils;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class ForgetRequest {
    private Application application;
    /**
     * True while no request is in flight; set false when the request is sent and back to true in
     * both callbacks. Calls made while it is false return silently.
     */
    private boolean busy;
    /**
     * The same instance is posted every time with status overwritten; msg is set only on API
     * errors, so it keeps the last server message.
     */
    private PwdData state;
    public ForgetRequest(Application application) {
        this.application = application;
        busy = true;
        state = new PwdData();
    }

    public void submit(String mobile, String captcha, String pwd, String pwdc) {
        if(!busy) return;

        // Checks run in a fixed order (mobile, password, confirmation, code, match) and each stops
        // at the first failure, so one call posts at most one validation status. Example: empty
        // mobile and empty code post only MOBILENULL.
        if(StringUtil.isEmpty(mobile)) {
            state.status = PwdData.MOBILENULL;
            EventBus.getDefault().post(state);
            return;
        }
        if(TextUtils.isEmpty(pwd)) {
            state.status = PwdData.PWDNULL;
            EventBus.getDefault().post(state);
            return;
        }
        // An empty confirmation reports PWDNULL, the same status as an empty password.
        if(TextUtils.isEmpty(pwdc)) {
            state.status = PwdData.PWDNULL;
            EventBus.getDefault().post(state);
            return;
        }
        if(TextUtils.isEmpty(captcha)) {
            state.status = PwdData.CODENULL;
            EventBus.getDefault().post(state);
            return;
        }

        // pwd cannot be null here, since TextUtils.isEmpty above has already rejected null.
        if(!pwd.equals(pwdc)) {
            state.status = PwdData.PWDERROR;
            EventBus.getDefault().post(state);
            return;
        }
        // START is posted only after every check passes, so each progress dialog the screen shows
        // is followed by exactly one server outcome.
        busy = false;
        state.status = PwdData.START;
        EventBus.getDefault().post(state);
        RequestParam params = new HttpManager.ActionParams();
        params.add("phone", mobile);
        params.add("password", pwd);
        params.add("phone_code", captcha);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/forget_pwd?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage call, String response) {
                try {
                    ResponseResult result = new Gson().fromJson(response, ResponseResult.class);
                    // Gson returns null for an empty body, and a null result or api_code throws
                    // inside the try, so both are reported as JSONERROR. Any code other than "200"
                    // is an API error.
                    if (result.getApi_code().equals("200")){
                        state.status = PwdData.SUCCESS;
                        EventBus.getDefault().post(state);
                    }else {
                        state.status = PwdData.APIERROR;
                        state.msg = result.getMsg();
                        EventBus.getDefault().post(state);
                    }
                } catch (Exception e) {
                    state.status = PwdData.JSONERROR;
                    EventBus.getDefault().post(state);
                    HttpManager.getInstance(application).handleErrorResponse(call, response);
                }
                // Restored after either branch, so the next submit is accepted even after a
                // failure.
                busy = true;
            }

            @Override
            public void onException(CallMessage call, Throwable error) {
                busy = true;
                state.status = PwdData.NETERROR;
                EventBus.getDefault().post(state);
            }
        });

    }
}
