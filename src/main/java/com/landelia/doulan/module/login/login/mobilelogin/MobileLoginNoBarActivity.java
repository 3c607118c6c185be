/*
 * Same mobile login screen, but getStatusBarColor returns the transparent color resource.
 */
package com.landelia.doulan.module.login.login.mobilelogin;

import com.landelia.doulan.R;

/**
 * 手机号登录
 */
public class MobileLoginNoBarActivity extends MobileLoginActivity {


	@Override
	protected int getStatusBarColor() {
		return getResources().getColor(R.color.transparent);
	}
}
