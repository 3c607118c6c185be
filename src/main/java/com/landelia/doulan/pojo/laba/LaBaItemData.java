/*
 * Serializable broadcast entry with room number, content text, receive time and the sending User.
 */
package com.landelia.doulan.pojo.laba;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class LaBaItemData implements Serializable {
	public String roomnumber; // 房间号
	public String content; // 广播内容
	public String time; // 接收时间
	public User user; // 贴吧发送者信息

}
