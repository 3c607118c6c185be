/*
 * Response result whose data wraps a single list of LiveItem rows in an inner Data class.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveFollowResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public ArrayList<LiveItem> list;
    }
}
