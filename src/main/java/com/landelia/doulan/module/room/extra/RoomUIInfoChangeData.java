/*
 * Bundles four string counters into one object. post() publishes that same instance on the default
 * EventBus.
 */
package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class RoomUIInfoChangeData implements Serializable {
    public String shouhunum;
    public String guizunum;
    public String viewnum;
    public String roompoint;

    public void post() {
        EventBus.getDefault().post(this);
    }

}
