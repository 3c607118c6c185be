/*
 * Describes one user in a live room as sent by the server, keeping every value as a string, and
 * derives display text from those strings. The guard getters turn vailddate, a Unix time in
 * seconds, into a days-left label or a yyyy.MM.dd date, taking the day unit from app resources.
 * getSortvalue builds a composite sort key once from vip level, rich level, total cost and user
 * number, then caches it in sortvalue.
 */
package com.landelia.doulan.pojo.user.roomuser;

import android.text.TextUtils;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;

import java.io.Serializable;

import lib.util.AppUtil;
import lib.util.HttpClient;

public class RoomUser implements Serializable {

    public String userid;
    public String usernumber;
    public String nickname;
    public String level;

    public String anum;

    public String gender;

    public String usertype;
    public String summary;
    public String richlevel;

    public String medalname;
    public String medalvalid;
    public String totalcost;
    public String clantype;//公会类型
    public String vip_util; // 贵族到期时间
    public String is_follow;
    public String guard_time; // 守护时效
    public String vailddate; // 守护到期时间
    public String viplevel;
    public String update_avatar_time;

    public String tietiao;
    public String guizhu;

    public String sortvalue;

    public boolean isFollow() {
        return "1".equals(is_follow);
    }

    /**
     * The guard kind is read from level: "1" here and "2" in isTianShiShouHu; a null level matches
     * neither.
     */
    public boolean isJianXiShouHu() {
        if ("1".equals(level)) {
            return true;
        }
        return false;
    }

    public boolean isTianShiShouHu() {
        if ("2".equals(level)) {
            return true;
        }
        return false;
    }

    /**
     * A non-empty guard_time is returned as is. Otherwise the days until vailddate are found by
     * integer division, so 1.9 days left shows as 1 and a past date gives a negative count; with
     * no vailddate the result is 0 plus the unit.
     */
    public String getGuardLeftDay() {
        if (HttpClient.isEmpty(guard_time)) {
            if (!HttpClient.isEmpty(vailddate)) {
                // vailddate is in seconds and is scaled to milliseconds; a non-numeric value
                // throws NumberFormatException.
                long left = Long.valueOf(vailddate) * 1000;
                long diffTime = left - AppUtil.currentTimeMillis();
                long diffDay = diffTime / 1000 / 60 / 60 / 24;

                return diffDay + App.getInstance().getResources().getString(R.string.shop_unit_tian);
            } else {
                return "0" + App.getInstance().getResources().getString(R.string.shop_unit_tian);
            }
        }

        return guard_time;
    }

    /**
     * With no vailddate today's date is shown; otherwise the seconds value is scaled to
     * milliseconds and formatted as yyyy.MM.dd.
     */
    public String getGuardValidTime() {
        if (HttpClient.isEmpty(vailddate)) {
            return AppUtil.formatNow("yyyy.MM.dd");
        }

        long left = Long.valueOf(vailddate) * 1000;
        return AppUtil.formatTime(left, "yyyy.MM.dd");
    }

    /**
     * Keeps only the text before the first underscore, so "12_3" becomes "12"; a value without an
     * underscore is returned unchanged, and a null richlevel throws.
     */
    public String getRealRichLevel(){
        String rRichLevel = richlevel;
        if (richlevel.contains("_")){
            rRichLevel = richlevel.split("_")[0];
        }
        return rRichLevel;
    }

    /**
     * Built on the first call and cached, so later field changes do not alter it. The parts are
     * joined with ",|", and the last part is Integer.MAX_VALUE minus the user number, computed as
     * a long: usernumber 100 gives 2147483547, so smaller user numbers give larger values. A null
     * viplevel or totalcost becomes the text "null", and a non-numeric usernumber throws.
     */
    public String getSortvalue() {

        if (TextUtils.isEmpty(sortvalue)) {
            sortvalue = viplevel + ",|" + getRealRichLevel() + ",|" + totalcost + ",|" + (Integer.MAX_VALUE - Long.valueOf(usernumber));
        }
        return sortvalue;
    }

}
