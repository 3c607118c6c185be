/*
 * One selectable entry with a name and a type string, compared against TYPE_CONTACTS or
 * TYPE_TUIJIAN.
 */
package com.landelia.doulan.pojo.contacts;

import java.io.Serializable;

public class ContactsTopItem implements Serializable{
	
	public static final String TYPE_CONTACTS  ="contacts";
	public static final String TYPE_TUIJIAN   ="tuijian";
	
	// defaulton 1:默认选中
	// type contacts / tuijian
	
	public String name;
	public String defaulton;
	public boolean selected;
	public String type;
	
	/**
	 * Only "1" counts; selected is a separate flag not derived from defaulton.
	 */
	public boolean isDefaultOn() {
		return "1".equals(defaulton);
	}

}
