/*
 * Reply with ResponseResult status fields and a list of ContactsTopItem.
 */
package com.landelia.doulan.pojo.contacts;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ContactsTopListResponse extends ResponseResult{

	public ArrayList<ContactsTopItem> data;
	
}
