/*
 * Adds a FansRankList payload, the rows plus num, to ResponseResult.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class FansRankListResponse extends ResponseResult {
	private FansRankList data;

	public FansRankList getData() {
		return data;
	}

	public void setData(FansRankList data) {
		this.data = data;
	}
	
}
