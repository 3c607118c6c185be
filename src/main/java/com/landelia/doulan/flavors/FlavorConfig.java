/*
 * Builds the tab list for a user page locally, without a network call: a profile tab followed by a
 * dynamic tab, wrapped in a response marked with code "200".
 */
package com.landelia.doulan.flavors;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.user.bottomtag.UserBottomItem;
import com.landelia.doulan.pojo.user.bottomtag.UserBottomListResponse;

import java.util.ArrayList;

public class FlavorConfig {

	public static UserBottomListResponse buildUserBottomList() {
		UserBottomListResponse response = new UserBottomListResponse();
		response.setCode("200");

		ArrayList<UserBottomItem> listDatas = new ArrayList<UserBottomItem>();
		UserBottomItem bottomItem;
		
		bottomItem = new UserBottomItem();
		bottomItem.name = "动态";
		
		bottomItem.resIdNo = R.drawable.attention_dynamic_icon;
		bottomItem.resIdOn = R.drawable.attention_dynamic_icon;
		bottomItem.type = "normal";
		
		
		UserBottomItem priv = new UserBottomItem();
		priv.name = "资料";
		priv.resIdNo = R.drawable.attention_live_icon;
		priv.resIdOn = R.drawable.attention_live_icon;
		priv.type = "profile";
		// Only the profile entry sets defaulton, and it is added first; each entry uses one
		// drawable for both resIdNo and resIdOn.
		priv.defaulton="1";
		
		listDatas.add(priv);
		listDatas.add(bottomItem);
		
		response.data = listDatas;

		return response;
	}
}
