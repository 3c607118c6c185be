/*
 * Adds a list of GrabRecord entries to ResponseResult as data, null until setData is called.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class GrabRecordResponse extends ResponseResult {
	private List<GrabRecord> data;

	public List<GrabRecord> getData() {
		return data;
	}

	public void setData(List<GrabRecord> data) {
		this.data = data;
	}
	
}
