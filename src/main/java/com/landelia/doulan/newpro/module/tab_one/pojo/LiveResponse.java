/*
 * Response result whose data wraps one list of LiveItem rows, null until filled.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveResponse extends ResponseResult {
	public Data data;

	public class Data implements Serializable {
		public ArrayList<LiveItem> list;
	}
}
