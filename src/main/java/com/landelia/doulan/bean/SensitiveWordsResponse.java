/*
 * Carries a list of SensitiveWords entries after the ResponseResult fields; data is null until
 * set.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class SensitiveWordsResponse extends ResponseResult {
	private List<SensitiveWords> data;

	public List<SensitiveWords> getData() {
		return data;
	}

	public void setData(List<SensitiveWords> data) {
		this.data = data;
	}
}
