/*
 * Reply that lists a room's admins as Admin entries in data.
 */
package com.landelia.doulan.pojo.room;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class AdminListResponse extends ResponseResult {

	public ArrayList<Admin> data; //房间内的管理员列表
	
}
