/*
 * Sends POST requests to the API host through the shared HttpManager and reports results over the
 * default EventBus instead of returning them. Each callback treats a "code" of "200" as success
 * and posts a parsed object. Any other code, any exception while parsing and any transport failure
 * go to handleErrorResponse. After a successful purchase, buyHorse calls loadMyHorses so that
 * subscribers also get the updated owned-item data. Callers see results only if subscribers for
 * ZuoJiaEvent, MyZuoJiaResponse, ZuoJiaUserExistResponse or ZuoJiaResponse are registered.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.api;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.MyZuoJiaResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaEvent;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaUserExistResponse;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class ZuoJiaApi {
    /**
     * Kept only to look up the HttpManager singleton in each request and callback.
     */
    Application application;

    public ZuoJiaApi(Application app) {
        this.application = app;
    }

    /**
     * Buys the item with the given gift_id. A successful purchase yields a toast, a ZuoJiaEvent
     * and then a reload of owned items.
     */
    public void buyHorse(String gift_id, String to_usernumber) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("gift_id", gift_id);
        // When to_usernumber is null, the field is left out of the request entirely rather than
        // sent empty.
        if (to_usernumber != null) {
            params.add("to_usernumber", to_usernumber);
        }
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/horse_buy", params, new HttpListener() {

            @Override
            public void onException(CallMessage param, Throwable e) {
                super.onException(param, e);
                // A transport failure hands the exception message, not a response body, to the
                // error handler.
                HttpManager.getInstance(application).handleErrorResponse(param, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage param, String result) {
                super.onHttpSuccess(param, result);
                try {
                    // Reads "code" as a string from a generic JsonObject. A body without "code"
                    // makes get return null, and the resulting exception lands in the catch below,
                    // which treats it as an error.
                    if (new Gson().fromJson(result, JsonObject.class).get("code").getAsString().equals("200")) {
                        // The body is parsed a second time to show the server's own "msg" text as
                        // the toast.
                        HttpManager.showToast(new Gson().fromJson(result, JsonObject.class).get("msg").getAsString());
                        ZuoJiaEvent event = new ZuoJiaEvent();
                        // Only the hide=true form of the event is posted from here; the field's
                        // default false is never sent by this class.
                        event.hide = true;
                        EventBus.getDefault().post(event);
                        // Chained after the purchase so subscribers to MyZuoJiaResponse receive
                        // data that includes the item just bought.
                        loadMyHorses();
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(param, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(param, result);
                }
            }
        });
    }

    public void loadMyHorses() {
        // An ActionParams with no fields added; this request has no arguments of its own.
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/mine/my_car", params, new HttpListener() {
            @Override
            public void onException(CallMessage param, Throwable e) {
                super.onException(param, e);
                HttpManager.getInstance(application).handleErrorResponse(param, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage param, String result) {
                super.onHttpSuccess(param, result);
                try {
                    // Parsed directly into MyZuoJiaResponse. EventBus dispatches on the runtime
                    // class, so subscribers to MyZuoJiaResponse receive it even though the
                    // variable is typed as the base class.
                    ResponseResult response = new Gson().fromJson(result, MyZuoJiaResponse.class);
                    // A missing code makes getCode return null and throw, which routes the body to
                    // the error handler through the catch.
                    if (response.getCode().equals("200")) {
                        EventBus.getDefault().post(response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(param, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(param, result);
                }

            }
        });
    }

    public void checkUserExist(String usernumber) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("usernumber", usernumber);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/usernumber_exist", params, new HttpListener() {

            @Override
            public void onException(CallMessage param, Throwable e) {
                super.onException(param, e);
                HttpManager.getInstance(application).handleErrorResponse(param, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage param, String result) {
                super.onHttpSuccess(param, result);
                try {
                    // The code is checked on a loose parse first, so a failure body is never
                    // converted into ZuoJiaUserExistResponse.
                    if (new Gson().fromJson(result, JsonObject.class).get("code").getAsString().equals("200")) {
                        ZuoJiaUserExistResponse response = new Gson().fromJson(result, ZuoJiaUserExistResponse.class);
                        EventBus.getDefault().post(response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(param, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(param, result);
                }
            }
        });
    }

    public void loadHorseList() {
        // Unlike the other requests, this one passes null instead of a parameter object.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/horse_list", null, new HttpListener() {
            @Override
            public void onException(CallMessage param, Throwable e) {
                super.onException(param, e);
                HttpManager.getInstance(application).handleErrorResponse(param, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage param, String result) {
                super.onHttpSuccess(param, result);
                try {
                    // Posted as ZuoJiaResponse, so only subscribers for that type or for
                    // ResponseResult receive the catalog.
                    ResponseResult response = new Gson().fromJson(result, ZuoJiaResponse.class);
                    if (response.getCode().equals("200")) {
                        EventBus.getDefault().post(response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(param, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(param, result);
                }
            }
        });
    }

}
