/*
 * Serializable clan record with every field kept as a string; the boolean helpers compare clantype
 * or inclan with fixed codes.
 */
package com.landelia.doulan.pojo.clan;

import java.io.Serializable;

public class JiaZuInfo implements Serializable {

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
	public String inclan;// 当前用户是否已经加入氏族
	public String nickname;

	/**
	 * Calling equals on the literal makes a null clantype give false, not an exception; the three
	 * type checks use distinct codes, so at most one is true.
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

	public boolean isInClan() {
		// Only the exact string "1" counts as joined; null, "0" or any other value gives false.
		if ("1".equals(inclan)) {
			return true;
		} else {
			return false;
		}
	}

}
