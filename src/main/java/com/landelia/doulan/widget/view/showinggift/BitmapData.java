/*
 * Carries a bitmap together with the user id and gift id it belongs to.
 */
package com.landelia.doulan.widget.view.showinggift;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapData implements Serializable {
    public String userid;
    public String giftid;
    public Bitmap bitmap;
}
