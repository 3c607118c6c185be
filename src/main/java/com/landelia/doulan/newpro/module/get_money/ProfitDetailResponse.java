/*
 * Holds the earnings-detail payload that CarryMoneyStateActivity shows, with every field a string.
 * The screen turns the time fields from Unix seconds into milliseconds by appending "000".
 */
package com.landelia.doulan.newpro.module.get_money;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class ProfitDetailResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public String end_time;
        public String pass_time;
        public String points;
        public String profit_ordersn;
        public String ratio;
        public String start_time;
        public String status;
        public String total_time;
        public String userid;
    }
}
