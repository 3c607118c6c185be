/*
 * Turns the locally built message top tab list into a MessageTopData event. query builds the list,
 * and post marks each tab selected exactly when it is on by default, then posts the list on the
 * default EventBus. Nothing is fetched over the network.
 */
package com.landelia.doulan.module.message.topview;

import android.app.Activity;
import android.app.Application;

import com.landelia.doulan.flavors.MessageTopFactory;
import com.landelia.doulan.pojo.message.top.MessageTopItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Builds the top tab list locally, selects the tabs that are on by default and posts it as
 * MessageTopData.
 */
public class HomeTopListHelper {

    private Activity activity;

    public HomeTopListHelper(Application application, Activity activity) {
        this.activity = activity;
    }

    public void query() {
        post(MessageTopFactory.buildMessageTop().data);
    }

    private void post(ArrayList<MessageTopItem> items) {
        for (MessageTopItem item : items) {
            item.selected = item.isDefaultOn();
        }
        MessageTopData data = new MessageTopData();
        data.items = items;
        EventBus.getDefault().post(data);
    }
}
