/*
 * Event payload that RoomUserListLoader posts with a room's online users, where list is null after
 * a failed load.
 */
package com.landelia.doulan.module.userlist.roomuser;

import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomOnlineListData implements Serializable {
    public String roomnumber;
    public ArrayList<RoomUser> list;
    public String userid;
}
