package com.lornetec.live800lib.ui.view;

/**
 * 用户信息活动标识类
 */
public class UserPanelModle {

	/** 用户信息活动在会话活动中 */
	public static final int LIV_CHAT_ACTIVITY = 1;
}
