/*
 * The response listing, as integers, the speech levels a room may pick from.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * The speech levels a room may be set to; 0 means no limit.
 */
public class SpeekLevelListResponse extends ResponseResult {
	private List<Integer> data;

	public List<Integer> getData() {
		return data;
	}

	public void setData(List<Integer> data) {
		this.data = data;
	}
}
