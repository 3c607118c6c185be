/*
 * A response wrapper that carries a room's black-list entries in data, alongside the common result
 * fields of ResponseResult.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * One page of a room's black list.
 */
public class BlackListResponse extends ResponseResult {
	private List<BlackList> data;

	public List<BlackList> getData() {
		return data;
	}

	public void setData(List<BlackList> data) {
		this.data = data;
	}
}
