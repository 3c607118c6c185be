/*
 * Returns in data a list of integer amounts and a profit ratio kept as a string.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * @Description: 获取兑换钻石数--接口实体类
 */
public class TransformDiamondsResponse extends ResponseResult {
	public Data data;

	public class Data {
		public List<Integer> list;
		public String profit_ratio;
	}
}
