package com.landelia.doulan.bean;

/**
 * 电量领取
 */
public class Allowance {
    /**
     * Compare it as the string "1" or "0", not as a number.
     */
    public String display;//显示，0不显示 1显示
    public String introduce;//说明
    public String live_time;//当天直播时长
    public String task_live_time;//任务直播时长
    public String daypoint;//当天获取的电量
    public String task_point;//任务获取的电量
}
