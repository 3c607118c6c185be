package com.landelia.doulan.pojo.record;

import java.io.Serializable;

/**
 * 历史记录 ->消费记录
 */
public class SendDetail implements Serializable {
	/**
	 * Same shape as ReceiveDetail, but used for spending history.
	 */
	public String id;
	public String name; //名称
	public String type; //类型
	public String price;
	public String icon; //图片
	public String desc; //描述

}
