/*
 * Carries the position and contact top-bar item of one selection in the contacts top list.
 */
package com.landelia.doulan.module.message.contacts.topview;

import com.landelia.doulan.pojo.contacts.ContactsTopItem;

import java.io.Serializable;

/*
* 联系人中顶部列表项选中
* **/
public class ItemSelectData implements Serializable{
    public int position;
    public ContactsTopItem item;
}
