/*
 * Response result whose data wraps one list of LiveItem rows. LiveBroadcastItem is an inner class,
 * so each instance is tied to an enclosing response.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveBroadcastResponse extends ResponseResult {
    public LiveBroadcastItem data;

    public class LiveBroadcastItem implements Serializable {
        public ArrayList<LiveItem> list;
    }
}
