/*
 * Serializable holder for a list of PKUserItem entries; the list is null until something assigns
 * it.
 */
package com.landelia.doulan.module.room.dialog.pk.all;

import com.landelia.doulan.pojo.room.pk.PKUserItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PkAllListData implements Serializable {
	
	public ArrayList<PKUserItem> list;

}
