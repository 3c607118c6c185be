/*
 * Serializable holder with two public Bitmap fields, bitmap and bitmap1.
 */
package com.landelia.doulan.module.room.anchor.audio;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapData implements Serializable {
    public Bitmap bitmap;
    public Bitmap bitmap1;
}
