/*
 * Text view that builds one-line rank descriptions whose wording depends on a mode set beforehand.
 * Each setRankDes overload joins a label string, a value and, for some modes, a unit name from the
 * text cache, then sets the result; two overloads colour the value part. The mode is read only
 * when the text is built. So setMode must come before setRankDes, and changing the mode later does
 * not update the text already shown.
 */
package com.landelia.doulan.widget.view.user;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.txt.TxtCache;

import lib.util.StringUtil;

/**
 * 排名描述view，按模式显示主播、土豪、在线、游戏、贡献排名的描述
 */
public class RankDesView extends AppCompatTextView {

    /**
     * 主播排名
     */
    public static final int MODE_ZHUBO = 0;
    /**
     * 土豪排名
     */
    public static final int MODE_TUHAO = 1;
    /**
     * 游戏排名
     */
    public static final int MODE_GAME = 2;
    /**
     * 在线排名
     */
    public static final int MODE_ONLINE = 3;
    /**
     * 贡献排名
     */
    public static final int MODE_CONTRIBUTION = 4;

    /**
     * One of the MODE_ constants. All constructors start at MODE_ZHUBO, and other values get no
     * label or unit.
     */
    private int mMode;//控制排名类型

    public RankDesView(Context context) {
        super(context);

        mMode = MODE_ZHUBO;
    }

    public RankDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMode = MODE_ZHUBO;
    }

    public RankDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMode = MODE_ZHUBO;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    /*
    =============== outter call ==================
     */

    /**
     * 主播排名、土豪排名、游戏排名、贡献排名
     *
     * @param value 差额
     */
    public void setRankDes(String value) {
        // MODE_ONLINE has no branch here, so it shows the value alone with an empty label and
        // unit.
        String label = "";
        if (this.mMode == MODE_ZHUBO) {
            label = getContext().getResources().getString(R.string.rank_item_des_zhubo);
        } else if (this.mMode == MODE_TUHAO) {
            label = getContext().getResources().getString(R.string.rank_item_des_tuhao);
        } else if (this.mMode == MODE_CONTRIBUTION) {
            label = getContext().getResources().getString(R.string.rank_item_des_gongxian);
        } else if (this.mMode == MODE_GAME) {
            label = getContext().getResources().getString(R.string.rank_item_des_game);
        }
        // Unit names come from the application-wide text cache: point_name for MODE_ZHUBO and
        // MODE_CONTRIBUTION, balance_name for MODE_TUHAO and MODE_GAME.
        TxtCache cache = TxtCache.getCache(App.getInstance());
        String suffix = "";
        if (this.mMode == MODE_ZHUBO) {
            suffix = cache.point_name;
        } else if (this.mMode == MODE_TUHAO) {
            suffix = cache.balance_name;
        } else if (this.mMode == MODE_CONTRIBUTION) {
            suffix = cache.point_name;
        } else if (this.mMode == MODE_GAME) {
            suffix = cache.balance_name;
        }
        SpannableString ss = new SpannableString(label + value + suffix);
        setText(ss);
    }

    /**
     * 前几名的排名描述，非第1名时显示与第1名的差额
     *
     * @param top       第一名的值，为空表示自己是第1名
     * @param selfValue 自己的值
     */
    public void setRankDes(String top, String selfValue) {
        String label = "";
        String value = "";
        if (StringUtil.isEmpty(top)) {//计算得出是第1名
            label = getContext().getResources().getString(R.string.rank_item_des_top3_top);
            value = selfValue;
        } else {
            label = getContext().getResources().getString(R.string.rank_item_des_top3_other);
            // Both values must be numeric, or Long.valueOf throws NumberFormatException to the
            // caller. A top of "500" and a self value of "320" show 180.
            value = String.valueOf(Long.valueOf(top) - Long.valueOf(selfValue));//计算与第1名差额
        }
        TxtCache cache = TxtCache.getCache(App.getInstance());
        // Unlike the one-argument overload, MODE_CONTRIBUTION gets no unit here.
        String suffix = "";
        if (this.mMode == MODE_ZHUBO) {
            suffix = cache.point_name;
        } else if (this.mMode == MODE_TUHAO) {
            suffix = cache.balance_name;
        } else if (this.mMode == MODE_GAME) {
            suffix = cache.balance_name;
        }
        SpannableString ss = new SpannableString(label + value + suffix);
        // Colours only the value. With a 5-character label and value "180" the span covers
        // characters 5 to 8, and EXCLUSIVE_INCLUSIVE lets text inserted right after the value take
        // the colour too.
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.btn_color_no)), label.length(), label.length() + value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(ss);
    }

    /**
     * 在线排名
     *
     * @param days    天数
     * @param hours   小时数
     * @param minutes 分钟数
     */
    public void setRankDes(String days, String hours, String minutes) {
        String label = getContext().getResources().getString(R.string.rank_item_des_online);
        String value = "";
        // Empty or "0" parts are skipped: days "2", hours "0" and minutes "15" yield only the day
        // and minute parts. If all parts are skipped, the value and its span are empty.
        if (!StringUtil.isEmpty(days) && !"0".equals(days)) {
            value += String.format(getContext().getResources().getString(R.string.rank_item_des_d), days);
        }
        if (!StringUtil.isEmpty(hours) && !"0".equals(hours)) {
            value += String.format(getContext().getResources().getString(R.string.rank_item_des_h), hours);
        }
        if (!StringUtil.isEmpty(minutes) && !"0".equals(minutes)) {
            value += String.format(getContext().getResources().getString(R.string.rank_item_des_m), minutes);
        }
        SpannableString ss = new SpannableString(label + value);
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.btn_color_no)), label.length(), label.length() + value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(ss);
    }
}
