/*
 * Carries a list of fan entries as DataDTO objects, each holding shower_uid together with a user's
 * avatar, nickname, number, level, fan name, intimacy and is_auto flag.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class FansListResponse extends ResponseResult {

	/**
	 * shower_uid : 1
	 * level : 1
	 * fans_name : 超级粉丝
	 * intimacy : 50
	 * is_auto : 0
	 */

	private List<DataDTO> data;

	/**
	 * Returns the list reference itself, which is null until set.
	 */
	public List<DataDTO> getData() {
		return data;
	}

	public void setData(List<DataDTO> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so unlike the inner Data classes elsewhere in this package it can be
	 * created without an enclosing response instance.
	 */
	public static class DataDTO {
		private String shower_uid;
		private String avatar;
		private String nickname;
		private String usernumber;
		private String level;
		private String fans_name;
		/**
		 * The sample above shows intimacy and level as numbers, but both are kept as strings here,
		 * so callers parse them before comparing.
		 */
		private String intimacy;
		private String is_auto;

		public String getShower_uid() {
			return shower_uid;
		}

		public void setShower_uid(String shower_uid) {
			this.shower_uid = shower_uid;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getUsernumber() {
			return usernumber;
		}

		public void setUsernumber(String usernumber) {
			this.usernumber = usernumber;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getFans_name() {
			return fans_name;
		}

		public void setFans_name(String fans_name) {
			this.fans_name = fans_name;
		}

		public String getIntimacy() {
			return intimacy;
		}

		public void setIntimacy(String intimacy) {
			this.intimacy = intimacy;
		}

		public String getIs_auto() {
			return is_auto;
		}

		public void setIs_auto(String is_auto) {
			this.is_auto = is_auto;
		}
	}
}
