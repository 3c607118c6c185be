/*
 * Sends the shop's number requests. query and checkUserExist go through the shared post routine,
 * which parses the reply into the given ResponseResult subclass and posts it on the event bus only
 * when its code is "200". buyLiangHao has its own listener and posts a LiangHaoEvent with state
 * true on success. On every path, transport failures, non-200 codes and parse errors go to
 * HttpManager.handleErrorResponse, and nothing is posted to subscribers.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.helper;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoEvent;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoUserExistResponse;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * The shop's special numbers: list (optionally filtered by a keyword), buy, and the check that the
 * user a number is given to exists. Results are posted on the event bus.
 */
public class LiangHaoBuyHelper {

    private Application application;

    public LiangHaoBuyHelper(Application application) {
        this.application = application;
    }

    /**
     * A null keyword sends no haoma parameter, so the list is unfiltered; an empty string is still
     * sent as a value.
     */
    public void query(String keyword) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        if (keyword != null) {
            params.add("haoma", keyword);
        }
        post("v4/zhibo/haoma_list", params, LiangHaoResponse.class);
    }

    /**
     * A null toUsernumber leaves out to_usernumber. With a value, the number is bought for that
     * user, which is how LiangHaoConfirmDialog calls it.
     */
    public void buyLiangHao(String haoma, String toUsernumber) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("haoma", haoma);
        if (toUsernumber != null) {
            params.add("to_usernumber", toUsernumber);
        }
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/haoma_buy", params, new HttpListener() {
            @Override
            public void onException(CallMessage param, Throwable e) {
                super.onException(param, e);
                HttpManager.getInstance(application).handleErrorResponse(param, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage param, String result) {
                super.onHttpSuccess(param, result);
                try {
                    // Parsed as a plain JsonObject. A missing code or an unparseable reply throws
                    // and is reported as an error by the catch.
                    if (new Gson().fromJson(result, JsonObject.class).get("code").getAsString().equals("200")) {
                        LiangHaoEvent event = new LiangHaoEvent();
                        // Only success posts an event, and state is never set to false here, so a
                        // failure shows up only through the error handling.
                        event.state = true;
                        EventBus.getDefault().post(event);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(param, result);
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(param, result);
                }
            }
        });
    }

    /**
     * On a 200 reply the result is posted as LiangHaoUserExistResponse, whose data nickname is
     * what LiangHaoConfirmDialog displays.
     */
    public void checkUserExist(String usernumber) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("usernumber", usernumber);
        post("v4/user/usernumber_exist", params, LiangHaoUserExistResponse.class);
    }

    /**
     * type must extend ResponseResult so getCode can be read after parsing. The posted object has
     * that runtime type, which is what subscribers match on.
     */
    private void post(String path, HttpManager.ActionParams params, final Class<? extends ResponseResult> type) {
        HttpManager.getInstance(application).post(ApiUrls.apiHost + path, params, new HttpListener() {
            @Override
            public void onException(CallMessage param, Throwable e) {
                super.onException(param, e);
                HttpManager.getInstance(application).handleErrorResponse(param, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage param, String result) {
                super.onHttpSuccess(param, result);
                try {
                    // Gson returns null for empty input, so getCode then throws and the catch
                    // reports the reply.
                    ResponseResult response = new Gson().fromJson(result, type);
                    if ("200".equals(response.getCode())) {
                        EventBus.getDefault().post(response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(param, result);
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(param, result);
                }
            }
        });
    }
}
