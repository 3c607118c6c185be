/*
 * One public field with no checks, so the holder may carry null and code that reads it must test
 * for null.
 */
package com.landelia.doulan.module.launcher.welcome;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Holds a decoded image so it can travel where a Serializable is expected; the Bitmap field itself
 * is not Serializable, so a Java serialization pass over a non-null bitmap fails.
 */
public class BitmapData implements Serializable {

	public Bitmap bitmap;
}
