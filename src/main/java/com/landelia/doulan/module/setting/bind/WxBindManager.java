/*
 * Sends a link request for an external account and reports progress and outcome by reposting one
 * WxBindData on EventBus. On a 200 reply it reads the returned oauth list into the cached user's
 * wxOAuth before posting SUCCESS. Other replies post APIERROR with the server message, and parse
 * failures post JSONERROR.
 */
package com.landelia.doulan.module.setting.bind;

import android.app.Application;

import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.setting.BindResponse;
import com.landelia.doulan.pojo.user.Oauths;
import com.landelia.doulan.pojo.user.WXOAuth;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class WxBindManager {

    private Application application;
    private WxBindData bindData;
    /**
     * Remembered from the last bindWechat call as the fallback nick when the server returns an
     * empty external_name.
     */
    private String nick;

    public WxBindManager(Application application) {
        this.application = application;
        bindData = new WxBindData();
    }

    /**
     * Posts START before sending the request. There is no in-flight guard, so repeated calls send
     * repeated requests.
     */
    public void bindWechat(String unionId, String nick_name, String accessToken, String headUrl) {

        bindData.status = WxBindData.START;
        this.nick = nick_name;
        EventBus.getDefault().post(bindData);

        RequestParam params = new HttpManager.ActionParams();
        params.add("type", "10");
        params.add("external_uid", unionId);
        params.add("external_name", nick_name);
        params.add("token", accessToken);
        params.add("other", headUrl);
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/v4/user/bind_phone?", params, new HttpListener() {

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                try {
                    BindResponse response = new Gson().fromJson(result, BindResponse.class);
                    if (response.getApi_code().equals("200")) {
                        UserCache cache = UserCache.getInstance().getCache();
                        WXOAuth wxOauth = null;
                        ArrayList<Oauths> oauths = response.data.oauths;
                        // Each entry with type 10 replaces cache.wxOAuth, so when several match,
                        // the last one wins. With a null or empty list, or no match, the previous
                        // wxOAuth is kept and the cache is still saved.
                        if (oauths != null && oauths.size() != 0) {
                            for (Oauths oauth : oauths) {
                                if ("10".equals(oauth.type)) {
                                    wxOauth = new WXOAuth();
                                    wxOauth.canChange = "1".equals(oauth.force) ? true : false;//force=1 可手动解绑，force=0不可解绑
                                    wxOauth.nick = oauth.external_name;
                                    if (StringUtil.isEmpty(wxOauth.nick)) {
                                        wxOauth.nick = nick;
                                    }
                                    cache.wxOAuth = wxOauth;
                                }
                            }
                        }
                        UserCache.getInstance().saveCache(cache);

                        bindData.status = WxBindData.SUCCESS;
                        EventBus.getDefault().post(bindData);
                    } else {
                        bindData.status = WxBindData.APIERROR;
                        bindData.msg = response.getMsg();
                        EventBus.getDefault().post(bindData);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating the cache posts JSONERROR and hands
                    // the raw reply to handleErrorResponse.
                    bindData.status = WxBindData.JSONERROR;
                    EventBus.getDefault().post(bindData);
                    HttpManager.getInstance(application).handleErrorResponse(message, result);
                }
            }

            @Override
            public void onException(CallMessage message, Throwable e) {
                bindData.status = WxBindData.NETERROR;
                EventBus.getDefault().post(bindData);
            }
        });
    }
}
