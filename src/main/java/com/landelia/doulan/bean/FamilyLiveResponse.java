/*
 * Carries a paged list of family members' live statistics: Data holds the page totals and overall
 * profit, and list holds one FamilyLive per member.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 家族直播详情
 */
public class FamilyLiveResponse extends ResponseResult {

    public Data data ;

    public class Data {

        /**
         * Counts and page totals arrive as strings, so convert them before any paging arithmetic.
         */
        public String total_count;
        public String total_page;

        /** 总利润  单位豆蓝币 */
        public String total_profit;

        public List<FamilyLive> list;

    }

    public class FamilyLive {

        public String nickname;
        public String usernumber;

        /** 直播时长 单位分钟*/
        public String live_time;

        /** 获得的豆蓝币 */
        public String point;

        /** 是否签约 */
        public String is_sign;

        /** 是否在线直播中 1:是  0:不是 */
        public String is_live;

    }

}
