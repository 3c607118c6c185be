/*
 * Wraps a ResponseResult around a list of SendRedPackage records; data stays null until setData is
 * called.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class SendRedPackageResponse extends ResponseResult {
	private List<SendRedPackage> data;

	public List<SendRedPackage> getData() {
		return data;
	}

	public void setData(List<SendRedPackage> data) {
		this.data = data;
	}
	
	

}
