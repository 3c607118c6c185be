/*
 * Serializable holder that pairs a room number, a user id and a guard flag with a list of RoomUser
 * entries.
 */
package com.landelia.doulan.module.userlist.roomuser;

import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.io.Serializable;
import java.util.ArrayList;

public class GuiZuListData implements Serializable {
    public String roomnumber;
    public String userid;
    public boolean isGuard;

    public ArrayList<RoomUser> list;

}
