/*
 * Wraps the loaded tag item list so the helper can post it as one event.
 */
package com.landelia.doulan.module.user.activity.userbottomtag;

import com.landelia.doulan.pojo.user.bottomtag.UserBottomItem;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBottomData implements Serializable {
    public ArrayList<UserBottomItem> items;
}
