/*
 * Carries one season reward record in data; every field, money included, is a string that callers
 * must parse themselves.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class SeasonRewardDetailResponse extends ResponseResult {
	public SeasonRewardDetail data;

	/**
	 * 签约主播季度奖励详情--接口实体类
	 */
	public class SeasonRewardDetail {
		public String add_time;
		public String money;
		public String order_sn;
		public String reason;

	}

	
}
