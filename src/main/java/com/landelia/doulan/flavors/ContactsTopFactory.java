/*
 * Builds a fixed two-entry list response with code "200", with display names read from string
 * resources and type keys "tuijian" then "contacts".
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.contacts.ContactsTopItem;
import com.landelia.doulan.pojo.contacts.ContactsTopListResponseItem;

import java.util.ArrayList;

public class ContactsTopFactory {

    /**
     * Each call builds new objects, so a caller may change the result without affecting later
     * calls.
     */
    public static ContactsTopListResponseItem buildContactsTop(Resources resources) {
        ContactsTopListResponseItem contactsTopListResponse = new ContactsTopListResponseItem();
        contactsTopListResponse.setCode("200");
        ArrayList<ContactsTopItem> mRankTopItems = new ArrayList<>();

        ContactsTopItem contactsTopItem0 = new ContactsTopItem();
        contactsTopItem0.name = resources.getString(R.string.contacts_title_tuijian);
        contactsTopItem0.type ="tuijian";

        ContactsTopItem contactsTopItem1 = new ContactsTopItem();
        contactsTopItem1.name = resources.getString(R.string.contacts_title_contacts);
        contactsTopItem1.type ="contacts";
        // Only the second entry sets defaulton "1"; the first leaves that field at its default
        // value.
        contactsTopItem1.defaulton ="1";

        mRankTopItems.add(contactsTopItem0);
        mRankTopItems.add(contactsTopItem1);
        contactsTopListResponse.data = mRankTopItems;

        return contactsTopListResponse;
    }

}
