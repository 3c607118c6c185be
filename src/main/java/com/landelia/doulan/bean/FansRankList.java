/*
 * Groups a list of FansRank rows with a num value kept as a string.
 */
package com.landelia.doulan.bean;

import java.util.List;

public class FansRankList {
	private List<FansRank> list;
	private String num;
	public List<FansRank> getList() {
		return list;
	}
	public String getNum() {
		return num;
	}
	public void setList(List<FansRank> list) {
		this.list = list;
	}
	public void setNum(String num) {
		this.num = num;
	}
	
}
