/*
 * Builds the top tab list locally from resources, without any network request, and posts it on the
 * calling thread.
 */
package com.landelia.doulan.module.message.contacts.topview;

import android.app.Activity;
import android.app.Application;

import com.landelia.doulan.flavors.ContactsTopFactory;
import com.landelia.doulan.pojo.contacts.ContactsTopItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Builds the top tab list locally, selects the tabs that are on by default and posts it as
 * ContactsTopData.
 */
public class RankTopListHelper {

    private Activity activity;

    public RankTopListHelper(Application application, Activity activity) {
        this.activity = activity;
    }

    public void query() {
        post(ContactsTopFactory.buildContactsTop(activity.getResources()).data);
    }

    private void post(ArrayList<ContactsTopItem> items) {
        // Every query builds a new list and resets each item's selection to its default, so
        // choices made on earlier lists are not carried over.
        for (ContactsTopItem item : items) {
            item.selected = item.isDefaultOn();
        }
        ContactsTopData data = new ContactsTopData();
        data.items = items;
        EventBus.getDefault().post(data);
    }
}
