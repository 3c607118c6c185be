/*
 * Adds a list of GrabUser entries to ResponseResult as its data payload.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class GrabUserResponse extends ResponseResult {
	private List<GrabUser> data;

	public List<GrabUser> getData() {
		return data;
	}

	public void setData(List<GrabUser> data) {
		this.data = data;
	}
	
}
