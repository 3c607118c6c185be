/*
 * Extends the shared response type with a data payload that holds two lists from the server: car
 * items and number items.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class MyBagResponse extends ResponseResult {

	public Data data;

	public class Data implements Serializable{
		public ArrayList<MyBagCarItem> car_list;
		public ArrayList<MyBagNumberItem> num_list;
	}

}
