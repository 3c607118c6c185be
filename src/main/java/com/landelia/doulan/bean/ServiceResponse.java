/*
 * Holds three string fields in data, named for service pages, read directly with no accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class ServiceResponse extends ResponseResult {
	public Data data;

	public class Data {
		public String wx_shower_apply_service_url;
		public String wx_cancel_apply_service_url;
		public String wx_help_feedbackc_service_url;
	}
}
