/*
 * Extends ResponseResult with WeChat payment fields plus an originalId and path, and reports when
 * both of those are set.
 */
package com.landelia.doulan.pojo.pay;

import com.landelia.doulan.pojo.ResponseResult;

import lib.util.HttpClient;

public class WxPayResponse extends ResponseResult {

	public String appid;
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public String timestamp;
	public String packageValue;
	public String sign;
	public String originalId;//原始ID
	public String path;//拉起路径
	
	/**
	 * True only when originalId and path are both non-empty; either one empty gives false.
	 */
	public boolean isProgramPay(){
		if(HttpClient.isEmpty(originalId)){
			return false;			
		}
		if(HttpClient.isEmpty(path)){
			return false;
		}
		return true;
	}
}
