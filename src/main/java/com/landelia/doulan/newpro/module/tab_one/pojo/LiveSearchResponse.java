/*
 * Response result whose Data splits search hits into a follow list and a users list, both of
 * LiveSearchItem.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveSearchResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public ArrayList<LiveSearchItem> follow;
        public ArrayList<LiveSearchItem> users;
    }
}
