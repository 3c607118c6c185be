/*
 * Carries one task reward record in data; money, points, live time and order number all stay
 * strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class TaskRewardDetailResponse extends ResponseResult {
	public TaskRewardDetail data;

	/**
	 * 签约主播任务奖励详情--接口实体类
	 */
	public class TaskRewardDetail {
		public String add_time;
		public String money;
		public String task_point;
		public String task_live_time;
		public String cash_ordersn;
	}
}
