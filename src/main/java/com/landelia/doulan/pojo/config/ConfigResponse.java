/*
 * Server reply wrapping status fields and the ConfigData that ConfigCache stores.
 */
package com.landelia.doulan.pojo.config;

import com.landelia.doulan.pojo.ResponseResult;

public class ConfigResponse extends ResponseResult {

	public ConfigData data;

}
