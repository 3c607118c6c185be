/*
 * One received-gift record row, all strings: user fields, amounts, time, reason, remarks and the
 * gift's name, image and id.
 */
package com.landelia.doulan.pojo.record;

import java.io.Serializable;

public class ReceiveRecordItem implements Serializable {

	public String userid;
	public String nickname;
	public String avatar;
	public String money;
	public String when;
	public String why;
	public String remarks;
	public String cach_money;
	public String giftname;
	public String giftimage;//收到礼物的图片
	public String giftid;
}
