/*
 * Each public method posts a form request to an endpoint under ApiUrls.apiHost through the
 * HttpManager singleton and returns at once, so results arrive later in the HttpListener
 * callbacks. A successful body is parsed with Gson, and a code of "200" mostly leads to the parsed
 * object being posted on the default EventBus for subscribers. Other codes, parse failures and
 * transport exceptions go to HttpManager.handleErrorResponse. Calls built on BindAliEvent set its
 * isBind flag before posting, and the only shared state is the Application used to look up
 * HttpManager.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

public class AlipayWithdrawApi {
    /**
     * Set once by the constructor and passed to HttpManager.getInstance on every request and in
     * every callback.
     */
    Application application;

    public AlipayWithdrawApi(Application application) {
        this.application = application;
    }


    /**
     * Sends the amount string unchanged as "money", with no local check of its format. On code
     * "200", subscribers receive a BindAliEvent with isBind true, the same event type the binding
     * calls post.
     */
    public void withdraw(String money){
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("money", money);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/tixian_order", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                // Transport failures pass only the exception message to the error handler, and
                // that message can be null.
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                // An empty body makes Gson return null, so the getCode() call below throws; the
                // catch then sends the exception message instead of the body.
                try {
                    BindAliEvent result = new Gson().fromJson(response, BindAliEvent.class);
                    if (result.getCode().equals("200")) {
                        result.isBind = true;
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                    } else {
                        // isBind is set but this object is never posted; only the raw body reaches
                        // the error handler.
                        result.isBind = false;
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as withdraw, but it sends auth_code to the user-auth endpoint. Success again posts
     * a BindAliEvent with isBind true.
     */
    public void authorizeAlipayUser(String auth_code){
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("auth_code", auth_code);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/alipay_user_auth", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    BindAliEvent result = new Gson().fromJson(response, BindAliEvent.class);
                    if (result.getCode().equals("200")) {
                        result.isBind = true;
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                    } else {
                        result.isBind = false;
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the password field and posts no event. Both branches below hand the raw body to
     * handleErrorResponse, so the outcome reaches the app only through that handler. Parsing
     * matters only for a malformed body, which lands in the catch and passes the exception message
     * instead.
     */
    public void bindAlipayAccount(String password){
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("password", password);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/bind_alipay_account", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    ResponseResult result = new Gson().fromJson(response, ResponseResult.class);
                    if (result.getCode().equals("200")){
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }

    /**
     * The server receives date, page and a fixed page_limit of "10", so each call covers one page
     * of at most ten entries. The caller advances page to load more. Success posts an
     * AcoountMoneyListResponse.
     */
    public void getAccountMoneyList(String date, String page){
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("date", date);
        params.add("page", page);
        params.add("page_limit", "10");
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/account_money_list", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    AcoountMoneyListResponse result = new Gson().fromJson(response, AcoountMoneyListResponse.class);
                    if (result.getCode().equals("200")){
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }

    public void getAlipayUserInfo(){
        // No parameters are sent, and null is passed where the other calls pass an ActionParams.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/alipay_user_info", null, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    BindAliEvent result = new Gson().fromJson(response, BindAliEvent.class);
                    // Unlike the other calls, a non-"200" code is not an error here. The event is
                    // posted either way, and isBind records whether the code was "200", so
                    // subscribers read a failed lookup as "not bound".
                    if (result.getCode().equals("200")) {
                        result.isBind = true;
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                    } else {
                        result.isBind = false;
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                    }

                } catch (Exception e) {
                    // Only a parse or dispatch failure reaches the error handler in this method.
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the record id; on code "200" a ProfitDetailResponse is posted for subscribers.
     */
    public void getProfitDetail(String id){
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("id", id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/profit_detail", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    ProfitDetailResponse result = new Gson().fromJson(response, ProfitDetailResponse.class);
                    if (result.getCode().equals("200")){
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }


    /**
     * Same pattern as getProfitDetail, but against the tixian_detail endpoint, and it posts a
     * TiXianDetailResponse.
     */
    public void getTixianDetail(String id){
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("id", id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/tixian_detail", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    TiXianDetailResponse result = new Gson().fromJson(response, TiXianDetailResponse.class);
                    if (result.getCode().equals("200")){
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }


    /**
     * Sends an empty ActionParams rather than null, unlike getAlipayUserInfo.
     */
    public void unbindAlipayAccount(){
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/unbind_aplipay_account", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    BindAliEvent result = new Gson().fromJson(response, BindAliEvent.class);
                    // On "200", subscribers get a BindAliEvent with isBind false, and the same
                    // body is then also handed to handleErrorResponse. On any other code only the
                    // handler runs and no event is posted.
                    if (result.getCode().equals("200")) {
                        result.isBind = false;
                        org.greenrobot.eventbus.EventBus.getDefault().post(result);
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, e.getMessage());
                }
            }
        });
    }
}
