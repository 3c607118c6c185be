/*
 * Serializable clan list entry with the same string fields as JiaZuInfo except inclan, plus an
 * avatar.
 */
package com.landelia.doulan.pojo.clan;

import java.io.Serializable;

public class JiaZuItem implements Serializable {

	public String clanid;
	public String leaderid;
	public String secondleaders;
	public String clantype;
	public String clanname;
	public String medalname;
	public String allowjoin;
	public String medalleft;// 勋章剩余数
	public String medalsent;
	public String allowquit;
	public String img;
	public String actor_num;
	public String addtime;
	public String member_num;
	public String announce;

	public String nickname;
	public String avatar;

	/**
	 * Calling equals on the literal makes a null clantype give false; "qt", "by" and "hj" are
	 * distinct, so at most one helper returns true.
	 */
	public boolean isQingTong() {
		if ("qt".equals(clantype)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isBaiYin() {
		if ("by".equals(clantype)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isHuangJin() {
		if ("hj".equals(clantype)) {
			return true;
		} else {
			return false;
		}
	}

}
