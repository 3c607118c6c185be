/*
 * Holds the decoded password-page background, posted from the worker thread.
 */
package com.landelia.doulan.module.room.pwdroom;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PwdBgBitmapData implements Serializable {

    public Bitmap bitmap;
}
