/*
 * One tab of the gift record page: name, type, optional url, default flag and selection state.
 */
package com.landelia.doulan.pojo.record;

import java.io.Serializable;

public class RecordTopItem implements Serializable {

	public static final String TYPE_SEND = "hot";//发送礼物的 TYPE
	public static final String TYPE_RECEIVE = "near";//收到礼物的 TYPE
	public static final String TYPE_CHARGE = "attention";//充值 TYPE
	public static final String TYPE_WEB = "webview";
	
	public String name;
	public String type;
	public String url;
	public String defaulton;
	public boolean selected;
	/**
	 * Only "1" turns the tab on by default; null or other text gives false.
	 */
	public boolean isDefaultOn(){
		if("1".equals(defaulton)){
			return true;
		}
		return false;
	}
}
