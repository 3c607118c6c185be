/*
 * Response whose data field holds a list of User records.
 */
package com.landelia.doulan.pojo.user;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class UserListResponse extends ResponseResult {
	public ArrayList<User> data;
}
