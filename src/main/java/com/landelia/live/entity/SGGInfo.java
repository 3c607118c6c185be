/*
 * Describes one gift event as a flat set of mostly string fields for the sender (the from fields),
 * the receiver (the to fields), the gift itself and reward values, filled through setters or
 * public fields. No constructor is declared, so every field starts as null, 0 or false until it is
 * set. The logic lies in a few predicates: isLuxGift classifies the animation string and falls
 * back to isPathGift, and isTreasureBoxLuxGiftFromSelf chains isTreasureBox, isLuxGift and a
 * comparison of fromid with the user id held by UserCache.
 */
package com.landelia.live.entity;

import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.ListUtil;
import lib.util.StringUtil;

public class SGGInfo implements Serializable {
	private String activityId;
	private String attach;
	private String dpoint;
	private float flashscale;
	public String frombalance;
	private String frombalance2;
	private String fromid;
	private String fromlevel;
	private String fromname;
	private String fromyue;
	private String giftcount;
	private String giftflash;
	private String giftid;
	private String giftimg;
	private String giftname;
	private String img;
	private String imgh;
	public String isAdmin;
	private boolean isflash;
	private String reward_money;
	public String level;
	/**
	 * Nested list of float values; isPathGift looks only at whether this list and its first inner
	 * list hold entries, never at the numbers themselves.
	 */
	public ArrayList<ArrayList<Float>> imgspath;
	public String user_level;
	public String shower_level;
	public String previou_level;
	public String current_level;
	public String next_level;
	
	public ArrayList<String>  roadpoints;
	
	public String guard; //是否守护
	
	public String is_fav;
	
	public String multi;
	
	private long time;
	
	private String reward_multiple;
	private String state;

	public String getActivityId() {
		return activityId;
	}

	public String getAttach() {
		return attach;
	}

	public String getDpoint() {
		return dpoint;
	}

	public float getFlashscale() {
		return flashscale;
	}

	public String getFrombalance2() {
		return frombalance2;
	}

	public String getFromid() {
		return fromid;
	}

	public String getFromlevel() {
		return fromlevel;
	}

	public String getFromname() {
		return fromname;
	}

	public String getFromyue() {
		return fromyue;
	}

	public String getGiftcount() {
		return giftcount;
	}

	public String getGiftflash() {
		return giftflash;
	}

	public String getGiftid() {
		return giftid;
	}

	public String getGiftimg() {
		return giftimg;
	}

	public String getGiftname() {
		return giftname;
	}

	public String getImg() {
		return img;
	}

	public String getImgh() {
		return imgh;
	}

	public String getReward_money() {
		return reward_money;
	}

	public String getReward_multiple() {
		return reward_multiple;
	}

	public String getState() {
		return state;
	}

	public long getTime() {
		return time;
	}

	public String getToid() {
		return toid;
	}

	public String getToname() {
		return toname;
	}

	public String getTopoint() {
		return topoint;
	}

	public String getToyue() {
		return toyue;
	}

	public String getToyueadd() {
		return toyueadd;
	}

	public String getUpdate_avatar_time() {
		return update_avatar_time;
	}

	public boolean isHideUser() {
		// Calling equals on the constant means a null state returns false instead of throwing;
		// only the exact text "hide" counts.
		if (HIDE_USERID.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否为豪华礼物
	 */
	public boolean isLuxGift() {
		// A null or empty giftflash returns false at once, so a path gift with no giftflash is not
		// treated as luxury even when imgspath has points.
		if (!StringUtil.isEmpty(getGiftflash())) {
			// These are substring tests, not suffix tests: "a.svga" matches, and so would any
			// value holding "gif" anywhere, for example inside a longer word.
			if (getGiftflash().contains("swf")) {
				return true;
			}
			if (getGiftflash().contains("svga")) {

				return true;
			}
			if (getGiftflash().contains("gif")) {

				return true;
			}
			if (isPathGift()) {
				return true;
			}
		}
		return false;
	}

	public boolean isPathGift() {
		// get(0) is reached only after the outer list passes ListUtil.isEmpty, and only the first
		// inner list is checked; later inner lists are ignored.
		if (ListUtil.isEmpty(imgspath)) {
			return false;
		}
		if (ListUtil.isEmpty(imgspath.get(0))) {
			return false;
		}
		return true;
	}

	public boolean isShaiZiGift() {
		// String comparison against "830"; a null giftid gives false because equals is called on
		// the literal.
		if ("830".equals(giftid)) {
			return true;
		}
		return false;
	}

	public boolean isTreasureBox() {
		// True only for activityId "1" or "2"; any other value, including null, gives false.
		return "1".equals(activityId) || "2".equals(activityId);
	}

	/**
	 * 是否为自己贡献的宝箱豪华礼物
	 */
	public boolean isTreasureBoxLuxGiftFromSelf() {
		// The && chain stops early, so fromid and the UserCache lookup are only touched for
		// treasure box luxury gifts; at that point fromid must be non-null, since equals is called
		// on it, and the cache must hold a user_info.
		return isTreasureBox() && isLuxGift() &&
				fromid.equals(UserCache.getInstance().getCache().user_info.userid);
	}

	public boolean isValiedGift() {
		// Gift ids "8001" and "570" are rejected; every other id, null included, returns true.
		if ("8001".equals(giftid)) {
			return false;
		}
		if ("570".equals(giftid)) {
			return false;
		}
		return true;
	}

	public boolean isflash() {
		return isflash;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public void setDpoint(String dpoint) {
		this.dpoint = dpoint;
	}

	public void setFlashscale(float flashscale) {
		this.flashscale = flashscale;
	}

	public void setFrombalance2(String frombalance2) {
		this.frombalance2 = frombalance2;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public void setFromlevel(String fromlevel) {
		this.fromlevel = fromlevel;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public void setFromyue(String fromyue) {
		this.fromyue = fromyue;
	}

	public void setGiftcount(String giftcount) {
		this.giftcount = giftcount;
	}

	public void setGiftflash(String giftflash) {
		this.giftflash = giftflash;
	}

	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}

	public void setGiftimg(String giftimg) {
		this.giftimg = giftimg;
	}

	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImgh(String imgh) {
		this.imgh = imgh;
	}

	public void setIsflash(boolean isflash) {
		this.isflash = isflash;
	}

	public void setReward_money(String reward_money) {
		this.reward_money = reward_money;
	}

	public void setReward_multiple(String reward_multiple) {
		this.reward_multiple = reward_multiple;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}

	public void setTopoint(String topoint) {
		this.topoint = topoint;
	}

	public void setToyue(String toyue) {
		this.toyue = toyue;
	}

	public void setToyueadd(String toyueadd) {
		this.toyueadd = toyueadd;
	}

	public void setUpdate_avatar_time(String update_avatar_time) {
		this.update_avatar_time = update_avatar_time;
	}

	/**
	 * The receiver fields are declared down here but read and written only through the getters and
	 * setters above.
	 */
	private String toid;
	private String toname;
	private String topoint;
	private String toyue;
	private String toyueadd;
	private String update_avatar_time;

	/**
	 * Compared against state by isHideUser; WelcomInfo.Car keeps its own copy of the same text.
	 */
	private static final String HIDE_USERID = "hide";
	
	/**
	 * 发送者头像
	 */
	public String fromAvatar;
	
	
	/**
	 * 接收者 头像
	 */
	public String toAvatar;
	
	/**
	 * 粉丝团名称
	 */
	public String fansGroupName;
	
	/**
	 * 粉丝团等级
	 */
	public String fansGroupLevel;
}
