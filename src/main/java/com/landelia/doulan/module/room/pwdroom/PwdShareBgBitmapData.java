/*
 * Serializable holder for a single public Bitmap field, with no other state.
 */
package com.landelia.doulan.module.room.pwdroom;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PwdShareBgBitmapData implements Serializable {
    public Bitmap bitmap;
}
