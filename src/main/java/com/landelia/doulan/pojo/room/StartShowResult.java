/*
 * Result of a start-show request, with helpers for the error text, whether a room password is set,
 * and failure by show id.
 */
package com.landelia.doulan.pojo.room;

import android.content.res.Resources;

import com.landelia.doulan.R;

import java.io.Serializable;

import lib.util.HttpClient;

public class StartShowResult implements Serializable {

	public String showid;
	public String roompwd;
	public String code;
	public String msg;
	public String zhibo_push_pull;
	public int shower_family_task_display;
	public int org_type;//公会类型 
	public int u_is_org_member;// 是否公会成员

	/**
	 * Falls back to the room_tip_error_startshow string when msg is empty.
	 */
	public String getErrorMsg(Resources resources) {
		if (HttpClient.isEmpty(msg)) {
			return resources.getString(R.string.room_tip_error_startshow);
		}

		return msg;
	}

	public boolean hasPwd() {
		if (!HttpClient.isEmpty(roompwd)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 开播失败，ID为0
	 */
	public boolean isStartError() {
		// Empty showid is not treated as failure; only the exact id "0" is.
		if (HttpClient.isEmpty(showid)) {
			return false;
		}
		if ("0".equals(showid)) {
			return true;
		}
		return false;
	}
	
}
