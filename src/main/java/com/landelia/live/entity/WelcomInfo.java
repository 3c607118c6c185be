/*
 * Groups the data of one welcome event: a Car, a UserInfo, a TopInfo, an empty BotWords, image
 * fields, plus rank and true-love data. The only logic sits in UserInfo, whose getters fill in
 * defaults and build a sort key. getViplevel and getTotalcost write "0" back into empty fields,
 * and getSortvalue builds a composite key from those fields once and caches it. getSortvalue reads
 * the raw fields, not the getters, so calling it before the other two changes what ends up in the
 * key.
 */
package com.landelia.live.entity;

import android.text.TextUtils;

import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;

import java.io.Serializable;
import java.util.ArrayList;

public class WelcomInfo implements Serializable {

	/**
	 * Declares no fields or methods, so an instance carries no data of its own.
	 */
	public static class BotWords implements Serializable {}

	/**
	 * Gift fields for the car shown on entry, with the same hide check as SGGInfo.
	 */
	public static class Car implements Serializable {
		private String giftid;
		private String giftimage;
		private String giftname;
		private String state;
		private String xinren;

		public String getGiftid() {
			return giftid;
		}

		public String getGiftimage() {
			return giftimage;
		}

		public String getGiftname() {
			return giftname;
		}

		public String getState() {
			return state;
		}

		public String getXinren() {
			return xinren;
		}

		public boolean isHideUser() {
			// Only the exact text "hide" returns true; a null state returns false because equals
			// is called on the constant.
			if (HIDE_USERID.equals(state)) {
				return true;
			}
			return false;
		}

		public void setGiftid(String giftid) {
			this.giftid = giftid;
		}

		public void setGiftimage(String giftimage) {
			this.giftimage = giftimage;
		}

		public void setGiftname(String giftname) {
			this.giftname = giftname;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setXinren(String xinren) {
			this.xinren = xinren;
		}

		private static final String HIDE_USERID = "hide";

	}

	/**
	 * Mixes public fields with private fields behind getters and setters; three getters (viplevel,
	 * totalcost, sortvalue) write into their fields when called.
	 */
	public static class UserInfo implements Serializable {
		public String admin;
		public String isAdmine;
		public String fansGroupLevel;
		public String guard;
		public String guizhu;
		public String is_fav;
		public String shower_level;
		public String top3;
		public String user_level;

		public String getAccountfrom() {
			return accountfrom;
		}

		public String getAnum() {
			return anum;
		}

		public String getBalance() {
			return balance;
		}

		public String getBalance2() {
			return balance2;
		}

		public String getBlocklevel() {
			return blocklevel;
		}

		public String getClanid() {
			return clanid;
		}

		public String getClantype() {
			return clantype;
		}

		public String getFontcolor() {
			return fontcolor;
		}

		public String getFontfamily() {
			return fontfamily;
		}

		public String getFontsize() {
			return fontsize;
		}

		public String getFontstyle() {
			return fontstyle;
		}

		public String getFontweight() {
			return fontweight;
		}

		public int getIsguard() {
			return isguard;
		}

		public String getIslianghao() {
			return islianghao;
		}

		public String getMedalname() {
			return medalname;
		}

		public String getMedalvalid() {
			return medalvalid;
		}

		public String getNickname() {
			return nickname;
		}

		public int getOrderbyjs() {
			return orderbyjs;
		}

		public String getRichlevel() {
			return richlevel;
		}

		public String getSortvalue() {
			// TextUtils.isEmpty is true for null or "", so the key is built on first use and then
			// cached; no setter exists for sortvalue, so later changes to the source fields never
			// reach the cached key.
			if (TextUtils.isEmpty(sortvalue)) {
				// Example: viplevel "3", richlevel "12", totalcost "500", usernumber "100000" give
				// "3,|12,|500,|2147383647", since 2147483647 - 100000 = 2147383647; a smaller
				// usernumber yields a larger last part. The raw fields are joined directly, so a
				// null viplevel or totalcost appears as the text null unless getViplevel or
				// getTotalcost ran first, and Long.valueOf throws NumberFormatException on a null
				// or non-numeric usernumber.
				sortvalue = viplevel + SPLITE + richlevel + SPLITE + totalcost
						+ SPLITE + (2147483647L - Long.valueOf(usernumber));
			}
			return sortvalue;
		}

		public String getTietiao() {
			return tietiao;
		}

		public String getTotalcost() {
			// A null or empty total is replaced by "0" and stored, so after the first call the
			// field stays non-empty until setTotalcost changes it again.
			if (TextUtils.isEmpty(totalcost)) {
				totalcost = 0 + "";
			}
			return totalcost;
		}

		public String getTotalpoint() {
			return totalpoint;
		}

		public String getType() {
			return type;
		}

		public String getUpdate_avatar_time() {
			return update_avatar_time;
		}

		public String getUsercate() {
			return usercate;
		}

		public String getUserid() {
			return userid;
		}

		public String getUsernumber() {
			return usernumber;
		}

		public String getUsertype() {
			return usertype;
		}

		public String getViplevel() {
			// Same write-back default as getTotalcost: an empty viplevel becomes "0" and is kept.
			if (TextUtils.isEmpty(viplevel)) {
				viplevel = 0 + "";
			}
			return viplevel;
		}

		public String getXinren() {
			return xinren;
		}

		public void setAccountfrom(String accountfrom) {
			this.accountfrom = accountfrom;
		}

