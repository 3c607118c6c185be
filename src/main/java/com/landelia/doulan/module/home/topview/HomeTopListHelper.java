/*
 * query takes the home tab list from HomeTopFactory without any network request. It sets each
 * tab's selected flag to isDefaultOn and posts the list on the default EventBus within the same
 * call. The activity is kept but not read here.
 */
package com.landelia.doulan.module.home.topview;

import android.app.Activity;
import android.app.Application;

import com.landelia.doulan.flavors.HomeTopFactory;
import com.landelia.doulan.pojo.home.top.HomeTopItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Builds the top tab list locally, selects the tabs that are on by default and posts it as
 * HomeTopData.
 */
public class HomeTopListHelper {

    private Activity activity;

    public HomeTopListHelper(Application application, Activity activity) {
        this.activity = activity;
    }

    public void query() {
        post(HomeTopFactory.buildHomeTop().data);
    }

    private void post(ArrayList<HomeTopItem> items) {
        for (HomeTopItem item : items) {
            // Every posted tab starts at its default, replacing any selection it carried.
            item.selected = item.isDefaultOn();
        }
        HomeTopData data = new HomeTopData();
        data.items = items;
        EventBus.getDefault().post(data);
    }
}
