/*
 * Event payload naming the clicked tag item and its index in the list.
 */
package com.landelia.doulan.module.user.activity.userbottomtag;

import com.landelia.doulan.pojo.user.bottomtag.UserBottomItem;

import java.io.Serializable;

public class ItemSelectData implements Serializable {
    public UserBottomItem item;
    public int position;
}
