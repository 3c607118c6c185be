/*
 * Keeps two strings in separate private SharedPreferences files, each stored under a key equal to
 * its file name. One is the teen-mode flag under "young_type"; the other is the value under
 * "young_one". The getters return "" when nothing has been saved. YoungActivity writes "1" to the
 * flag on entry, and turning the mode off writes "".
 */
package com.landelia.doulan.newpro.module.young_pattern;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class YoungCache implements Serializable {


    public static void saveCache(Application application, String content) {
        // commit() writes synchronously. Any exception is swallowed, so a failed save leaves the
        // previous value in place.
        SharedPreferences sharedPreferences = application.getSharedPreferences("young_type", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("young_type", content);
            editor.commit();
        } catch (Exception e) {

        }
    }

    public static String getCache(Application application) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("young_type", Context.MODE_PRIVATE);
        // Returns "" both when the flag was never written and when it was cleared.
        return sharedPreferences.getString("young_type", "");
    }

    /**
     * Follows the same pattern as saveCache, but uses the separate "young_one" file.
     */
    public static void saveDay(Application application, String content) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("young_one", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("young_one", content);
            editor.commit();
        } catch (Exception e) {

        }
    }

    public static String getDay(Application application) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("young_one", Context.MODE_PRIVATE);
        return sharedPreferences.getString("young_one", "");
    }
}
