/*
 * Event posted on EventBus to report an error or a logout. Each method sets status, error also
 * sets msg, and both then post this same instance.
 */
package com.landelia.doulan.module.user;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class UserOutData implements Serializable {
	public static final int STATUS_ERROR = 0;
	public static final int STATUS_LOGINOUT = 1;

	public int status;

	public String msg;

	/**
	 * Posts immediately, so a caller only needs to construct the object and call this.
	 */
	public void error(String msg) {
		status = STATUS_ERROR;
		this.msg = msg;
		EventBus.getDefault().post(this);
	}

	public void loginOut() {
		status = STATUS_LOGINOUT;
		EventBus.getDefault().post(this);
	}
}
