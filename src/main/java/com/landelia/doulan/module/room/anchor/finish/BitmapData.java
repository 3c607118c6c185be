/*
 * Serializable holder that carries a decoded bitmap as an EventBus event.
 */
package com.landelia.doulan.module.room.anchor.finish;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapData implements Serializable {
    public Bitmap bitmap;
}
