/*
 * Sends user switch settings to the server and reports the outcome through EventBus. Each setter
 * writes the requested state into its own lazily created data object before posting. When the
 * reply comes back, isOn is left as it is on api_code "200" and negated on a network error, on any
 * other code or on an unreadable body. The same object is then posted in every case. The data
 * objects and the activity used for error messages are shared fields, so the latest caller's
 * activity shows errors for any reply that arrives after that call.
 */
package com.landelia.doulan.module.setting.switchhelper;

import android.app.Application;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.HttpManager.ActionParams;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class ToggleSettingsManager {

    /**
     * There is one reusable object per switch, created on first use. Subscribers receive the same
     * instance every time, with isOn overwritten in place.
     */
    private PrivateToggleData privateToggleData;
    private PushToggleData pushToggleData;
    private ProtectToggleData protectToggleData;
    private RankTotalToggleData rankTotalToggleData;
    private WelcomeHideData welcomeHideData;
    private OneToOneData oneToOneData;
    private Application application;
    /**
     * Overwritten by every setter and read only when a reply arrives. Errors therefore appear in
     * whichever activity called last, even for an earlier request.
     */
    private BaseActivity activity;

    /**
     * The application is handed to HttpManager.getInstance for every request and for error
     * handling.
     */
    public ToggleSettingsManager(Application application){
        this.application = application;
    }

    /**
     * type is both stored as price and sent as the money parameter; isOn is sent as open, with 1
     * or 0.
     */
    public void setOneToOne(BaseActivity activity, final boolean isOn, final String type) {
        this.activity = activity;
        if (oneToOneData == null)
            oneToOneData = new OneToOneData();
        // Set optimistically before the request so the stored state matches what was asked. The
        // reply handlers undo it on failure.
        oneToOneData.isOn = isOn;
        // price stays at the sent value even when the request fails, because only isOn is reverted
        // below.
        oneToOneData.price = type;
        RequestParam params = new ActionParams();
        params.add("open", isOn ? "1" : "0");
        params.add("money", type);
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/onetoone_set?", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                // Error display uses the activity field as it is now, not necessarily the activity
                // passed to this call.
                ToggleSettingsManager.this.activity.showNetException();
                // The rollback negates whatever isOn holds when the reply arrives. That equals the
                // sent value only if no other call for this switch changed it in the meantime.
                // Example: setOneToOne with true, then a network error, leaves isOn false.
                oneToOneData.isOn = !oneToOneData.isOn;
                EventBus.getDefault().post(oneToOneData);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    ResponseResult data = new Gson().fromJson(result, ResponseResult.class);
                    // Only the string "200" counts as success. Any other code shows the server
                    // message through showApiError and reverts the switch.
                    if (!data.getApi_code().equals("200")) {
                        ToggleSettingsManager.this.activity.showApiError(data.getApi_msg());
                        oneToOneData.isOn = !oneToOneData.isOn;
                    }
                } catch (Exception e) {
                    // Also reached when the body is empty, because Gson then returns null and the
                    // api_code call above throws.
                    ToggleSettingsManager.this.activity.showJsonError();
                    oneToOneData.isOn = !oneToOneData.isOn;
                    // After the local rollback, the raw reply goes to HttpManager's shared error
                    // handling.
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
                // Posted on every outcome of this handler, so subscribers must read isOn to learn
                // the final state rather than assume the request worked.
                EventBus.getDefault().post(oneToOneData);
            }
        });
    }


    /**
     * Works the same way as setOneToOne, minus the price: open is sent as 1 or 0 and
     * privateToggleData is posted after the reply.
     */
    public void setPrivateToggle(BaseActivity activity, final boolean isOn) {
        this.activity = activity;
        if (privateToggleData == null)
            privateToggleData = new PrivateToggleData();
        privateToggleData.isOn = isOn;
        RequestParam params = new ActionParams();
        params.add("open", isOn ? "1" : "0");
        // Only the endpoint path differs from the other setters; request building and reply
        // handling match setOneToOne.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/privacy/option?", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                ToggleSettingsManager.this.activity.showNetException();
                privateToggleData.isOn = !privateToggleData.isOn;
                EventBus.getDefault().post(privateToggleData);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    ResponseResult data = new Gson().fromJson(result, ResponseResult.class);
                    if (!data.getApi_code().equals("200")) {
                        ToggleSettingsManager.this.activity.showApiError(data.getApi_msg());
                        privateToggleData.isOn = !privateToggleData.isOn;
                    }
                } catch (Exception e) {
                    ToggleSettingsManager.this.activity.showJsonError();
                    privateToggleData.isOn = !privateToggleData.isOn;
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
                EventBus.getDefault().post(privateToggleData);
            }
        });
    }

    /**
     * Follows the same sequence (optimistic set, revert on failure, then post) against the protect
     * endpoint with the open parameter.
     */
    public void setProtectToggle(BaseActivity activity, final boolean isOn) {
        this.activity = activity;
        if (protectToggleData == null)
            protectToggleData = new ProtectToggleData();
        protectToggleData.isOn = isOn;

        RequestParam params = new ActionParams();
        params.add("open", isOn ? "1" : "0");
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/protect?", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                ToggleSettingsManager.this.activity.showNetException();
                protectToggleData.isOn = !protectToggleData.isOn;
                EventBus.getDefault().post(protectToggleData);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    ResponseResult data = new Gson().fromJson(result, ResponseResult.class);
                    if (!data.getApi_code().equals("200")) {
                        ToggleSettingsManager.this.activity.showApiError(data.getApi_msg());
                        protectToggleData.isOn = !protectToggleData.isOn;
                    }
                } catch (Exception e) {
                    ToggleSettingsManager.this.activity.showJsonError();
                    protectToggleData.isOn = !protectToggleData.isOn;
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
                EventBus.getDefault().post(protectToggleData);
            }
        });
    }

    /**
     * Sends the state as on_off rather than open; otherwise follows the same sequence as the other
     * setters.
     */
    public void setPushToggle(BaseActivity activity, final boolean isOn) {
        this.activity = activity;
        if (pushToggleData == null)
            pushToggleData = new PushToggleData();
        pushToggleData.isOn = isOn;

        RequestParam params = new ActionParams();
        params.add("on_off", isOn ? "1" : "0");
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/user/switch/push?", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                ToggleSettingsManager.this.activity.showNetException();
                pushToggleData.isOn = !pushToggleData.isOn;
                EventBus.getDefault().post(pushToggleData);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    ResponseResult data = new Gson().fromJson(result, ResponseResult.class);
                    if (!data.getApi_code().equals("200")) {
                        ToggleSettingsManager.this.activity.showApiError(data.getApi_msg());
                        pushToggleData.isOn = !pushToggleData.isOn;
                    }
                } catch (Exception e) {
                    ToggleSettingsManager.this.activity.showJsonError();
                    pushToggleData.isOn = !pushToggleData.isOn;
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
                EventBus.getDefault().post(pushToggleData);
            }
        });
    }

    /**
     * Sends the state as is_show. rankTotalToggleData is posted with isOn reverted if the server
     * refuses or the reply cannot be read.
     */
    public void setRankTotalToggle(BaseActivity activity, final boolean isOn) {
        this.activity = activity;
        if (rankTotalToggleData == null)
            rankTotalToggleData = new RankTotalToggleData();
        rankTotalToggleData.isOn = isOn;

        RequestParam params = new ActionParams();
        params.add("is_show", isOn ? "1" : "0");
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/totalrank/show?", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                ToggleSettingsManager.this.activity.showNetException();
                rankTotalToggleData.isOn = !rankTotalToggleData.isOn;
                EventBus.getDefault().post(rankTotalToggleData);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    ResponseResult data = new Gson().fromJson(result, ResponseResult.class);
                    if (!data.getApi_code().equals("200")) {
                        ToggleSettingsManager.this.activity.showApiError(data.getApi_msg());
                        rankTotalToggleData.isOn = !rankTotalToggleData.isOn;
                    }
                } catch (Exception e) {
                    ToggleSettingsManager.this.activity.showJsonError();
                    rankTotalToggleData.isOn = !rankTotalToggleData.isOn;
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
                EventBus.getDefault().post(rankTotalToggleData);
            }
        });
    }

    /**
     * Sends the state as yinshen. welcomeHideData follows the same set, revert and post rules as
     * the other switches.
     */
    public void setWelcomeHide(BaseActivity activity, final boolean isOn) {
        this.activity = activity;
        if (welcomeHideData == null)
            welcomeHideData = new WelcomeHideData();
        welcomeHideData.isOn = isOn;

        RequestParam params = new ActionParams();
        params.add("yinshen", isOn ? "1" : "0");
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/yinshen_set?", params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                ToggleSettingsManager.this.activity.showNetException();
                welcomeHideData.isOn = !welcomeHideData.isOn;
                EventBus.getDefault().post(welcomeHideData);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    ResponseResult data = new Gson().fromJson(result, ResponseResult.class);
                    if (!data.getApi_code().equals("200")) {
                        ToggleSettingsManager.this.activity.showApiError(data.getApi_msg());
                        welcomeHideData.isOn = !welcomeHideData.isOn;
                    }
                } catch (Exception e) {
                    ToggleSettingsManager.this.activity.showJsonError();
                    welcomeHideData.isOn = !welcomeHideData.isOn;
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
                EventBus.getDefault().post(welcomeHideData);
            }
        });
    }
}
