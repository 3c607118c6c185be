/*
 * Serializable holder for one Bitmap, posted over EventBus to deliver decoded images.
 */
package com.landelia.doulan.module.login.login.mobilelogin;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 背景图片
 *
 */
public class BitmapData implements Serializable{

	public Bitmap bitmap;
	
}
