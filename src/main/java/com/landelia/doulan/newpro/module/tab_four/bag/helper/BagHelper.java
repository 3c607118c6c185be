/*
 * Loads the user's bag and puts one of its items to use. Both use paths share one POST routine. On
 * a 200 reply it shows the server's msg as a toast and reloads the bag, so MyBagResponse
 * subscribers see the change. Transport failures and non-200 replies go to
 * HttpManager.handleErrorResponse, and the bag is not reloaded.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.helper;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.common.EventRequest;
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagResponse;
import com.landelia.doulan.util.HttpManager;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * The user's bag: its cars and numbers (posted as MyBagResponse), and putting one of them to use,
 * after which the bag is loaded again.
 */
public class BagHelper {

    private Application application;

    public BagHelper(Application application) {
        this.application = application;
    }

    public void loadBag() {
        EventRequest.post(application, ApiUrls.backpackListPath, null, MyBagResponse.class);
    }

    public void useCar(String carId) {
        use(ApiUrls.horseStartUsePath, EventRequest.params("car_id", carId));
    }

    public void useNumber(String number) {
        // The path is relative to ApiUrls.apiHost, like the constants; the number is sent as
        // haoma.
        use("v4/zhibo/haoma_start_use", EventRequest.params("haoma", number));
    }

    private void use(String path, HttpManager.ActionParams params) {
        HttpManager.getInstance(application).post(ApiUrls.apiHost + path, params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, t.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    JsonObject result = new Gson().fromJson(json, JsonObject.class);
                    // A 200 reply without msg throws at the toast, before the reload, and is then
                    // reported as an error.
                    if ("200".equals(result.get("code").getAsString())) {
                        HttpManager.showToast(result.get("msg").getAsString());
                        // Reloaded only after success, so the list shows the item now in use.
                        loadBag();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
            }
        });
    }
}
