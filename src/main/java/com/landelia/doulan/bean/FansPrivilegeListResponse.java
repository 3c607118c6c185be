/*
 * Adds a list of FansPrivilege entries to ResponseResult as its data payload, null until setData
 * is called.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class FansPrivilegeListResponse extends ResponseResult {
	private List<FansPrivilege> data;

	public List<FansPrivilege> getData() {
		return data;
	}

	public void setData(List<FansPrivilege> data) {
		this.data = data;
	}	
}
