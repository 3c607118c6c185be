/*
 * Holds one Bitmap in a class marked Serializable.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapData implements Serializable {

    public Bitmap bitmap;

}
