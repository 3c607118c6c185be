/*
 * One purchasable item within a HorseGroup: server fields kept as strings, plus client layout
 * fields and helpers that build price labels. The currency name in those labels comes from
 * TxtCache and depends on buy_type.
 */
package com.landelia.doulan.pojo.zuojia;

import android.text.TextUtils;

import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.txt.TxtCache;

import java.io.Serializable;

public class HorseItem implements Serializable {

    /**
     * id : 10
     * filename : mvp
     * typeid : 唯一
     * typename :
     * uptime : 1537518084
     * type : jinbi
     * price : 22
     * name : 名称
     * buy_type : jinbi
     * images : /images/i.png
     * aging : 1
     * aging_unit : 天
     * need_exp : 500
     * newpwd :
     */

    public String id;
    public String filename;
    public String typeid;
    public String typename;
    public String uptime;
    public String type;
    public String price;
    public String name;
    public String buy_type;
    public String images;
    public String aging;
    public String aging_unit;
    public String need_exp;
    public String newpwd;
    /**
     * Client-side layout state; these fields are not part of the sample payload above.
     */
    public int p_position;
    public boolean isfirstcolumn;
    public boolean isInVisible;

    public String typeimages;

    /**
     * Falls back to id when filename is null or empty, and writes that id back into filename, so
     * later calls return it directly.
     */
    public String getFileName() {
        if (TextUtils.isEmpty(filename)) {
            filename = id;
        }
        return filename;
    }

    /**
     * Joins price, the currency name and aging_unit: price 22 with aging_unit 天 gives "22" +
     * currency + "/天". getPriceInfo2 leaves out the price, and getPriceInfoNoUnit leaves out the
     * currency.
     */
    public String getPriceInfo() {
        return price + getPriceUnit() + "/" + aging_unit;
    }

    public String getPriceInfo2() {
        return getPriceUnit() + "/" + aging_unit;
    }

    public String getPriceInfoNoUnit() {
        return price + "/" + aging_unit;
    }

    /**
     * buy_type "money" selects money_name. "jinbi" and any other value, including null, give
     * balance_name.
     */
    public String getPriceUnit() {
        // The cache is fetched on every call; nothing is kept on the item.
        TxtCache txtCache = TxtCache.getCache(App.getInstance());

        String unit = txtCache.balance_name;//默认是金币

        if ("jinbi".equals(buy_type)) {
            //金币购买
            unit = txtCache.balance_name;

        } else if ("money".equals(buy_type)) {
            //魅力值购买
            unit = txtCache.money_name;

        }

        return unit;
    }

}
