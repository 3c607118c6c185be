/*
 * Returns one sign-application record in data: an a_id plus its status code, kept as a string.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class ShowAppLySignResponse extends ResponseResult {
	public Data data;

	public class Data implements Serializable {
		public String a_id;
		public String status; //2 已审核 1 审核中 3 驳回
	}
}
