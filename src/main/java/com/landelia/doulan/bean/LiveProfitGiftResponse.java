/*
 * Wraps a page of gift earnings rows plus a total count and a page count. The totals are Strings
 * here, unlike the int totals in the plain earnings list response.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 直播收益礼物明细响应
 */

public class LiveProfitGiftResponse extends ResponseResult {


    public Data data;

    public class LiveProfitGift {

        public String add_time;
        public String giftid;
        public String profit_type;
        public String money;
        public String showid;
        public String giftname;
        public String giftnum;
        public String giftimage;
        public String point;

    }

    public class Data {

        /**
         * Null, not zero, when the value is absent.
         */
        public String total_count;
        public String total_page;

        public List<LiveProfitGift> list;
    }
}
