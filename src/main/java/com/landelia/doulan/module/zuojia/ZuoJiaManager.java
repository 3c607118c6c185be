/*
 * Posts ZuoJia events on EventBus and parses horse-list responses into cached HorseGroup lists.
 * requestQuery posts a fresh ZuoJiaQueryData and needs no instance. postNotify calls reset and
 * then posts the ZuoJiaNotifyData built in the constructor, the same object each time. Parsing
 * uses the application context from the constructor for both the cache and the HTTP error handler.
 */
package com.landelia.doulan.module.zuojia;

import android.app.Application;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.cache.zuojia.ZuoJiaCache;
import com.landelia.doulan.pojo.zuojia.HorseGroup;
import com.landelia.doulan.pojo.zuojia.HorseListResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;

import org.greenrobot.eventbus.EventBus;

public class ZuoJiaManager {
    private Application appContext;
    private BaseActivity activity;
    private ZuoJiaNotifyData notifyData;
    private ZuoJiaBuyResult buyResult;


    public ZuoJiaManager(Application appContext) {
        this.appContext = appContext;

        notifyData = new ZuoJiaNotifyData();
    }

    /**
     * 解析坐骑列表
     *
     * @param msg      请求返回的实体
     * @param activity 联网的上下文
     * @param result   请求接口返回的数据
     */
    private ArrayList<HorseGroup> parseHorseList(CallMessage msg, BaseActivity activity, String result) {

        ArrayList<HorseGroup> groups = null;

        // An api_code of "200" returns the data list, with an empty list in place of missing data,
        // and caches it; any other code returns null without caching.
        try {
            HorseListResponse response = new Gson().fromJson(result, HorseListResponse.class);
            if (response.getApi_code().equals("200")) {
                groups = response.data;
                if (groups == null) {
                    groups = new ArrayList<>();
                }
                ZuoJiaCache.saveCache(appContext, groups);
            }
        } catch (Exception e) {
            if (activity != null) {
                activity.showJsonError();

            }
            HttpManager.getInstance(appContext).handleErrorResponse(msg, result);
        }
        return groups;
    }

    /**
     * requestQuery:发送坐骑查询事件
     */
    public static void requestQuery() {
        ZuoJiaQueryData data = new ZuoJiaQueryData();

        EventBus.getDefault().post(data);
    }

    /**
     * postNotify:发送坐骑通知事件
     */
    public void postNotify() {
        reset();

        EventBus.getDefault().post(notifyData);
    }

    private void reset() {

    }
}
