/*
 * Reply with status fields and a list of City regions.
 */
package com.landelia.doulan.pojo.city;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class CityListResponse extends ResponseResult{
	
	public ArrayList<City> data;
}
