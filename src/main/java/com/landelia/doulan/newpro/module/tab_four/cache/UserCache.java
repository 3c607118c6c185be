/*
 * Lazily created singleton that keeps the signed-in user's JSON, a certification flag and a list
 * of common feature items in private SharedPreferences of the application, converting with Gson.
 * getInstance has to be used to obtain it, because that call also fills the static Application
 * that every other method reads preferences through. Each preference file and its single key share
 * one name. Clearing the user, or saving a null feature list, also resets the HttpManager cache.
 * saveToken reads the cached user, changes its token and writes it back through saveCache.
 */
package com.landelia.doulan.newpro.module.tab_four.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.application.App;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import lib.util.HttpClient;

public class UserCache implements Serializable {
    private static UserCache mUser;
    private static Application mApp;

    /**
     * The two null checks are independent, so the Application is fetched even when the instance
     * already exists.
     */
    public static UserCache getInstance() {
        if (mUser == null) {
            mUser = new UserCache();
        }
        if (mApp == null) {
            mApp = App.getInstance();
        }
        return mUser;
    }
    //获取用户信息缓存
    public User getCache() {
        // Returns null when nothing or an empty string is stored, so callers that dereference the
        // result need a user saved first.
        String s = mApp.getSharedPreferences("NEWUSERCACHE", Context.MODE_PRIVATE)
                .getString("NEWUSERCACHE", "");
        if (HttpClient.isEmpty(s)) {
            return null;
        }
        return new Gson().fromJson(s, User.class);
    }
    //获取是否认证
    public String getRZCache() {
        // Yields "" when the flag was never saved; saveRZCache is the only writer here and stores
        // "1".
        SharedPreferences sharedPreferences = mApp.getSharedPreferences("rz", Context.MODE_PRIVATE);
        String rz="";
        try{
            rz = sharedPreferences.getString("rz", "");

        }catch (Exception e){

        }

        return rz;
    }
    //获取用户常用功能
    public ArrayList<PersonalFunctionItem> getUserFunction() {
        ArrayList<PersonalFunctionItem> items = new ArrayList<PersonalFunctionItem>();
        String s = mApp.getSharedPreferences("PERSONALFUNCACHE", Context.MODE_PRIVATE)
                .getString("PERSONALFUNCACHE", "");
        // Empty storage gives an empty list rather than null; the TypeToken keeps the generic
        // element type for Gson.
        if (HttpClient.isEmpty(s)) {
            return items;
        }
        Type type = new TypeToken<ArrayList<PersonalFunctionItem>>(){}.getType();
        items=new Gson().fromJson(s,type);
        return items;
    }
    //保存用户常用功能
    public void saveUserFunction(  ArrayList<PersonalFunctionItem> items) {
        SharedPreferences sharedPreferences = mApp.getSharedPreferences(
                "PERSONALFUNCACHE", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A null list is stored as an empty string, which getUserFunction later reads back as
            // no items; the HttpManager cache is cleared too.
            if(items == null){
                editor.putString("PERSONALFUNCACHE","");
                HttpManager.getInstance(mApp).setCache("");
            }else{
                String rlt = new Gson().toJson(items);
                editor.putString("PERSONALFUNCACHE", rlt);
            }
            // commit writes synchronously; any exception in this block is swallowed.
            editor.commit();
        } catch (Exception e) {
        }
    }

    //保存认证状态
    public void saveRZCache(  ) {
        SharedPreferences sharedPreferences = mApp.getSharedPreferences(
                "rz", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("rz", "1");
            editor.commit();
        } catch (Exception e) {

        }
    }
    //保存用户信息
    public void saveCache(String string) {
        SharedPreferences sharedPreferences = mApp.getSharedPreferences(
                "NEWUSERCACHE", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Both null and "" clear the stored user and reset the HttpManager cache, and getCache
            // then returns null.
            if(string!=null&&!string.equals("")){
                editor.putString("NEWUSERCACHE", string);
            }else{
                editor.putString("NEWUSERCACHE", "");
                HttpManager.getInstance(mApp).setCache("");
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requires a cached user, since the token is written into the object getCache returns and the
     * whole user is re-serialised and saved.
     */
    public void saveToken(String token) {
        User user=getCache();
        user.user_info.token=token;
        String json=new Gson().toJson(user);
        saveCache(json);
    }

}
