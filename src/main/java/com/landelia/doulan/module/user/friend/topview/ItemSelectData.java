/*
 * Serializable carrier pairing an int position with one FriendTopItem.
 */
package com.landelia.doulan.module.user.friend.topview;

import com.landelia.doulan.pojo.user.friend.FriendTopItem;

import java.io.Serializable;

public class ItemSelectData implements Serializable{
    public int position;
    public FriendTopItem item;
}
