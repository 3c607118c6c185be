/*
 * queryTopList takes the tab list from DynamicTopFactory without any network request. It sets each
 * tab's selected flag from isDefaultOn and posts the list on the default EventBus within the same
 * call. The activity is stored but not read by these methods, and the application argument is not
 * kept.
 */
package com.landelia.doulan.module.dynamic.topview;

import android.app.Activity;
import android.app.Application;

import com.landelia.doulan.flavors.DynamicTopFactory;
import com.landelia.doulan.pojo.dynamic.top.DynamicTopItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Builds the top tab list locally, selects the tabs that are on by default and posts it as
 * DynamicTopData.
 */
public class DynamicTopHelper {

    private Activity activity;

    public DynamicTopHelper(Application application, Activity activity) {
        this.activity = activity;
    }

    public void queryTopList() {
        post(DynamicTopFactory.buildDynamicTop().data);
    }

    private void post(ArrayList<DynamicTopItem> items) {
        for (DynamicTopItem item : items) {
            // Overwrites any earlier selection, so every posted tab has selected equal to
            // isDefaultOn.
            item.selected = item.isDefaultOn();
        }
        DynamicTopData data = new DynamicTopData();
        data.items = items;
        EventBus.getDefault().post(data);
    }
}
