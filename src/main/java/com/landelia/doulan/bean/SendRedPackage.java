/*
 * Mutable bean for one red-package record: its counts, times, ids and a list of RedPackageGift
 * entries, all exposed through plain getters and setters with no checks. Every count, including
 * the numeric-looking ones, is stored as a String, so any arithmetic needs parsing by the caller.
 * SendRedPackageResponse holds a list of these.
 */
package com.landelia.doulan.bean;

import java.util.List;

public class SendRedPackage {
	/**
	 * available_num and received_num are strings, so compare them only after parsing.
	 */
	private String available_num;
	private String diamond_num;
	private String gift_num;
	private String give_time;
	/**
	 * The gift list is stored and returned by reference, so changes made through getRe_content
	 * alter this object's contents; it is null until set.
	 */
	private List<RedPackageGift> re_content;
	private String re_give_id;
	private String re_id;
	private String received_num;
	private String shower_uid;
	private String stay_time;
	private String uid;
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
	public List<RedPackageGift> getRe_content() {
		return re_content;
	}
	public String getRe_give_id() {
		return re_give_id;
	}
	public String getRe_id() {
		return re_id;
	}
	public String getReceived_num() {
		return received_num;
	}
	public String getShower_uid() {
		return shower_uid;
	}
	public String getStay_time() {
		return stay_time;
	}
	public String getUid() {
		return uid;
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
	public void setRe_content(List<RedPackageGift> re_content) {
		this.re_content = re_content;
	}
	public void setRe_give_id(String re_give_id) {
		this.re_give_id = re_give_id;
	}
	public void setRe_id(String re_id) {
		this.re_id = re_id;
	}
	public void setReceived_num(String received_num) {
		this.received_num = received_num;
	}
	public void setShower_uid(String shower_uid) {
		this.shower_uid = shower_uid;
	}
	public void setStay_time(String stay_time) {
		this.stay_time = stay_time;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
}
