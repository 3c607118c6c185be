/*
 * Returns in data two application counts plus a real name and ID card number, all strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

/**
 * @Description: 签约主播审核总数量--接口实体类
 */
public class VerifyCheckCountResponse extends ResponseResult {

	public Data data;

	public class Data implements Serializable{
		public String applysign_total;
		public String applysign_count;
		public String truename;
		public String idcard;
	}

}
