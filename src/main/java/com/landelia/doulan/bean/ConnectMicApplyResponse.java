/*
 * Adds a list of ConnectMicApply entries to ResponseResult as its data payload; data stays null
 * until set.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class ConnectMicApplyResponse extends ResponseResult {
	private List<ConnectMicApply> data;

	public List<ConnectMicApply> getData() {
		return data;
	}

	public void setData(List<ConnectMicApply> data) {
		this.data = data;
	}
	
}
