/*
 * Static helpers that write single values to one private SharedPreferences file, opened once when
 * the class initializes, using the context held by AppContextHolder.
 */
package app.codec;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.core.common.context.AppContextHolder;

public class PreferenceStore {
    public static SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences("mm_beauty_sdk", Context.MODE_PRIVATE);

    public static boolean putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously and returns whether the write succeeded. Any Throwable
            // from edit or commit becomes false instead of propagating.
            return editor.commit();
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        } catch (Throwable th) {
            return false;
        }
    }
}
