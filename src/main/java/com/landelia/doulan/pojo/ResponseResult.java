/*
 * Base class for the server replies in these packages. It holds an application-level code and
 * message plus an API-level pair. Its getters fall back from one pair to the other, so callers get
 * text instead of null.
 */
package com.landelia.doulan.pojo;

import android.text.TextUtils;

import java.io.Serializable;

public class ResponseResult implements Serializable {
	/**
	 * 应用级操作码
	 */
	private String code;
	/**
	 * 应用级错误描述
	 */
	private String msg;
	/**
	 * 操作类型
	 */
	private String action;
	/**
	 * API级别错误码
	 */
	private String api_code;
	private String api_msg;
	
	public String getAction() {
		return action;
	}

	/**
	 * Returns api_code whenever it is non-null, even if it is empty. Otherwise it returns code,
	 * which is first set to "" if null. Example: api_code null and code "0" gives "0".
	 */
	public String getApi_code() {
		if (null == api_code) {
			if (null == code) {
				code = "";
			}
			return null == code ? "" : code;
		}
		if (null == api_code) {
			api_code = "";
		}
		return api_code;
	}

	/**
	 * An empty api_msg takes msg, then defaultStr, and the result is stored back into api_msg. A
	 * later call with another default therefore returns the first fallback. A null result comes
	 * out as the text "null".
	 */
	public String getApi_msg(String defaultStr) {
		if (TextUtils.isEmpty(api_msg)) {
			api_msg = msg;
		}
		if (TextUtils.isEmpty(api_msg)) {
			api_msg = defaultStr;
		}
		return "" + api_msg;
	}
	
	public String getApi_msg() {
		return this.getApi_msg("");
	}

	/**
	 * Mirrors getApi_code: code wins when non-null, otherwise api_code is returned, set to "" if
	 * null.
	 */
	public String getCode() {
		if (null == code) {
			if (null == api_code) {
				api_code = "";
			}
			return null == api_code ? "" : api_code;
		}
		if (null == code) {
			code = "";
		}
		return code;
	}

	public String getMsg(String defaultStr) {
		if (TextUtils.isEmpty(msg)) {
			msg = api_msg;
		}
		if (TextUtils.isEmpty(msg)) {
			msg = defaultStr;
		}
		return "" + msg;
	}
	
	public String getMsg() {
		return this.getMsg("");
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setApi_code(String api_code) {
		this.api_code = api_code;
	}

	public void setApi_msg(String api_msg) {
		this.api_msg = api_msg;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}

}
