/*
 * One sent-gift record row, all strings: user fields, amount, time, reason and the gift's name,
 * image and id.
 */
package com.landelia.doulan.pojo.record;

import java.io.Serializable;

public class SendRecordItem implements Serializable {

	public String userid;
	public String nickname;
	public String avatar;
	public String money;
	public String when;
	public String why;
	public String giftname;
	public String giftimage;//送出礼物的图片
	public String giftid;
}
