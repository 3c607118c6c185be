/*
 * Carries one daily ranking reward record as the data payload of a ResponseResult, with every
 * value held in a public string field.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 每日排行榜奖励记录详情
 */
public class DayRankRewardDetailResponse extends ResponseResult {

    public DayRankRewardDetail data ;

    public class DayRankRewardDetail {

        public String add_time;

        public String cash_ordersn;

        /** 获得的积分数量 */
        public String level_point ;

        /** 获得的豆蓝币数量 */
        public String money;

        /** 排名 */
        public String ranking;

    }

}
