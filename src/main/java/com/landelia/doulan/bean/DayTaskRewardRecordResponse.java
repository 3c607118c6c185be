/*
 * Carries the daily task reward history, with data.list holding DayTaskRewardRecord entries.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 每日任务奖励记录
 */
public class DayTaskRewardRecordResponse extends ResponseResult {

    public Data data;

    public class Data {

        public ArrayList<DayTaskRewardRecord> list;

    }

    /**
     * Declared beside Data rather than inside it; both are non-static inner classes, so building
     * one by hand needs an enclosing response instance.
     */
    public class DayTaskRewardRecord {

        /** 时间 */
        public String add_time;

        /**
         * 任务奖励类型：
         * 1:观看任务
         * 2:观看赠送 10 钻石
         */
        public String award_type;

        /**
         * 获取奖励的数量
         * 如果logtype为1，则是金额，并带上“元”的文字
         * 如果是2,则是钻石,并带上“钻石”的文字
         */
        public String money;



    }


}
