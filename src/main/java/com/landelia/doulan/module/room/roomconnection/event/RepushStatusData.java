/*
 * Serializable event saying whether a close control may be shown; it defaults to false.
 */
package com.landelia.doulan.module.room.roomconnection.event;

import java.io.Serializable;

public class RepushStatusData implements Serializable {
    public boolean canShowClose=false;


}
