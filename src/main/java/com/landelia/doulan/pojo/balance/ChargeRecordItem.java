package com.landelia.doulan.pojo.balance;

import java.io.Serializable;

/**
 * One record of a balance change; when is a timestamp and amounts are strings.
 */
public class ChargeRecordItem implements Serializable{

	/**
	 * userid 用户id
	 * giftname 操作
	 * avatar 用户头像
	 * nickname 用户昵称
	 * why 玩法
	 * remarks 备注
	 * when 时间戳
	 * money 钻石数
	 * cach_money 现金
	 * giftid 礼物id
	 * giftimage礼物图片
	 */
	
	public String userid;
	public String giftname;
	public String avatar;
	public String nickname;
	public String why;
	public String remarks;
	public String when;
	public String money;
	public String cach_money;
	public String giftid;
	public String giftimage;
}
