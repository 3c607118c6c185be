/*
 * Response result with a list of daily task rows, each holding Strings. Data is a static nested
 * class, so a row can exist without a response.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveEveryDayTaskResponse extends ResponseResult {
	public ArrayList<Data> data;

	public static class Data implements Serializable {
		public String task_id;
		public String task_name;
		public String add_time;
		public String max_num;
		public String type;
		public String status;
	}
}
