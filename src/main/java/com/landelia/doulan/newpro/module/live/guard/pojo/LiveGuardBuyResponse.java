/*
 * Response carrying a guard name, a vailddate string and the list of LiveGuardBuyItem options, all
 * nested in a non-static inner Data class.
 */
package com.landelia.doulan.newpro.module.live.guard.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveGuardBuyResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public String guard_name;
        public String vailddate;
        public ArrayList<LiveGuardBuyItem> list;
    }
}
