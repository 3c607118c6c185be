/*
 * Checks a new password against its confirmation and posts it to the set-password endpoint,
 * reporting every outcome as a PwdData event on the default EventBus. As in the forgot-password
 * flow, one PwdData object is reused and busy blocks resubmission while a request is pending.
 */
package com.landelia.doulan.module.login.password.reset;

import android.app.Application;
import android.text.TextUtils;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class SetPwdRequest {
    private Application application;
    /**
     * True while idle; cleared when the request is sent and set again in both callbacks, and calls
     * made while false post nothing.
     */
    private boolean busy;
    private PwdData state;
    public SetPwdRequest(Application application) {
        this.application = application;
        busy = true;
        state = new PwdData();
    }

    public void submit(String pwd, String pwdc) {
        if(!busy) return;

        // Checks run in order (password, confirmation, match) and stop at the first failure.
        // Example: "abc" and "abd" pass both emptiness checks and post PWDERROR.
        if(TextUtils.isEmpty(pwd)) {
            state.status = PwdData.PWDNULL;
            EventBus.getDefault().post(state);
            return;
        }
        if(TextUtils.isEmpty(pwdc)) {
            state.status = PwdData.PWDNULL;
            EventBus.getDefault().post(state);
            return;
        }
        if(!pwd.equals(pwdc)) {
            state.status = PwdData.PWDERROR;
            EventBus.getDefault().post(state);
            return;
        }
        // START is posted only after validation, so every progress dialog it opens is closed by
        // one of the callbacks below.
        busy = false;
        state.status = PwdData.START;
        EventBus.getDefault().post(state);
        RequestParam params = new HttpManager.ActionParams();
        params.add("password", pwd);
        // Uses webBaseUrl rather than apiHost, and sends only the password, with no phone or code.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/v4/users/set-pwd?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage call, String response) {
                try {
                    //网络请求成功，处理返回结果
                    ResponseResult result = new Gson().fromJson(response, ResponseResult.class);
                    // A null parse result or api_code throws and is reported as JSONERROR; any
                    // code other than "200" becomes APIERROR with the server's msg.
                    if(result.getApi_code().equals("200")) {
                        //修改成功
                        state.status = PwdData.SUCCESS;
                        EventBus.getDefault().post(state);
                    } else {
                        //修改失败
                        state.status = PwdData.APIERROR;
                        state.msg = result.getMsg();
                        EventBus.getDefault().post(state);
                    }


                 //通过事件 通知到需要处理该事件的地方 例如界面
                } catch (Exception e) {
                    state.status = PwdData.JSONERROR;
                    EventBus.getDefault().post(state);
                    HttpManager.getInstance(application).handleErrorResponse(call, response);
                }
                // Restored after success, API error or parse error alike, so the user can submit
                // again.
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
