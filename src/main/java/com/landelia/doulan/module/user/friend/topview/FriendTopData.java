/*
 * Serializable holder whose single public field carries a list of FriendTopItem entries.
 */
package com.landelia.doulan.module.user.friend.topview;

import com.landelia.doulan.pojo.user.friend.FriendTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendTopData implements Serializable{

    public ArrayList<FriendTopItem> items;
}
