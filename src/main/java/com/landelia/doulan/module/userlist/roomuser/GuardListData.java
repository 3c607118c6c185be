/*
 * Event payload for a room's guard list, where isGuard tells whether the cached current user
 * appears in list.
 */
package com.landelia.doulan.module.userlist.roomuser;

import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.ListUtil;

public class GuardListData implements Serializable {
    public String roomnumber;
    public ArrayList<RoomUser> list;
    public boolean isGuard;
    public String userid;

    /**
     * Returns the entry count as text, and "0" when list is null or empty.
     */
    public String listNum(){
        String size = "0";
        if (ListUtil.isEmpty(list)) {
            size = "0";
        } else {
            size = list.size() + "";
        }
        return size;
    }
}
