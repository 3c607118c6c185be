/*
 * Serializable reward record entry with id, name, type, price, icon and description strings.
 */
package com.landelia.doulan.pojo.record;

import java.io.Serializable;

/**
 * 历史记录->奖励记录
 */
public class ReceiveDetail implements Serializable {
	public String id;
	public String name; //名称
	public String type; //类型
	public String price;
	public String icon; //图片
	public String desc; //描述

}