		public void setAnum(String anum) {
			this.anum = anum;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public void setBalance2(String balance2) {
			this.balance2 = balance2;
		}

		public void setBlocklevel(String blocklevel) {
			this.blocklevel = blocklevel;
		}

		public void setClanid(String clanid) {
			this.clanid = clanid;
		}

		public void setClantype(String clantype) {
			this.clantype = clantype;
		}

		public void setFontcolor(String fontcolor) {
			this.fontcolor = fontcolor;
		}

		public void setFontfamily(String fontfamily) {
			this.fontfamily = fontfamily;
		}

		public void setFontsize(String fontsize) {
			this.fontsize = fontsize;
		}

		public void setFontstyle(String fontstyle) {
			this.fontstyle = fontstyle;
		}

		public void setFontweight(String fontweight) {
			this.fontweight = fontweight;
		}

		public void setIsguard(int isguard) {
			this.isguard = isguard;
		}

		public void setIslianghao(String islianghao) {
			this.islianghao = islianghao;
		}

		public void setMedalname(String medalname) {
			this.medalname = medalname;
		}

		public void setMedalvalid(String medalvalid) {
			this.medalvalid = medalvalid;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setOrderbyjs(int orderbyjs) {
			this.orderbyjs = orderbyjs;
		}

		public void setRichlevel(String richlevel) {
			this.richlevel = richlevel;
		}

		public void setTietiao(String tietiao) {
			this.tietiao = tietiao;
		}

		public void setTotalcost(String totalcost) {
			this.totalcost = totalcost;
		}

		public void setTotalpoint(String totalpoint) {
			this.totalpoint = totalpoint;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUpdate_avatar_time(String update_avatar_time) {
			this.update_avatar_time = update_avatar_time;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public void setUsernumber(String usernumber) {
			this.usernumber = usernumber;
		}

		public void setUsertype(String usertype) {
			this.usertype = usertype;
		}

		public void setViplevel(String viplevel) {
			this.viplevel = viplevel;
		}

		public void setXinren(String xinren) {
			this.xinren = xinren;
		}

		private String accountfrom;
		private String anum;
		private String balance;
		private String balance2;
		private String blocklevel;
		private String clanid;
		private String clantype;
		/**
		 * 用户字体色码
		 */
		private String fontcolor;
		/**
		 * 字体名称
		 */
		private String fontfamily;
		/**
		 * 字体大小
		 */
		private String fontsize;
		/**
		 * 字体样式
		 */
		private String fontstyle;
		/**
		 * 字体粗体
		 */
		private String fontweight;
		/**
		 * 是否为守护
		 */
		private int isguard;
		/**
		 * 是否靓号
		 */
		private String islianghao;
		/**
		 * 徽章名称
		 */
		private String medalname;
		/**
		 * 徽章有效
		 */
		private String medalvalid;
		/**
		 * 用户昵称
		 */
		private String nickname;
		/**
		 * Plain int with default 0; only its getter and setter touch it here.
		 */
		private int orderbyjs;
		/**
		 * 用户财富等级
		 */
		private String richlevel;
		/**
		 * 排序值
		 */
		private String sortvalue;
		/**
		 * 用户贴条
		 */
		private String tietiao;
		/**
		 * 用户消费
		 */
		private String totalcost;
		/**
		 * 用户收入
		 */
		private String totalpoint;
		/**
		 * 用户类型
		 */
		private String type;
		/**
		 * 用户头像更改时间戳
		 */
		private String update_avatar_time;
		/**
		 * 用户身份
		 */
		private String usercate;
		/**
		 * 用户ID
		 */
		private String userid;
		/**
		 * 用户靓号
		 */
		private String usernumber;
		/**
		 * 用户身份
		 */
		private String usertype;
		/**
		 * 用户vip等级
		 */
		private String viplevel;
		/**
		 * 用户新人
		 */
		private String xinren;

		/**
		 * Two-character separator placed between the four parts of the sort key built in
		 * getSortvalue.
		 */
		private static final String SPLITE = ",|";
	}

	public BotWords getBotwords() {
		return botwords;
	}

	public Car getCar() {
		return car;
	}

	public String getImg() {
		return img;
	}

	public String getImgh() {
		return imgh;
	}

	public TopInfo getTopinfo() {
		return topinfo;
	}

	public UserInfo getUserinfo() {
		return userinfo;
	}

	public void setBotwords(BotWords botwords) {
		this.botwords = botwords;
	}

	public void setCar(Car car) {
		this.car = car;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImgh(String imgh) {
		this.imgh = imgh;
	}

	public void setTopinfo(TopInfo topinfo) {
		this.topinfo = topinfo;
	}

	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}

	private BotWords botwords;
	private Car car;
	private TopInfo topinfo;
	/**
	 * 用户信息
	 */
	private UserInfo userinfo;
	/**
	 * 来源
	 */
	public String source;
	private String img;
	private String imgh;
	/**
	 * Separate from UserInfo.is_fav; nothing in this class keeps the two in sync.
	 */
	public String is_fav;
	/**
	 * 粉丝团名称
	 */
	public String fansGroupName;
	/**
	 * List of rank entries of type LiveSoketRankResponse.Data; it is null until assigned, since no
	 * initializer is given.
	 */
	public ArrayList<LiveSoketRankResponse.Data> showers;
	public LiveTrueLove true_love;
}
