/*
 * Wraps one data object of daily broadcast-task values, each stored as a String with no parsing or
 * range check.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 每日开播任务响应
 */

public class LiveDayTaskResponse extends ResponseResult {


    public Data data;

    public class Data {

        public String introduce;
        public String task_point;
        public String live_time;
        public String task_live_time;
        public String point;


    }
}
