/*
 * Holds one broadcast's earnings detail directly in data as an inner LiveProfit bean, with no Data
 * wrapper; every field is a String.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 直播收益详情响应
 */

public class LiveProfitDetailResponse extends ResponseResult {


    public LiveProfit data;

    public class LiveProfit {

        public String live_time;
        public String endtime;
        public String point;
        public String cash_ordersn;
        public String money;
        public String starttime;
        public String profit_ratio;
        public String update_time;


    }
}
