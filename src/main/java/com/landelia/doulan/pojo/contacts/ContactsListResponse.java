/*
 * Server reply pairing the ResponseResult status fields with a ContactsItem list.
 */
package com.landelia.doulan.pojo.contacts;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ContactsListResponse extends ResponseResult{

	public ArrayList<ContactsItem> data;
	
}
