/*
 * Builds the top tab list from FriendTopFactory, resets each tab's selection to its default, and
 * posts the list as FriendTopData on the default EventBus. No network request is made, and
 * subscribers receive the event on the caller's thread unless they ask otherwise.
 */
package com.landelia.doulan.module.user.friend.topview;

import android.app.Activity;
import android.app.Application;

import com.landelia.doulan.flavors.FriendTopFactory;
import com.landelia.doulan.pojo.user.friend.FriendTopItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Builds the top tab list locally, selects the tabs that are on by default and posts it as
 * FriendTopData.
 */
public class FriendTopHelper {

    private Activity activity;

    public FriendTopHelper(Application application, Activity activity) {
        this.activity = activity;
    }

    public void requestTopList() {
        // The activity's resources are passed to the factory, so the activity must still be alive
        // when this is called.
        post(FriendTopFactory.buildFriendTopFanFav(activity.getResources()).data);
    }

    private void post(ArrayList<FriendTopItem> items) {
        for (FriendTopItem item : items) {
            // Selection is overwritten on every post, so a tab's earlier selected state never
            // carries over.
            item.selected = item.isDefaultOn();
        }
        FriendTopData data = new FriendTopData();
        data.items = items;
        EventBus.getDefault().post(data);
    }
}
