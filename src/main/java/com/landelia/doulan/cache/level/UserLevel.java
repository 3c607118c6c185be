/*
 * Holds one level's fields as parsed from JSON. getRealInfo sets realimg to img and ignores both
 * of its arguments.
 */
package com.landelia.doulan.cache.level;

import java.io.Serializable;

/**
 * 用户等级信息
 */
public class UserLevel implements Serializable
{
	
	public String id;
	public String name;
	public String min;
	public String max;
	public String img;
	public String level;
	
	public String type;
	public String realimg;//真正的img

	public void getRealInfo(String imgTail,String levelre)
	{
		// 直接使用原图地址
		realimg = img;
	}

}
