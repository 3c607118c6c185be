/*
 * Carries one login outcome as an event: status holds one of the codes below, which
 * LoginActivity's onLoginStatus switches on, with msg shown for API errors and token, nike_name
 * and avatar passed to the profile editor on EDIT.
 */
package com.landelia.doulan.module.login.login;

import java.io.Serializable;

public class LoginData implements Serializable {

	/** 开始 **/
	public static final int START = 0x0;

	/** 网络异常 **/
	public static final int NETERROR = 0x1;

	/** 服务器返回json有误 **/
	public static final int JSONERROR = 0x2;

	/** API返回错误 **/
	public static final int APIERROR = 0x3;

	/** 登录成功 **/
	public static final int SUCCESS = 0x4;

	/** 账号有误 **/
	public static final int ACCOUNTERROR = 0x5;

	/** 密码有误 **/
	public static final int PWDERROR = 0x6;

	public static final int WECHAT_MOBILE_LOGIN = 0x7;

	public static final int SHOW_LIST = 0x8;

	public static final int EDIT = 0x9;

	/** 登录返回状态 **/
	public int status;

	/** 登录返回说明 **/
	public String msg;

	/* 获取Token **/
	public String token;

	public String nike_name;

	public String avatar;
}
