/*
 * Response result whose data wraps one list of LiveItem rows in an inner LiveTopItem class.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveTopResponse extends ResponseResult {
	public LiveTopItem data;

	public class LiveTopItem implements Serializable {
		public ArrayList<LiveItem> list;
	}
}
