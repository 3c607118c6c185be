/*
 * Returns a status code and a family number in data, both as strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * @Description: 签约主播审核状态查询--接口实体类
 */
public class VerifyCheckStateResponse extends ResponseResult {

	public Data data;

	public class Data {
		public String status;
		public String family_no;
	}

}
