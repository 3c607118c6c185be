/*
 * Holds a paged list of earnings rows, each with live_time, starttime and money as text.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 直播收益列表响应
 */

public class LiveProfitResponse extends ResponseResult {


    public Data data;

    public class LiveProfit implements Serializable {

        public String live_time;
        public String starttime;
        public String money;

    }

    public class Data implements Serializable {

        /**
         * Because these totals are int, a missing value reads as 0 rather than null.
         */
        public int total_count;
        public int total_page;

        public List<LiveProfit> list;
    }
}
