/*
 * Serializable holder for a list of ContactsTopItem entries, the type ContactsTopView shows as
 * tabs.
 */
package com.landelia.doulan.module.message.contacts.topview;

import com.landelia.doulan.pojo.contacts.ContactsTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactsTopData implements Serializable {
    public ArrayList<ContactsTopItem> items;
}
