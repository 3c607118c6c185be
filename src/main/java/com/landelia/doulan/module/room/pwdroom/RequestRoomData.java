/*
 * Event carrying a room number, which opens that live room.
 */
package com.landelia.doulan.module.room.pwdroom;

import java.io.Serializable;

public class RequestRoomData implements Serializable {

    public String roomnumber;
}
