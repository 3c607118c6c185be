/*
 * Event payload that carries the contact-matched user list to ContactsFragment.
 */
package com.landelia.doulan.module.message.contacts.fragment.contacts;

import com.landelia.doulan.pojo.contacts.ContactsItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactsListData implements Serializable {
    public ArrayList<ContactsItem> list;
}
