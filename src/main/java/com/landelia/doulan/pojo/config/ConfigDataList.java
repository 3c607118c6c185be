/*
 * Flat settings record carried inside ConfigData. Nearly every value is held as a String, so
 * callers parse numbers and switches themselves. Two nested classes group the about_us texts and
 * the h5_share addresses.
 */
package com.landelia.doulan.pojo.config;

import java.io.Serializable;

public class ConfigDataList implements Serializable{
	public String no_offline_time;
	public String h5_show_apply;
	
	public String kaibo_title;
	
	public String tixian_highest_money;
	public String tixian_lowest_money;
	public String tixian_msg;
	
	public String wx_appid;
	public String wx_secret;
	
	public String upload_file_aliyun_access_id;
	public String upload_file_aliyun_access_key;
	public String upload_file_aliyun_oss_domain;
	public String upload_file_aliyun_oss_name;
	public String upload_file_path;
	
	public String rotation_switch;
	public String rotation_time;
	
	public String teenager_endtime;
	public String teenager_starttime;
	public String teenager_time;
	
	public String service_img;
	
	public String oss_address;
	
	public String share_adress;
	
	public String luck_box_address;
	
	public String socket;
	public String service_api;
	
	public String fans_path;
	
	public String lianmai_min_level;
	
	public String shower_settled_address;
	
	public String family_shower_task_switch;
	
	public AboutUs about_us;
	
	public String share_adress_switch;
	
	public ShareAddress h5_share;
	public String admission_notice;
	
	public String diamond;
	
	public String service_agreement;
	public String privacy_policy;
	
	/**
	 * The only int field: Gson leaves it 0 when the reply omits it, while the String fields stay
	 * null.
	 */
	public int fans_club_diamond;

	/**
	 * A non-static inner class, so each instance keeps a reference to an enclosing ConfigDataList;
	 * the same holds for ShareAddress.
	 */
	public class AboutUs implements Serializable{
		public String convention;
		public String contact;
		public String rules;
		public String service;
	}
	
	public class ShareAddress implements Serializable {
		public String invite_friend_address;
		public String live_room_address;
		public String live_user_address;
		public String download_address;
	}
}
