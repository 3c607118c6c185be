/*
 * Room user list payload in which the users may arrive under either data or user, with a count in
 * num.
 */
package com.landelia.doulan.pojo.user.roomuser;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomUserList implements Serializable {

    public String num;

    public ArrayList<RoomUser> data;
    public ArrayList<RoomUser> user;

    /**
     * Returns data when present, else user, which may itself be null.
     */
    public ArrayList<RoomUser> getData() {
        if (data == null) {
            return user;
        }
        return data;
    }
}
