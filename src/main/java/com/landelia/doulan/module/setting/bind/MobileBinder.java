/*
 * Sends phone-bind and mobile-login requests and reports each outcome by posting one reused
 * MobileBindData on EventBus. bindPhone sends a phone number and SMS code and, on success, writes
 * the number into the cached user. wechatMobileLogin sends the profile with either a one-key token
 * or an SMS code and number. When the server confirms the binding, saveLoginAndFetchUser stores
 * the token, fetches the full user synchronously, then caches and posts it. Only bindPhone uses
 * the requesting flag to refuse a second call while one is in flight.
 */
package com.landelia.doulan.module.setting.bind;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.setting.BindResponse;
import com.landelia.doulan.pojo.user.login.LoginResponse;
import com.landelia.doulan.util.ExecuteResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

public class MobileBinder {

    private Application application;
    /**
     * One instance is mutated and reposted for every event, so subscribers should read status and
     * msg when the event arrives. msg keeps its last value when a later status does not set it.
     */
    private MobileBindData bindData;
    private String phone;
    /**
     * True when idle; bindPhone clears it before the request, and both callbacks set it back.
     */
    private boolean requesting;

    public MobileBinder(Application application) {
        this.application = application;
        requesting = true;
        bindData = new MobileBindData();
    }

    public void bindPhone(String phone, String password, String code) {
        // A call made while a request is in flight returns without posting anything.
        if (!requesting) {
            return;
        }
        this.phone = phone;

        //提示输入短信验证码
        if (TextUtils.isEmpty(code)) {
            bindData.status = MobileBindData.CODENULL;
            EventBus.getDefault().post(bindData);
            return;
        }

        // Cleared before START is posted, so a second bindPhone during the request is ignored.
        requesting = false;
        bindData.status = MobileBindData.START;
        EventBus.getDefault().post(bindData);

        RequestParam params = new HttpManager.ActionParams();
        params.add("phone", phone);
        params.add("phone_code", code);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/bind_phone?", params, new HttpListener() {

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                try {
                    BindResponse response = new Gson().fromJson(result, BindResponse.class);
                    // On api_code 200 the new number is written into the cached user and saved
                    // before SUCCESS is posted.
                    if (response.getApi_code().equals("200")) {
                        User user = UserCache.getInstance().getCache();
                        user.user_info.mobile = phone;
                        UserCache.getInstance().saveCache(new Gson().toJson(user));
                        bindData.status = MobileBindData.SUCCESS;
                        EventBus.getDefault().post(bindData);
                    } else {
                        bindData.status = MobileBindData.APIERROR;
                        bindData.msg = response.getMsg();
                        EventBus.getDefault().post(bindData);
                    }
                } catch (Exception e) {
                    bindData.status = MobileBindData.JSONERROR;
                    EventBus.getDefault().post(bindData);
                    HttpManager.getInstance(application).handleErrorResponse(message, result);
                }
                requesting = true;
            }

            @Override
            public void onException(CallMessage message, Throwable e) {
                requesting = true;
                bindData.status = MobileBindData.NETERROR;
                EventBus.getDefault().post(bindData);
            }
        });

    }

    /**
     * Stores the login token in HttpManager, then blocks on a user_info request for the returned
     * user id. When the decrypted reply has code 200, the User built from data gets the login
     * token and push_video_add, then is cached and posted on EventBus. Returns true unless an
     * exception is thrown, so a non-200 user_info reply still counts as success.
     */
    public boolean saveLoginAndFetchUser(LoginResponse response, boolean isWechat) {
        try {
            HttpManager.getInstance(application).setToken(response.data.token);

            RequestParam params = new RequestParam();
            params.add("user_id", response.data.user.userid);

            ExecuteResponse er = HttpManager.getInstance(application).executePost(ApiUrls.apiHost + "v4/user/user_info", params, new HttpListener());
            String message = er.string();
            if (er != null && message != null) {
                String temp = HttpManager.decrypt(message);
                JsonObject jb = new Gson().fromJson(temp, JsonObject.class);
                String code = jb.get("code").getAsString();
                if (code.equals("200")) {
                    String data = jb.getAsJsonObject("data").toString();
                    User user = new Gson().fromJson(data, User.class);
                    user.user_info.token = response.data.token;
                    user.user_info.push_video_add = response.data.user.push_video_add;

                    UserCache.getInstance().saveCache(new Gson().toJson(user));
                    EventBus.getDefault().post(user);
                }
            }


            //保存登录相关的数据成功
            return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Builds the login request from the profile plus device details. With isOneClick it sends
     * method and token; otherwise it sends method, code and mobile. It posts no START event. The
     * reply is posted as SUCCESS only when api_code is 200, data.binding is 1 and
     * saveLoginAndFetchUser returns true. Otherwise it is posted as APIERROR with the server
     * message, or as JSONERROR when parsing throws.
     */
    public void wechatMobileLogin(String token, String method, String nickName, String unionId, String code, String phone, String avatar, String gender, boolean isOneClick) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("from", "android");
        params.add("device_id", DeviceUtil.getDeviceId(application));
        params.add("nick_name", nickName);
        params.add("unionid", unionId);
        params.add("avatar", avatar);
        params.add("gender", gender);
        params.add("type", "10");
        if (isOneClick) {
            params.add("method", method);
            params.add("token", token);
        } else {
            params.add("method", method);
            params.add("code", code);
            params.add("mobile", phone);
        }

        params.add("device_id", DeviceUtil.getDeviceId(application));
        params.add("device_model", DeviceUtil.getDeviceModel());
        params.add("device_os", "android" + Build.VERSION.RELEASE);
        // The share_userid value is sent only when App.shareUserId is non-empty.
        if (!TextUtils.isEmpty(App.shareUserId)) {
            params.add("share_userid", App.shareUserId);
        }
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/wechat_mobile_login", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                try {
                    LoginResponse temp = new Gson().fromJson(result, LoginResponse.class);
                    if (temp.getApi_code().equals("200")) {
                        if (TextUtils.equals(temp.data.binding, "1")) {
                            // saveLoginAndFetchUser runs its user_info request synchronously
                            // inside this callback, before the event is posted.
                            if (saveLoginAndFetchUser(temp, true)) {
                                bindData.status = MobileBindData.SUCCESS;
                            } else {
                                bindData.status = MobileBindData.APIERROR;
                                bindData.msg = temp.getMsg();
                            }
                            EventBus.getDefault().post(bindData);
                        } else {
                            bindData.msg = temp.getMsg();
                            bindData.status = MobileBindData.APIERROR;
                            EventBus.getDefault().post(bindData);
                        }
                    } else {
                        bindData.msg = temp.getMsg();
                        bindData.status = MobileBindData.APIERROR;
                        EventBus.getDefault().post(bindData);
                    }
                } catch (Exception e) {
                    bindData.status = MobileBindData.JSONERROR;
                    EventBus.getDefault().post(bindData);
                    HttpManager.getInstance(application).handleErrorResponse(message, result);
                }
            }

            // Network failures here post NETERROR, so the progress shown on START can be dismissed
            // by this path.
            @Override
            public void onException(CallMessage message, Throwable e) {
                bindData.status = MobileBindData.NETERROR;
                EventBus.getDefault().post(bindData);
            }
        });
    }

}
