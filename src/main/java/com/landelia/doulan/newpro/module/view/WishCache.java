/*
 * Marks wish ids as recorded by storing each id as both key and value in the private "live_room"
 * preferences. getCache returns the stored id, or the empty default when that id was never saved.
 */
package com.landelia.doulan.newpro.module.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.application.App;

import java.io.Serializable;

public class WishCache implements Serializable {

    public WishCache(){
    }

    public static void saveCache(String wishId){
        SharedPreferences sp = App.getInstance().getSharedPreferences("live_room", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(wishId, wishId);
            // commit writes synchronously on the calling thread. Any exception is dropped, so a
            // failed save only shows up as a later empty lookup.
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static String getCache(String wishId) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("live_room", Context.MODE_PRIVATE);
        return sp.getString(wishId, "");
    }
}
