/*
 * Adds nothing to BitmapHelper and has only a private constructor; it is reached through the
 * inherited static getInstance.
 */
package com.landelia.doulan.util;

import android.content.Context;

/**
 * The shared resource bitmaps of BitmapHelper.
 */
public class BitmapLoader extends BitmapHelper {

    private BitmapLoader(Context context) {
        super(context);
    }
}
