/*
 * Pairs the ConfigDataList settings with a token string; ConfigCache saves this as JSON.
 */
package com.landelia.doulan.pojo.config;

import java.io.Serializable;

public class ConfigData implements Serializable {

	public ConfigDataList list;
	public String token;

}
