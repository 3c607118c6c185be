package com.landelia.doulan.module.personalfunc.balance.record.topview;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.landelia.doulan.flavors.RecordTopFactory;
import com.landelia.doulan.pojo.record.RecordTopItem;
import com.landelia.doulan.pojo.record.RecordTopListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the tab list from local resources, marks the default tabs as selected, and posts the
 * result as RecordTopData.
 */
public class RecordTopListHelper {

    public static final String TAG = "RecordTopListHelper";
    private Application application;
    private RecordTopData topData;
    private Activity activity;


    public RecordTopListHelper(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
        topData = new RecordTopData();
    }

    private String buildLocalJson() {
        RecordTopListResponse response = RecordTopFactory.buildRecordTop(activity.getResources());
        Gson gson = new Gson();
        return gson.toJson(response);
    }

    private void retryLoad() {
        load();
    }

    /**
     * Any api code other than "200", an empty data list, or a parse exception is logged and
     * nothing is posted. Because the input comes from the same local build each time, loading
     * again would fail the same way.
     */
    private void handleResponse(String json) {
        try {
            Log.d(TAG, json);
            Gson gson = new Gson();
            RecordTopListResponse response = gson.fromJson(json, RecordTopListResponse.class);
            // A null api code throws here, and the catch below logs it.
            if (response.getApi_code().equals("200")) {
                ArrayList<RecordTopItem> items = response.data;
                if (!ListUtil.isEmpty(items)) {
                    for (RecordTopItem item : items) {
                        // More than one item can start selected if several are marked as default
                        // on.
                        if (item.isDefaultOn()) {
                            item.selected = true;
                        } else {
                            item.selected = false;
                        }
                    }
                    topData.items = items;
                    EventBus.getDefault().post(topData);
                } else {
                    Log.w(TAG, "record top list is empty");
                }
            } else {
                Log.w(TAG, "record top list api code: " + response.getApi_code());
            }
        } catch (Exception e) {
            Log.e(TAG, "failed to parse record top list", e);
        }
    }

    /**
     * Runs synchronously: it serializes the locally built response to JSON and then parses it
     * straight back.
     */
    public void load() {
        String json = buildLocalJson();
        handleResponse(json);
    }

}
