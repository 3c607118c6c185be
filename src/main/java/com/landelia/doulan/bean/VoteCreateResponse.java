/*
 * Unlike most responses here, this one puts the vote info and the gift list directly on the
 * response, not under data. GiftVoteInfo holds times and the anchor id, and each GiftVoteList row
 * describes one gift.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * @Description: 提交主播用来投票的礼物--接口实体类
 */
public class VoteCreateResponse extends ResponseResult {

	public GiftVoteInfo gift_vote_info;

	public List<GiftVoteList> gift_vote_list;

	public class GiftVoteInfo {
		public String begin_time;
		public String end_time;
		public String shower_userid;
		public String vote_time;
	}

	public class GiftVoteList {
		public String gift_id;
		public String mark;
		public String position;// 位置定位投票结束后页面显示
		public String gift_num;
		public String vote_shower_id;
		public String giftimage;
	}

}
