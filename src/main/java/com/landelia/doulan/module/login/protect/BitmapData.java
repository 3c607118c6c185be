/*
 * Carries the decoded background Bitmap from the loading thread to its EventBus subscriber.
 */
package com.landelia.doulan.module.login.protect;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 描述：获取背景图实体
 */

public class BitmapData implements Serializable {
    public Bitmap bitmap;
}
