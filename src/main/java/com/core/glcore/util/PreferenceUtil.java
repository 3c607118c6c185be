/*
 * Gives access to the app's default SharedPreferences and to an editor on them.
 */
package com.core.glcore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences.
 */
public final class PreferenceUtil {
    public static SharedPreferences getDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Each call returns a new editor; its changes take effect only after apply or commit.
        return getDefault(context).edit();
    }
}
