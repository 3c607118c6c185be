/*
 * Event payload that carries the recommended user list to TuiJianFragment.
 */
package com.landelia.doulan.module.message.contacts.fragment.tuijian;

import com.landelia.doulan.pojo.contacts.ContactsItem;

import java.io.Serializable;
import java.util.ArrayList;

public class TuiJianListData implements Serializable {
    public ArrayList<ContactsItem> list;
}
