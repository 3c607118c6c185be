/*
 * One selectable entry with name and id; isSelect starts false, and number and position start at
 * 0.
 */
package com.landelia.doulan.pojo.room;

import java.io.Serializable;

public class YXItem implements Serializable {

	public String ischoose;
	public String name;
	public int id;
    public Boolean isSelect=false;

    public int number = 0;
    public int position=0;
}
