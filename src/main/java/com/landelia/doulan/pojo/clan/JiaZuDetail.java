/*
 * Serializable clan detail: the clan's info, one ZuZhangInfo in clanzz and a list of ZuZhangInfo
 * in clanfzz.
 */
package com.landelia.doulan.pojo.clan;

import java.io.Serializable;
import java.util.ArrayList;

public class JiaZuDetail implements Serializable {

	public JiaZuInfo claninfo;
	public ZuZhangInfo clanzz;
	public ArrayList<ZuZhangInfo> clanfzz;

}
