/*
 * Describes one entry of the personal function list as read from a reply: its icon, name, tag,
 * url, spacing and update time. getLinespace turns the linespace text into a pixel offset from the
 * app's dimension resources, and needShowRed compares update_time with the time PersonalFunCache
 * keeps for this item. Both methods reach resources or the cache through App.getInstance(), so the
 * application must already be set up when they run.
 */
package com.landelia.doulan.pojo.personalfunction;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.function.PersonalFunCache;

import java.io.Serializable;

import lib.util.HttpClient;

public class FunctionItem implements Serializable {

	/**
	 * Fixed tag strings; no code in this class compares tag with them.
	 */
	public static final String TAG_MGIRL = "mgirl";
	public static final String TAG_WDJB = "account";
	public static final String TAG_WDSY = "income";
	public static final String TAG_LCWEB = "webview";
	public static final String TAG_WDFB = "release";
	public static final String TAG_SENDDETAIL = "diamond";
	public static final String TAG_RECORD = "myrecord";
	public static final String TAG_WDLH = "liang";
	public static final String TAG_WDDJ = "level";
	public static final String TAG_DRRZ = "personalcertification";
	public static final String TAG_TUIJIANREN = "tuijianren";
	public static final String TAG_WDTG = "promotion";
	public static final String TAG_MYDAOJU = "prop";
	public static final String TAG_WDZJ = "car";
	public static final String TAG_SFRZ = "authentication";
	public static final String TAG_LITTLEVIDEO = "playlet";
	public static final String TAG_DJSC = "propmall";
	public static final String TAG_OTO_STATUS = "model";
	public static final String TAG_ZBSC = "livetime";	
	public static final String TAG_CONTRIBUTION = "contribution";	
	public static final String TAG_MYFAV = "myfav";
	public static final String TAG_GAMEROOM = "gameroom";
	public static final String TAG_ATTENTION = "attention";
	public static final String TAG_WDRW = "task";
	public static final String TAG_WDQD = "signin";
	public static final String TAG_SYSWEB = "browser";
	public static final String TAG_VIDEOTOP = "videotop";
	public static final String TAG_HELP = "help";
	public static final String TAG_KAIBO = "kaibo";
	public static final String TAG_ABOUT = "about";
	public static final String TAG_SETTING = "setting";
	public static final String TAG_INVITE = "invite";
	public static final String TAG_FEEDBACK = "feedback";
	public static final String TAG_BINDMOBILE = "bindmobile";
	public static final String TAG_BINDWX = "bindweixin";
	public static final String TAG_SETPWD = "setpwd";
	public static final String TAG_VIDEO_LIKE = "video_fav";
	public static final String TAG_BALANCERECORD = "balancerecord";
	public static final String TAG_CLAN = "clan";
	public static final String TAG_ADLIST = "adlist";
	public String icon;
	public String name;
	public String tag;
	public String url;
	public String update_time;
	public String linespace;

	public FunctionItem() {}

	public String getIcon() {
		return icon;
	}

	/**
	 * Maps the linespace text to pixels: 1 gives dimen_personal_line_space_1, and 2 or more gives
	 * dimen_personal_line_space_2. For example "3" gives the second dimension, while "abc" or null
	 * fails to parse and falls back to 1, the first dimension.
	 */
	public int getLinespace() {
		int lineType = 1;
		try{
			lineType = Integer.valueOf(linespace);
		}catch(Exception e){
			
		}
		
		// values below 1 are returned unchanged
		int linespace = lineType;
		if(lineType == 1){
			linespace = App.getInstance().getResources().getDimensionPixelOffset(R.dimen.dimen_personal_line_space_1);
		}else if(lineType >= 2){
			linespace = App.getInstance().getResources().getDimensionPixelOffset(R.dimen.dimen_personal_line_space_2);
		}
		return linespace;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}
	
	/**
	 * Empty update_time gives false. Otherwise the value is parsed as a long and must be strictly
	 * greater than PersonalFunCache.getUpTime for this item; equal times, or any exception from
	 * parsing or the cache, also give false.
	 */
	public boolean needShowRed(){
		if(HttpClient.isEmpty(update_time)){
			return false;
		}
		try {
			if(Long.valueOf(update_time) > PersonalFunCache.getUpTime(App.getInstance(), this)){
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

}
