/*
 * Holds one grab record made of the values noted beside each field: available and received group
 * counts, diamonds spent, gift count, recipient name and give time, all as strings.
 */
package com.landelia.doulan.bean;

public class GrabRecord {
	private String available_num;// 已超过可领取时间时长的礼物组数
	private String diamond_num;// 砸金蛋消耗的钻石数量
	private String gift_num;// 赠送的礼物数量
	/**
	 * A timestamp kept as text; its unit is not fixed here, so check it before converting to a
	 * date.
	 */
	private String give_time;// 赠送时间戳
	private String name;// 收到礼物的人名字
	private String received_num;// 已被领取的组数
	public String getAvailable_num() {
		return available_num;
	}
	public String getDiamond_num() {
		return diamond_num;
	}
	public String getGift_num() {
		return gift_num;
	}
	public String getGive_time() {
		return give_time;
	}
	public String getName() {
		return name;
	}
	public String getReceived_num() {
		return received_num;
	}
	public void setAvailable_num(String available_num) {
		this.available_num = available_num;
	}
	public void setDiamond_num(String diamond_num) {
		this.diamond_num = diamond_num;
	}
	public void setGift_num(String gift_num) {
		this.gift_num = gift_num;
	}
	public void setGive_time(String give_time) {
		this.give_time = give_time;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReceived_num(String received_num) {
		this.received_num = received_num;
	}
	
}
