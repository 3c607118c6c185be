/*
 * Carries one family profit record as the data payload of a ResponseResult, with every value,
 * including times and ratios, held as a string.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 家族概况
 */
public class FamilyProfitResponse extends ResponseResult {

    public FamilyProfit data;

    public class FamilyProfit {

        public String avatar;
        public String cash_ordersn;
        /**
         * starttime and endtime are text, so any duration needs parsing first.
         */
        public String endtime;
        public String live_time;
        public String log_id;
        public String nickname;
        public String org_money;
        public String org_profit_ratio_real;
        public String point;
        public String starttime;
        public String update_time;
        public String usernumber;

    }


}
