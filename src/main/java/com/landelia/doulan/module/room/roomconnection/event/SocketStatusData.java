/*
 * Serializable event reporting a room's socket state, with roomnumber naming the room and status
 * compared against STATUS_OPEN or STATUS_CLOSE.
 */
package com.landelia.doulan.module.room.roomconnection.event;

import java.io.Serializable;

public class SocketStatusData implements Serializable {
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_CLOSE = 1;
    public String roomnumber;
    public int status;
}
