/*
 * Adds a list of live tag entries, each with an id and a type_name, to ResponseResult as data.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class LiveChannelTypeResponse extends ResponseResult {

	public ArrayList<Data> data;

	public class Data {

		public String id;

		public String type_name;

	}

}

/*
type_name : 直播标签名称
id : 直播标签id
*/
