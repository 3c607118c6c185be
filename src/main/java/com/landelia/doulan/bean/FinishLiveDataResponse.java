/*
 * Adds a single FinishLiveData summary to ResponseResult as its data payload, null until set.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class FinishLiveDataResponse extends ResponseResult {
	private FinishLiveData data;

	public FinishLiveData getData() {
		return data;
	}

	public void setData(FinishLiveData data) {
		this.data = data;
	}
}
