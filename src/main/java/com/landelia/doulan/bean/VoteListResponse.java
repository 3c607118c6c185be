/*
 * Returns vote setup in data: gifts grouped as a list of lists, selectable vote times and rule
 * entries.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * @Description: 获取投票信息--接口实体类
 */
public class VoteListResponse extends ResponseResult {

	public Data data;

	public class VoteGift {
		public String gift_id;// 礼物id
		public String giftimage;// 礼物图片
		public String giftname;// 礼物名称
		public String giftprice;// 礼物价格
		public String position;// 选中为1
		public String gift_vote_id;// 主播礼物 投票ID
	}

	public class Times {
		public String vote_time;// 投票时间
		public String is_default;// 1则默认投票时间（选中）

	}

	public class Rule {
		public String title;// 规则标题
		public String rule_content;// 规则内容
	}

	public class Data {
		/**
		 * A list of lists, so gifts come in groups; iterate both levels to reach each VoteGift.
		 */
		public List<List<VoteGift>> list;
		public List<Times> vote_times;
		public List<Rule> rule;
	}
}
