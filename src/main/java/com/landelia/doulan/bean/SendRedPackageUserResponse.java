/*
 * Pairs a ResponseResult with a single SendRedRedPackageUser held in data, exposed by a getter and
 * a setter.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class SendRedPackageUserResponse extends ResponseResult {
	private SendRedRedPackageUser data;

	public SendRedRedPackageUser getData() {
		return data;
	}

	public void setData(SendRedRedPackageUser data) {
		this.data = data;
	}
	
	
}
