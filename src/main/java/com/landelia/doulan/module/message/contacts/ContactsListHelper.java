/*
 * Sends the phone numbers of the given contacts to one of two endpoints. The reply is posted as an
 * event whose type depends on the endpoint: ContactsListData for registered contacts and
 * TuiJianListData for recommendations. Both paths share query, which builds the request, parses
 * the reply and always ends in exactly one post.
 */
package com.landelia.doulan.module.message.contacts;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.contacts.fragment.contacts.ContactsListData;
import com.landelia.doulan.module.message.contacts.fragment.tuijian.TuiJianListData;
import com.landelia.doulan.pojo.contacts.ContactsItem;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.contacts.model.PhoneContact;

/**
 * Finds the users behind the phone contacts: those already registered (ContactsListData) and the
 * ones recommended from them (TuiJianListData). The list is null when the request failed.
 */
public class ContactsListHelper {

    private Application application;

    public ContactsListHelper(Application application) {
        this.application = application;
    }

    public void queryContactsUsers(ArrayList<PhoneContact> contacts) {
        query("v2/contacts?", contacts, false);
    }

    public void queryRecommendUsers(ArrayList<PhoneContact> contacts) {
        query("v2/contacts/recommend?", contacts, true);
    }

    private void query(String path, ArrayList<PhoneContact> contacts, final boolean recommend) {
        // The numbers are joined with commas and no trailing separator, so phones a and b give
        // "a,b". A null or empty contact list still sends the request, with an empty mobiles
        // value.
        StringBuilder mobiles = new StringBuilder();
        if (contacts != null) {
            for (PhoneContact contact : contacts) {
                if (mobiles.length() > 0) {
                    mobiles.append(',');
                }
                mobiles.append(contact.phone);
            }
        }
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("mobiles", mobiles.toString());
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + path, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                ArrayList<ContactsItem> list = null;
                try {
                    JsonObject object = new Gson().fromJson(json, JsonObject.class);
                    // Only api_code "200" fills the list; other codes post null without calling
                    // handleErrorResponse.
                    if ("200".equals(object.get("api_code").getAsString())) {
                        list = new Gson().fromJson(object.get("data"), new TypeToken<ArrayList<ContactsItem>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    // Unparseable JSON or a missing api_code throws here; the list stays null and
                    // is still posted below.
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                post(list, recommend);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A network failure posts null to the same event type that the success path would
                // use, chosen by recommend.
                post(null, recommend);
            }
        });
    }

    private static void post(ArrayList<ContactsItem> list, boolean recommend) {
        // recommend picks the event class, so a subscriber to one class receives only its own
        // list.
        if (recommend) {
            TuiJianListData data = new TuiJianListData();
            data.list = list;
            EventBus.getDefault().post(data);
        } else {
            ContactsListData data = new ContactsListData();
            data.list = list;
            EventBus.getDefault().post(data);
        }
    }
}
