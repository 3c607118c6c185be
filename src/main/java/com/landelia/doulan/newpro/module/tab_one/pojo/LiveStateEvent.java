/*
 * Response result with an int live_state that is 0 unless set, and a Data holding a reward_status
 * String.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

public class LiveStateEvent extends ResponseResult {
    public int live_state;
    public Data data;

    public class Data {
        public String reward_status;
    }
}
