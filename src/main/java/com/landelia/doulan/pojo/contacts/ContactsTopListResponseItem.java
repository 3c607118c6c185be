/*
 * Same shape as ContactsTopListResponse: status fields plus a ContactsTopItem data list.
 */
package com.landelia.doulan.pojo.contacts;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ContactsTopListResponseItem extends ResponseResult{

	public ArrayList<ContactsTopItem> data ;
}
