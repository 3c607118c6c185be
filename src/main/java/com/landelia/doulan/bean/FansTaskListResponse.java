/*
 * Adds a list of FansTask definitions to ResponseResult as data; getData returns null until the
 * list is set.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class FansTaskListResponse extends ResponseResult {
	private List<FansTask> data;

	public List<FansTask> getData() {
		return data;
	}

	public void setData(List<FansTask> data) {
		this.data = data;
	}
	
}
