/*
 * Queries the media store for the newest image and returns its id and file path.
 */
package com.landelia.doulan.common.config.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import kotlin.Pair;

/**
 * Newest image of the device gallery, shown on the album button of the start panel.
 */
public class ImageConfigHelper {

    /**
     * Returns (id, file path) of the most recently added image, or null when there is none.
     */
    public static Pair<Long, String> getImageInfo(Context context) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Sorting by DATE_ADDED descending puts the newest image in the first row.
        // try-with-resources closes the cursor on every return and skips close for a null cursor.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Column 0 is _ID and column 1 is DATA, following the projection order.
            return new Pair<>(cursor.getLong(0), cursor.getString(1));
        }
    }
}
