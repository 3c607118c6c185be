/*
 * Holds the signed-in user's profile as one process-wide instance and stores it as JSON in the
 * private preferences file "userinfo", under the key "userinfo". Callers start with getInstance(),
 * which creates the empty instance and captures the App context that getCache, saveCache and
 * canExitFromRecommentPage need. getCache returns the in-memory user when validUser() passes;
 * otherwise it reloads from preferences and replaces the shared instance. saveCache replaces the
 * shared instance and writes it back. Only @Expose fields go into the JSON, so isValied is
 * recomputed on each load.
 */
package com.landelia.doulan.cache.user;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.config.ConfigCache;
import com.landelia.doulan.pojo.user.WXOAuth;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lib.util.AppUtil;
import lib.util.HttpClient;

public class UserCache implements Serializable {
    /**
     * Set lazily by getInstance(); every preferences read and write here goes through it, so
     * getInstance() has to run first.
     */
    private static Application mApp;
    /**
     * The shared instance; getCache and saveCache can swap it for a different object, so an older
     * reference held elsewhere stops being the cached one.
     */
    private static UserCache mUser;

    @Expose
    public String usertype;

    @Expose
    public String viplevel;

    @Expose
    public String update_avatar_time;
    @Expose
    public String summary;
    @Expose
    public String userid;
    @Expose
    public String nickname;
    @Expose
    public String age;
    @Expose
    public String constellation;
    @Expose
    public String shengao;
    @Expose
    public String balance;
    @Expose
    public String point;
    @Expose
    public String totalpoint;
    @Expose
    public String rank_id;
    @Expose
    public String exp;
    @Expose
    public String token;
    @Expose
    public String gender;
    @Expose
    public String guizhu;
    @Expose
    public String guizhu_vailddate;
    @Expose
    public String imstatus;
    @Expose
    public String usernumber;
    @Expose
    public String birthday;

    @Expose
    public String total_send_gift;

    @Expose
    public String isrootuser;
    @Expose
    public String ds_rooms;

    @Expose
    public String qr_code;

    @Expose
    public String logintype;

    @Expose
    public String cacheKaiboTitle;
    @Expose
    public String unique_id;

    @Expose
    public String nengliang;

    @Expose
    public String live_banner;

    @Expose
    public String bindmobile;

    @Expose
    public String balance2;

    @Expose
    public String wannenghuitoken;

    @Expose
    public boolean is_no_play;

    @Expose
    public boolean ispushon;
    @Expose
    public boolean isotoon;
    @Expose
    public boolean isyinshen;
    @Expose
    public boolean isprotecton;
    @Expose
    public boolean isprivateon;

    /**
     * Defaults to true; Gson builds objects through the no-arg constructor, so stored JSON that
     * lacks this field keeps true.
     */
    @Expose
    public boolean isLocationOn = true;

    @Expose
    public String qr_link;
    @Expose
    public String otoprice;

    @Expose
    public String push_video_add;
    @Expose
    public String hometown_city;
    @Expose
    public String hometown_province;
    @Expose
    public String job;
    @Expose
    public String hobby;
    @Expose
    public String character;
    @Expose
    public String emotion;
    @Expose
    public String person_verify;
    @Expose
    public String person_verify2;
    @Expose
    public String vip_util;

    @Expose
    public String fans_num;
    @Expose
    public String haoyou_num;
    @Expose
    public String follow_num;
    @Expose
    public boolean totalrank_show;

    @Expose
    public String anchor_rank_id;

    @Expose
    public WXOAuth wxOAuth;

    @Expose
    public String tuijianrentip;
    @Expose
    public String tuijianren;

    /**
     * Epoch milliseconds of the last 4G tip; it stays zero until notify4GTipTime runs, so the
     * first shouldShow4GTip check returns true.
     */
    @Expose
    public long last4GTipTime;

    public boolean isValied = false;

