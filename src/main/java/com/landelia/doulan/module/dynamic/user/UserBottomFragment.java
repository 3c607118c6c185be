/*
 * Base for the tabs under a user's profile: every setter and refreshData here is an empty hook for
 * subclasses to override, and only the default-selected flag is stored at this level.
 */
package com.landelia.doulan.module.dynamic.user;

import android.view.View;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.pojo.user.User;

import lib.pulllayout.PullLayout;

public abstract class UserBottomFragment extends BaseFragment {
protected boolean isDefaultSelected = false;

	public void setUserId(String userId) {
		
	}

	public void setPullView(PullLayout pullView) {
		
	}
	
	public void setNeedShowItem(boolean needShowItem){
		
	}
	
	public void setListTopView(View topview){
		
	}
	
	public void setSelected(){
		
	}
	
	/**
	 * 设置是否默认选中
	 * */
	public void setDefaultSelected(boolean defaultSelected) {
		isDefaultSelected = defaultSelected;
	}
	
	public void refreshData(){
		
	}
	
	public void setUserInfo(User mUser){
		
	}
	
}
