/*
 * Builds the shop's top tab list from resources without a network call. Each item's selected flag
 * is reset to its default-on state. The list is then posted on the event bus, wrapped in
 * ShopTopData, synchronously from queryTopList.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.activity.topview;

import android.app.Activity;
import android.app.Application;

import com.landelia.doulan.flavors.ShopTopConfig;
import com.landelia.doulan.pojo.shop.top.ShopTopItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Builds the top tab list locally, selects the tabs that are on by default and posts it as
 * ShopTopData.
 */
public class TopListHelper {

    private Activity activity;

    public TopListHelper(Application application, Activity activity) {
        this.activity = activity;
    }

    public void queryTopList() {
        post(ShopTopConfig.buildShopTopList(activity.getResources()).data);
    }

    private void post(ArrayList<ShopTopItem> items) {
        for (ShopTopItem item : items) {
            // Overwrites any earlier selection, so each query brings back the defaults.
            item.selected = item.isDefaultOn();
        }
        ShopTopData data = new ShopTopData();
        data.items = items;
        EventBus.getDefault().post(data);
    }
}
