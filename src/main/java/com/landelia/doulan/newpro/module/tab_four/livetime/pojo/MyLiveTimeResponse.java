/*
 * Response model for a user's live-time figures: a phone flag, user id, room number and total
 * time, all held as strings in the nested Data.
 */
package com.landelia.doulan.newpro.module.tab_four.livetime.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class MyLiveTimeResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public String isphone;
        public String userid;
        public String roomnumber;
        public String total_time;
    }

}
