/*
 * Server response whose data payload is a single plain string.
 */
package com.landelia.doulan.pojo;

public class StringResponse extends ResponseResult {
	public String data;

}
