/*
 * Serializable holder for one number entry in the bag reply, with every field kept as a raw
 * string.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.pojo;

import java.io.Serializable;

public class MyBagNumberItem implements Serializable {

	public String userid;
	public String number;
	public String is_use;
	public String current;
	public String vaild;
	public String vailddate;
}
