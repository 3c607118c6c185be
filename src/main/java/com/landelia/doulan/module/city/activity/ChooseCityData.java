/*
 * Serializable picker result; the back button posts it with isChoosed false.
 */
package com.landelia.doulan.module.city.activity;

import java.io.Serializable;

/**
 * 城市选择结果
 */
public class ChooseCityData implements Serializable {


	public boolean isChoosed;
	public String cityId;
	public String cityName;
	public String cityCode;
}
