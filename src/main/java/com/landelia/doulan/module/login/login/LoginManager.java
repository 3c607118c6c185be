/*
 * Sends each kind of login to the server and reports every outcome by changing one shared
 * LoginData and posting it on the default EventBus. Each public login method builds request
 * parameters, often with device id, model, OS and any App.shareUserId, then posts to a login
 * endpoint. The callback reads the response's "code" field as a string. On "200", saveLoginUser
 * stores the token, fetches the profile synchronously and caches it, and then a status number is
 * posted. On "10002", showAlert opens a dialog whose confirm button reaches recoverUser through
 * RecoverClickListener; other codes go to HttpManager.handleErrorResponse.
 */
package com.landelia.doulan.module.login.login;

import android.app.AlertDialog;
import android.app.Application;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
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

public class LoginManager {

    private Application application;
    /**
     * The same instance is reposted for every outcome. Each post sets status and sometimes msg,
     * token, nike_name or avatar. Fields the current outcome does not write keep their values from
     * earlier posts.
     */
    private LoginData loginState;
    /**
     * Holds the "type" of the latest OAuth-style request ("2", "3", "6", "7" or "10"), unless
     * setLoginType has overwritten it since.
     */
    private String loginType ;
    /**
     * The Application gives the device id and the HttpManager singleton; loginState is created
     * once here and never replaced.
     */
    public LoginManager(Application app) {
        this.application = app;
        this.loginState = new LoginData();
    }

    /**
     * 手机号登录，method 为 "1" 时使用验证码，否则使用密码
     */
    public void mobileLogin(final String method, final String mobile, final String code, final String password) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("method", method);
        // Only the exact string "1" sends a code. Any other method, null included, sends a
        // password instead: method "2" with password "abc" sends method=2 and password=abc, with
        // no code field.
        if (TextUtils.equals(method, "1")) {
            params.add("code", code);
        } else {
            params.add("password", password);
        }
        params.add("mobile", mobile);
        // share_userid is left out entirely when empty, not sent blank.
        if (!TextUtils.isEmpty(App.shareUserId)) {
            params.add("share_userid", App.shareUserId);
        }
        params.add("device_id", DeviceUtil.getDeviceId(application));
        params.add("device_model", DeviceUtil.getDeviceModel());
        params.add("device_os", "android" + android.os.Build.VERSION.RELEASE);

        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/mobile_login", params, new HttpListener() {
            // A connection-level failure posts status 1 only; unlike the WeChat and OAuth paths,
            // it does not also call handleErrorResponse.
            public void onException(CallMessage cm, Throwable ex) {
                //"网络异常"
                loginState.status = 1;
                EventBus.getDefault().post(loginState);
            }

