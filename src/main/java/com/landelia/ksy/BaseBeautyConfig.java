/*
 * Keeps base beauty strengths for grind, red and white plus a mirror flag. It saves them as one
 * Gson JSON string in a private SharedPreferences file and loads them back into this instance, and
 * the getBase overrides return the current values.
 */
package com.landelia.ksy;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class BaseBeautyConfig extends BeautyConfigImp {

    public boolean mMirrorPush = false;

    /**
     * Defaults used until getBaseBeautyConfig loads saved values.
     */
    public float nowGrind = 70.0f;
    public float nowWhite = 60.0f;
    public float nowRed = 35.0f;

    public void saveBaseBeautyConfig(Context context){
        SharedPreferences settings = context.getSharedPreferences("BEAUTYCONFIG_BASE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        BaseBeautyConfig beautyConfigSave = new BaseBeautyConfig();
        beautyConfigSave.nowGrind = nowGrind;
        beautyConfigSave.nowRed = nowRed;
        beautyConfigSave.nowWhite = nowWhite;
        beautyConfigSave.mMirrorPush = mMirrorPush;


        try{
            Gson gson = new Gson();
            editor.putString("BEAUTYCONFIG_BASE", gson.toJson(beautyConfigSave));
        }catch(Exception e){

        }
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public void getBaseBeautyConfig(Context context){
        BaseBeautyConfig beautyConfigSave = new BaseBeautyConfig();
        SharedPreferences settings = context.getSharedPreferences("BEAUTYCONFIG_BASE", Context.MODE_PRIVATE);
        // With nothing saved the string is empty, Gson returns null and the check below keeps the
        // current values; a parse error leaves the fresh instance, resetting grind 70, white 60,
        // red 35 and mirror false.
        String info = settings.getString("BEAUTYCONFIG_BASE", "");
        try{
            Gson gson = new Gson();
            beautyConfigSave = gson.fromJson(info, BaseBeautyConfig.class);
        }catch(Exception e){
        }
        if (beautyConfigSave != null) {
            nowGrind = beautyConfigSave.nowGrind;
            nowRed = beautyConfigSave.nowRed;
            nowWhite = beautyConfigSave.nowWhite;
            mMirrorPush = beautyConfigSave.mMirrorPush;
        }
    }


    @Override
    public float getBaseGrind() {
        return nowGrind;
    }

    @Override
    public float getBaseRed() {
        return nowRed;
    }

    @Override
    public float getBaseWhite() {
        return nowWhite;
    }
}
