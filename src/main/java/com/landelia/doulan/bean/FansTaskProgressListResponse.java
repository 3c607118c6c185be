/*
 * Adds a list of FansTaskProgress entries to ResponseResult as its data payload, null until set.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class FansTaskProgressListResponse extends ResponseResult {
	private List<FansTaskProgress> data;

	public List<FansTaskProgress> getData() {
		return data;
	}

	public void setData(List<FansTaskProgress> data) {
		this.data = data;
	}
	
}
