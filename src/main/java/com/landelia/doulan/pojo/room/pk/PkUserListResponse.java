/*
 * Guardian list response whose data holds the PKUserItem entries.
 */
package com.landelia.doulan.pojo.room.pk;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/*
 * 守护
 */
public class PkUserListResponse extends ResponseResult {
	public ArrayList<PKUserItem> data;
}
