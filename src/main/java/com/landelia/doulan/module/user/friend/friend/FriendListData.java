/*
 * Serializable carrier pairing a user id with a list of FanFavItem entries.
 */
package com.landelia.doulan.module.user.friend.friend;

import com.landelia.doulan.pojo.user.friend.FanFavItem;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendListData implements Serializable{
    public String userid;
    public ArrayList<FanFavItem> list;
}
