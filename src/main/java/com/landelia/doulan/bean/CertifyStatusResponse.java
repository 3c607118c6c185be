/*
 * A response holding the user's certification status as a string in data.status; data stays null
 * until it is filled.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * The state of the user's anchor certification.
 */
public class CertifyStatusResponse extends ResponseResult {

	public Data data;

	public static class Data {
		public String status;
	}
}
