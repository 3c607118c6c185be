/*
 * Server response whose data is a list of JiaZuItem entries.
 */
package com.landelia.doulan.pojo.clan;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class JiaZuListResponse extends ResponseResult {

	public ArrayList<JiaZuItem> data;

}