    /**
     * Maps the codes "1" to "12" to the Constellation_txt_1..12 resources; any other value,
     * including null, is returned unchanged.
     */
    public String getConstellation() {
        if ("1".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_1);
        } else if ("2".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_2);
        } else if ("3".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_3);
        } else if ("4".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_4);
        } else if ("5".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_5);
        } else if ("6".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_6);
        } else if ("7".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_7);
        } else if ("8".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_8);
        } else if ("9".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_9);
        } else if ("10".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_10);
        } else if ("11".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_11);
        } else if ("12".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_12);
        }
        return constellation;
    }

    public boolean isNoPlay() {
        return is_no_play;
    }

    /**
     * The stored value is scaled by 1000 to compare with the millisecond clock: a value 172800
     * ahead of now gives 172800000 / 86400000 = 2.0 before formatting with pattern "0". A past
     * date gives a negative number, and non-numeric text throws because nothing catches it.
     */
    public String getGuiZhuTime() {
        if (HttpClient.isEmpty(guizhu_vailddate)) {
            return "--";
        } else {
            // remaining days until the expiry timestamp (seconds)
            return HttpClient.format((Long.valueOf(guizhu_vailddate) * 1000 - AppUtil.currentTimeMillis()) / 1000f / 60 / 60 / 24, "0");
        }
    }

    /**
     * Either condition is enough: a usernumber of "10000" counts as root even when isrootuser is
     * not "1".
     */
    public boolean isRootUser() {
        if ("10000".equals(usernumber)) {
            return true;
        }
        if ("1".equals(isrootuser)) {
            return true;
        }
        return false;
    }

    public boolean isSearchVip() {
        return getGuiZhuLevel() > 0;
    }

    /**
     * Empty guizhu means level 0; other text is parsed without a catch, so non-numeric input
     * throws NumberFormatException up to callers such as isSearchVip.
     */
    public int getGuiZhuLevel() {
        if (HttpClient.isEmpty(guizhu)) {
            return 0;
        } else {
            return Integer.valueOf(guizhu);
        }
    }

    /**
     * These four checks read the same codes as getVerify_Txt: "2" means in progress and "3" means
     * passed, on person_verify or person_verify2.
     */
    public boolean isVerifing() {
        if ("2".equals(person_verify)) {
            return true;
        }
        return false;
    }

    public boolean isPVerifing() {
        if ("2".equals(person_verify2)) {
            return true;
        }
        return false;
    }

    public boolean isVerified() {
        if ("3".equals(person_verify)) {
            return true;
        }
        return false;
    }

    public boolean isPVerified() {
        if ("3".equals(person_verify2)) {
            return true;
        }
        return false;
    }

    /**
     * Codes "0" and "1", and any unknown or null code, all give Verify_txt_null; "2", "3" and "4"
     * pick the in-progress, passed and failed texts.
     */
    public String getVerify_Txt(Resources res) {
        if ("0".equals(person_verify) || "1".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_null);
        } else if ("2".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_ing);
        } else if ("3".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_ok);
        } else if ("4".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_fail);
        }
        return res.getString(R.string.Verify_txt_null);
    }

    public String getPverify_Txt(Resources res) {
        if ("0".equals(person_verify2) || "1".equals(person_verify2)) {
            return res.getString(R.string.Verify_txt_null);
        } else if ("2".equals(person_verify2)) {
            return res.getString(R.string.Verify_txt_ing);
        } else if ("3".equals(person_verify2)) {
            return res.getString(R.string.Verify_txt_ok);
        } else if ("4".equals(person_verify2)) {
            return res.getString(R.string.Verify_txt_fail);
        }
        return res.getString(R.string.Verify_txt_null);
    }

    /**
     * A null, non-numeric or out-of-int-range usernumber falls back to 0 instead of throwing;
     * getFavNumInt does the same for follow_num.
     */
    public int getAgoraUid() {
        try {
            return Integer.valueOf(usernumber);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getFavNumInt() {
        try {
            return Integer.valueOf(follow_num);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A numeric birthday is formatted as yyyy-MM-dd. If parsing or formatting fails, non-empty raw
     * text comes back as is, and empty or null gives "".
     */
    public String getFormatBirthDay() {
        try {
            return AppUtil.formatDate(Long.valueOf(birthday), "yyyy-MM-dd");
        } catch (Exception ex) {
            if (!HttpClient.isEmpty(birthday)) {
                return birthday;
            }
        }
        return "";
    }

    /**
     * Persists at once through saveCache(this), which also makes this object the shared instance.
     */
    public void notify4GTipTime() {
        last4GTipTime = AppUtil.currentTimeMillis();
        saveCache(this);
    }

    /**
     * Example: a tip shown 1,000,000 ms ago gives false; after 1,800,001 ms it gives true again.
     */
    public boolean shouldShow4GTip() {
        // at most once every 30 minutes
        if ((AppUtil.currentTimeMillis() - last4GTipTime) > 1800 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * vip_util is read as seconds and scaled to milliseconds, e.g. "120" gives 120000; null or
     * non-numeric text gives 0.
     */
    public long getVipTimeUtilMS() {
        try {
            long vt = Long.valueOf(vip_util);
            return vt * 1000;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * The first call creates an empty user with isValied false; getCache and saveCache dereference
     * mApp and mUser, so they rely on this having run.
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

    /**
     * A user that is already valid in memory is returned without touching preferences.
     */
    public UserCache getCache() {
        if (mUser.validUser()) {
            return mUser;
        }
        SharedPreferences prf = mApp.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String result = prf.getString("userinfo", "");
        if (HttpClient.isEmpty(result)) {
            mUser.isValied = false;
            return mUser;
        }
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Replaces the shared instance with a freshly parsed object.
            mUser = gson.fromJson(result, UserCache.class);
            // The record is marked valid after parsing, but validUser() still fails if the stored
            // token or userid is empty, so such a record is re-read on every getCache call.
            mUser.isValied = true;
            return mUser;
        } catch (Exception ex) {
        }
        // A parse failure leaves the previous instance in place, marked invalid.
        mUser.isValied = false;
        return mUser;
    }

    /**
     * Passing null logs out: the stored JSON becomes empty, HttpManager's token is cleared, and
     * the shared instance is null until getInstance() creates a new one.
     */
    public void saveCache(UserCache user) {
        mUser = user;
        SharedPreferences prf = mApp.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor edit = prf.edit();
            if (user == null) {
                edit.putString("userinfo", "");
                HttpManager.getInstance(mApp).setToken("");
            } else {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                edit.putString("userinfo", gson.toJson(user));
            }
            // commit() writes synchronously, so a following getCache reads the new JSON;
            // exceptions are swallowed, and the in-memory swap above stays even if the write
            // fails.
            edit.commit();
        } catch (Exception ex) {
        }
    }

    public boolean canExitFromRecommentPage() {
        if (ConfigCache.getCache(mApp).forceTuiJianRen()) {
            return false;
        }
        return true;
    }

    public boolean shouldShowRecommendPage() {
        if ("1".equals(tuijianrentip) && HttpClient.isEmpty(tuijianren)) {
            return true;
        }
        return false;
    }

    public boolean validUser() {
        if (HttpClient.isEmpty(token)) {
            return false;
        }
        if (HttpClient.isEmpty(userid)) {
            return false;
        }
        return isValied;
    }
}
