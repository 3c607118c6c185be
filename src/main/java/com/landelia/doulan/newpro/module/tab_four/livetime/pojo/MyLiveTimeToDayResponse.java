/*
 * Response model with the same Data fields as MyLiveTimeResponse: phone flag, user id, room number
 * and total time, all strings.
 */
package com.landelia.doulan.newpro.module.tab_four.livetime.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class MyLiveTimeToDayResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public String isphone;
        public String userid;
        public String roomnumber;
        public String total_time;
    }

}
