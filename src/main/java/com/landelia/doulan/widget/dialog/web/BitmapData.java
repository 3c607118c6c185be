/*
 * Carries the top, middle and bottom background bitmaps of HomeWebTipActivity as one EventBus
 * payload.
 */
package com.landelia.doulan.widget.dialog.web;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapData implements Serializable{

    public Bitmap bitmap1;
    public Bitmap bitmap2;
    public Bitmap bitmap3;
}
