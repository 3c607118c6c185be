/*
 * Carries a list of per-broadcast statistic rows inside data, with every count and time kept as
 * text exactly as received.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 开播统计响应
 */

public class LiveCountResponse extends ResponseResult {


    public Data data;

    public class LiveCount implements Serializable {
        public String live_time;
        public String sender_num;
        public String fans;
        public String point;
        public String s_id;
        public String viewer_num;

        public String starttime;

        /**
         * Both flags default to false, and nothing in this class sets them.
         */
        public boolean isTop;
        public boolean isBottom;
    }

    public class Data {
        public List<LiveCount> list;
    }
}
