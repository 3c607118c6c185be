/*
 * Same shape as LiveBroadcastResponse: data wraps one list of LiveItem rows in an inner
 * LiveBroadcastItem class.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveNewBroadcastResponse extends ResponseResult {
    public LiveBroadcastItem data;

    public class LiveBroadcastItem implements Serializable {
        public ArrayList<LiveItem> list;
    }
}
