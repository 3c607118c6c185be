/*
 * Serializable holder with one public Bitmap field, bitmap.
 */
package com.landelia.doulan.module.room.anchor.start;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapData implements Serializable {
    public Bitmap bitmap;
}