            @Override
            public void onHttpSuccess(CallMessage cm, String json) {
                try {
                    Gson gson = new Gson();
                    JsonObject jsonCode = gson.fromJson(json, JsonObject.class);
                    // The code is read as a string, so both numeric 200 and "200" match. A missing
                    // code field throws NullPointerException, which lands in the catch with status
                    // 2.
                    String status = jsonCode.get("code").getAsString();
                    if (status.equals("200")) {
                        LoginResponse lp = gson.fromJson(json, LoginResponse.class);
                        // saveLoginUser returns false only when it throws, for example when
                        // lp.data or lp.data.user is null. That leads to status 3 with the
                        // server's msg.
                        if (saveLoginUser(lp, true)) {
                            // Status 4 needs both nickname and avatar. Otherwise status 9 carries
                            // whichever of them exist plus the token; in that case saveLoginUser
                            // set the token but cached no user.
                            if (!TextUtils.isEmpty(lp.data.user.nickname) && !TextUtils.isEmpty(lp.data.user.avatar)) {
                                loginState.status = 4;
                                EventBus.getDefault().post(loginState);
                            } else {
                                loginState.status = 9;
                                if (!TextUtils.isEmpty(lp.data.user.nickname)){
                                    loginState.nike_name = lp.data.user.nickname;
                                }
                                if (!TextUtils.isEmpty(lp.data.user.avatar)){
                                    loginState.avatar = lp.data.user.avatar;
                                }
                                loginState.token = lp.data.token;

                                EventBus.getDefault().post(loginState);

                            }
                        } else {
                            loginState.status = 3;
                            loginState.msg = lp.getMsg();
                            EventBus.getDefault().post(loginState);
                        }
                    } else if(status.equals("10002")){
                        // Recovery case: "data" must be a JSON string, or getAsString throws and
                        // the catch posts status 2. No LoginData is posted here; the dialog
                        // decides what happens next.
                        String account_info = gson.fromJson(json, JsonObject.class).get("data").getAsString();
                        String msg = gson.fromJson(json, JsonObject.class).get("msg").getAsString();
                        showAlert(msg, account_info);

                    }else {
                        // For any other code, error reporting is left to HttpManager and no
                        // LoginData is posted, so a listener waiting on status receives nothing.
                        HttpManager.getInstance(application).handleErrorResponse(cm, json);

                    }
                } catch (Exception e) {
                    // On a parse or save failure, status 2 is posted first, then HttpManager also
                    // receives the raw JSON.
                    loginState.status = 2;
                    EventBus.getDefault().post(loginState);
                    HttpManager.getInstance(application).handleErrorResponse(cm, json);
                }
            }
        });
    }

    /**
     * 手机闪验登录
     */
    public void flashLogin(String token) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("from", "android");
        params.add("token", token);
        if (!TextUtils.isEmpty(App.shareUserId)) {
            params.add("share_userid", App.shareUserId);
        }
        params.add("device_id", DeviceUtil.getDeviceId(application));
        params.add("device_model", DeviceUtil.getDeviceModel());
        params.add("device_os", "android" + android.os.Build.VERSION.RELEASE);

        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/flash_login", params, new HttpListener() {
            // As in mobileLogin, a connection failure only posts status 1.
            public void onException(CallMessage cm, Throwable ex) {
                loginState.status = 1;
                EventBus.getDefault().post(loginState);
            }

            @Override
            public void onHttpSuccess(CallMessage cm, String json) {
                try {
                    Gson gson = new Gson();
                    JsonObject jsonCode = gson.fromJson(json, JsonObject.class);
                    String status = jsonCode.get("code").getAsString();
                    if (status.equals("200")) {
                        LoginResponse lp = gson.fromJson(json, LoginResponse.class);
                        if (saveLoginUser(lp, true)) {

                            // The one-key SDK's auth activity is finished only after the user is
                            // saved; on status 3 it stays open.
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            if (!TextUtils.isEmpty(lp.data.user.nickname) && !TextUtils.isEmpty(lp.data.user.avatar)) {
                                loginState.status = 4;
                                EventBus.getDefault().post(loginState);
                            } else {
                                loginState.status = 9;
                                if (!TextUtils.isEmpty(lp.data.user.nickname)){
                                    loginState.nike_name = lp.data.user.nickname;
                                }
                                if (!TextUtils.isEmpty(lp.data.user.avatar)){
                                    loginState.avatar = lp.data.user.avatar;
                                }
                                loginState.token = lp.data.token;
                                EventBus.getDefault().post(loginState);
                            }
                        } else {
                            loginState.status = 3;
                            loginState.msg = lp.getMsg();
                            EventBus.getDefault().post(loginState);
                        }
                    } else if(status.equals("10002")){
                        String account_info = gson.fromJson(json, JsonObject.class).get("data").getAsString();
                        String msg = gson.fromJson(json, JsonObject.class).get("msg").getAsString();
                        showAlert(msg, account_info);

                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(cm, json);

                    }
                } catch (Exception e) {
                    loginState.status = 2;
                    EventBus.getDefault().post(loginState);
                    HttpManager.getInstance(application).handleErrorResponse(cm, json);
                }
            }
        });
    }

    /**
     * 外部账号登录（type 2）
     */
    public void loginExternalType2(String external_uid, String external_name, String avatar, String gender) {
        // oauthLogin adds no further fields, so this request carries no device fields and no
        // share_userid.
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("type", "2");
        loginType = "2";
        params.add("external_uid", external_uid);
        params.add("external_name", external_name);
        params.add("avatar", avatar);
        params.add("gender", gender);
        oauthLogin(params);

    }

    /**
     * QQ登录
     */
    public void loginQq(String qq_unionid, String openid, String access_token, String nickname, String avatar, String gender) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("type", "3");
        loginType = "3";
        // openid is sent as external_uid and nickname as external_name, while qq_unionid travels
        // as its own field.
        params.add("external_uid", openid);
        params.add("access_token", access_token);
        params.add("external_name", nickname);
        params.add("avatar", avatar);
        params.add("gender", gender);
        params.add("qq_unionid", qq_unionid);
        oauthLogin(params);

    }

    /**
     * 微信登录，openid 不会上传
     */
    public void wechatUnionLogin(String unionid, String openid, String nick_name, String avatar, String gender) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        // Type "10" goes to the wechat_login endpoint rather than users_oauth, and the name field
        // here is nick_name instead of external_name.
        params.add("type", "10");
        loginType = "10";
        params.add("unionid", unionid);
        if (!TextUtils.isEmpty(App.shareUserId)) {
            params.add("share_userid", App.shareUserId);
        }
        params.add("nick_name", nick_name);
        params.add("avatar", avatar);
        params.add("gender", gender);
        params.add("device_id", DeviceUtil.getDeviceId(application));


        wechatLogin(params);
    }

    /**
     * 微信登录
     */
    private void wechatLogin(HttpManager.ActionParams params) {
        // Device fields are appended to the caller's params, which is changed in place.
        params.add("device_id", DeviceUtil.getDeviceId(application));
        params.add("device_model", DeviceUtil.getDeviceModel());
        params.add("device_os", "android" + android.os.Build.VERSION.RELEASE);

        if (!TextUtils.isEmpty(App.shareUserId)) {
            params.add("share_userid", App.shareUserId);
        }
        // Status 0 is posted before the request so the UI can show progress. Network errors then
        // go to handleErrorResponse and post status 1.
        loginState.status = 0;
        EventBus.getDefault().post(loginState);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/wechat_login", params, new HttpListener() {
            public void onException(CallMessage cm, Throwable ex) {
                HttpManager.getInstance(application).handleErrorResponse(cm, ex.getMessage());
                loginState.status = 1;
                EventBus.getDefault().post(loginState);
            }

            @Override
            public void onHttpSuccess(CallMessage cm, String json) {
                try {

                    Gson gson = new Gson();
                    JsonObject jsonCode = gson.fromJson(json, JsonObject.class);
                    String status = jsonCode.get("code").getAsString();
                    if (status.equals("200")) {
                        LoginResponse lp = gson.fromJson(json, LoginResponse.class);
                        // When binding is "2", saving is skipped and status 7 is posted, so no
                        // token is set on HttpManager. Any other value, null included, goes
                        // through the normal save.
                        if (!TextUtils.equals(lp.data.binding, "2")) {
                            if (saveLoginUser(lp, true)) {
                                if (!TextUtils.isEmpty(lp.data.user.nickname) && !TextUtils.isEmpty(lp.data.user.avatar)) {
                                    loginState.status = 4;
                                    EventBus.getDefault().post(loginState);
                                } else {
                                    loginState.status = 9;
                                    if (!TextUtils.isEmpty(lp.data.user.nickname)){
                                        loginState.nike_name = lp.data.user.nickname;
                                    }
                                    if (!TextUtils.isEmpty(lp.data.user.avatar)){
                                        loginState.avatar = lp.data.user.avatar;
                                    }
                                    loginState.token = lp.data.token;
                                    EventBus.getDefault().post(loginState);

                                }
                            } else {
                                loginState.status = 3;
                                loginState.msg = lp.getMsg();
                                EventBus.getDefault().post(loginState);
                            }
                        } else {
                            loginState.status = 7;
                            EventBus.getDefault().post(loginState);
                        }
                    } else if(status.equals("10002")){
                        String account_info = gson.fromJson(json, JsonObject.class).get("data").getAsString();
                        String msg = gson.fromJson(json, JsonObject.class).get("msg").getAsString();
                        showAlert(msg, account_info);

                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(cm, json);
                    }
                } catch (Exception e) {
                    // Unlike the other login paths, an exception here posts no status. A listener
                    // that saw status 0 therefore gets no further LoginData.
                    HttpManager.getInstance(application).handleErrorResponse(cm, json);
                }
            }
        });
    }

    /**
     * 外部账号登录（type 6）
     */
    public void loginExternalType6(String external_uid, String external_name, String avatar, String gender) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("type", "6");
        loginType = "6";
        params.add("external_uid", external_uid);
        params.add("external_name", external_name);
        params.add("avatar", avatar);
        params.add("gender", gender);
        oauthLogin(params);
    }

    /**
     * 外部账号登录（type 7）
     */
    public void loginExternalType7(String external_uid, String external_name, String avatar, String gender) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("type", "7");
        loginType = "7";
        params.add("external_uid", external_uid);
        params.add("external_name", external_name);
        params.add("avatar", avatar);
        params.add("gender", gender);
        oauthLogin(params);

    }

    /**
     * Shared sender for the type 2, 3, 6 and 7 logins. params must already hold the type and
     * account fields, and status 0 is posted before the request goes out.
     */
    private void oauthLogin(HttpManager.ActionParams params) {
        loginState.status = 0;
        EventBus.getDefault().post(loginState);


        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/users_oauth?", params, new HttpListener() {
            public void onException(CallMessage cm, Throwable ex) {
                HttpManager.getInstance(application).handleErrorResponse(cm, ex.getMessage());
                loginState.status = 1;
                EventBus.getDefault().post(loginState);

            }

            @Override
            public void onHttpSuccess(CallMessage cm, String json) {

                try {
                    Gson gson = new Gson();
                    JsonObject jsonCode = gson.fromJson(json, JsonObject.class);
                    String status = jsonCode.get("code").getAsString();
                    // 获取到code码
                    if (status.equals("200")) {
                        LoginResponse lp = gson.fromJson(json, LoginResponse.class);
                        // Success here always posts status 4, even when nickname or avatar is
                        // missing and saveLoginUser cached nothing. Status 9 exists only in the
                        // phone, flash and WeChat paths.
                        if (saveLoginUser(lp, true)) {
                            loginState.status = 4;
                            EventBus.getDefault().post(loginState);
                        } else {
                            loginState.status = 3;
                            loginState.msg = lp.getMsg();
                            EventBus.getDefault().post(loginState);
                        }
                    } else if(status.equals("10002")){
                        String account_info = gson.fromJson(json, JsonObject.class).get("data").getAsString();
                        String msg = gson.fromJson(json, JsonObject.class).get("msg").getAsString();
                        showAlert(msg, account_info);

                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(cm, json);

                    }
                } catch (Exception e) {
                    loginState.status = 2;
                    EventBus.getDefault().post(loginState);
                    HttpManager.getInstance(application).handleErrorResponse(cm, json);

                }
            }
        });

    }

    /**
     * Overwrites loginType until the next login method sets it again.
     */
    public void setLoginType(String type){
        this.loginType = type;
    }

    /**
     * Builds and shows the dialog inside runOnUiThread of whichever activity is on top, so it is
     * created on that activity's main thread whatever thread the HTTP callback uses. Confirm
     * passes accountInfo to recoverUser through RecoverClickListener; cancel only dismisses.
     */
    public void showAlert(final String msg, final String accountInfo){
        App.getInstance().getTopActivity().runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(App.getInstance().getTopActivity());
            builder.setTitle("提示");
            builder.setMessage(msg);
            builder.setPositiveButton("确定", new RecoverClickListener(LoginManager.this, accountInfo));

            builder.setNegativeButton("取消", new DismissClickListener(LoginManager.this));

            builder.show();
        });
    }

    /**
     * Sends the account_info string from the 10002 response to recover_user. Every outcome,
     * success included, is left to handleErrorResponse, and no LoginData is posted.
     */
    public void recoverUser(String accountInfo) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("account_info", accountInfo);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/recover_user", params, new HttpListener() {
            public void onException(CallMessage cm, Throwable ex) {

                HttpManager.getInstance(application).handleErrorResponse(cm, ex.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage cm, String json) {

                try {
                    HttpManager.getInstance(application).handleErrorResponse(cm, json);
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(cm, json);

                }
            }
        });

    }

    /**
     * Installs the login token, makes a blocking executePost to user_info for lp.data.user.userid,
     * then decrypts and parses the reply. It returns false only when something throws. A non-200
     * reply, or a missing nickname or avatar, still returns true after setting just the token.
     */
    public boolean saveLoginUser(LoginResponse lp, boolean updateMessage) {
        try {
            // 设置token
            HttpManager.getInstance(application).setToken(lp.data.token);
            RequestParam rp = new RequestParam();
            rp.add("user_id", lp.data.user.userid);
            ExecuteResponse er = HttpManager.getInstance(application).executePost(ApiUrls.apiHost + "v4/user/user_info", rp, new HttpListener());
            String result = er.string();
            if (er != null && result != null) {
                // The user_info body is decrypted before parsing, while the login responses are
                // parsed as received.
                String jsonText = HttpManager.decrypt(result);
                Gson gson = new Gson();
                JsonObject jsonCode = gson.fromJson(jsonText, JsonObject.class);
                String status = jsonCode.get("code").getAsString();
                if (status.equals("200")) {
                    String dateText = jsonCode.getAsJsonObject("data").toString();
                    // This check uses the login response's nickname and avatar, not the fetched
                    // profile's.
                    if (!TextUtils.isEmpty(lp.data.user.nickname) && !TextUtils.isEmpty(lp.data.user.avatar)) {
                        User u = new Gson().fromJson(dateText, User.class);
                        // token and push_video_add come from the login response and are written
                        // onto the fetched User before it is serialized.
                        u.user_info.token = lp.data.token;
                        u.user_info.push_video_add = lp.data.user.push_video_add;
                        // Two caches are updated: the com.landelia.doulan.cache.user UserCache
                        // gets the token and, through UserDataManager.applyUserToCache, the login
                        // user. The tab_four UserCache then stores the full User JSON.
                        com.landelia.doulan.cache.user.UserCache.getInstance().getCache().token = lp.data.token;
                        new UserDataManager(application).applyUserToCache(lp.data.user, false);
                        UserCache.getInstance().saveCache(new Gson().toJson(u));
                        // This User is posted before the caller posts its LoginData status, so
                        // subscribers see the profile first.
                        EventBus.getDefault().post(u);
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
