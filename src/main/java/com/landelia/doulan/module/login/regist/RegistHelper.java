/*
 * Checks the registration fields in a fixed order and, once they pass, posts them to the mobile
 * login endpoint. Every outcome, from a failed check to the server's answer, is sent as one
 * RegistData event with a status and an optional message. Subscribers see START only after all
 * checks pass. After START comes exactly one of SUCCESS, APIERROR, JSONERROR or NETERROR.
 */
package com.landelia.doulan.module.login.regist;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.login.login.LoginManager;
import com.landelia.doulan.pojo.user.login.LoginResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Registers a mobile number with its verification code and password. The fields are checked
 * first; each step and result is posted as RegistData.
 */
public class RegistHelper {

    private Application application;

    public RegistHelper(Application application) {
        this.application = application;
    }

    public void regist(String mobile, String code, String pwd, String pwdConfirm) {
        // The whole string must match, so 12345678901 passes, while a 10-digit number or one that
        // does not start with 1 posts MOBILENULL.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            post(RegistData.MOBILENULL, null);
            return;
        }
        // A null code counts as empty here, as does a null pwd in the next check.
        if (TextUtils.isEmpty(code)) {
            post(RegistData.CODENULL, null);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            post(RegistData.PWDNULL, null);
            return;
        }
        // A null pwdConfirm never equals pwd, so it also posts PWDERROR.
        if (!pwd.equals(pwdConfirm)) {
            post(RegistData.PWDERROR, null);
            return;
        }
        post(RegistData.START, null);
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("method", "1");
        params.add("mobile", mobile);
        params.add("code", code);
        params.add("password", pwd);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.mobileLoginPath, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    LoginResponse response = new Gson().fromJson(json, LoginResponse.class);
                    // An empty body makes fromJson return null, so getCode throws inside the try
                    // and the result ends as JSONERROR.
                    if ("200".equals(response.getCode())) {
                        // The user is stored before SUCCESS is posted, so subscribers that react
                        // to SUCCESS already find the login saved.
                        new LoginManager(application).saveLoginUser(response, true);
                        post(RegistData.SUCCESS, null);
                    } else {
                        post(RegistData.APIERROR, response.getMsg());
                    }
                } catch (Exception e) {
                    post(RegistData.JSONERROR, null);
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                post(RegistData.NETERROR, null);
            }
        });
    }

    /**
     * Builds a fresh RegistData on each call, so no event object is shared between posts.
     */
    private static void post(int status, String msg) {
        RegistData data = new RegistData();
        data.status = status;
        data.msg = msg;
        EventBus.getDefault().post(data);
    }
}
