/*
 * Serializable noble tier offer with prices, currency type, level, rights flag and a selected
 * flag. The level string drives the numeric level, the localized tier name and the large badge
 * drawable. The price unit label is read from TxtCache for the app instance.
 */
package com.landelia.doulan.pojo.shop.guizu;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.txt.TxtCache;

import java.io.Serializable;

/**
 * 贵族列表中的单个信息
 */
public class GuiZuBuyItem implements Serializable {

    public  String id;
    public String intr;
    public String  shouyue;//首月价格
    public String xufei;//  续费价格
    public String  buy_type;//购买货币类型.money金币，jinbi锦币
    public  String  level;//等级1:骑士2:男爵3:子爵4:伯爵5:侯爵6:公爵
    public String  isusing;//权益是否开启1开启
    public boolean selected;

    /**
     * Parses level; null, empty or non-numeric text makes Integer.valueOf throw, and the catch
     * turns that into 0.
     */
    public  int getLevel(){
        try{
            return  Integer.valueOf(level);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * A buy_type of "jinbi" returns balance_name; any other value, including null or "money", ends
     * at the final line and returns money_name.
     */
    public String  getPriceUnit(){
        TxtCache txtCache=TxtCache.getCache(App.getInstance());
        if("jinbi".equals(buy_type))
            return txtCache.balance_name;
        if("jinbi".equals(buy_type))
            return txtCache.money_name;

        return  txtCache.money_name;
    }
    /**
     * 根据等级获取贵族名称
     */
    public String getGuiZuName(Resources resources){
        // Levels "1" to "6" map to string resources Shop_guizu_name1 to 6; anything else, such as
        // null or "7", returns the literal UnKnow.
        if("1".equals(level))
            return  resources.getString(R.string.Shop_guizu_name1) ;
        if("2".equals(level))
            return  resources.getString(R.string.Shop_guizu_name2) ;
        if("3".equals(level))
            return  resources.getString(R.string.Shop_guizu_name3) ;
        if("4".equals(level))
            return  resources.getString(R.string.Shop_guizu_name4) ;
        if("5".equals(level))
            return  resources.getString(R.string.Shop_guizu_name5) ;
        if("6".equals(level))
            return  resources.getString(R.string.Shop_guizu_name6) ;

        return "UnKnow";
    }

    public  int  getLargeImgResId(){
        // Defaults to guibin1, so level "1", null or any unmatched value all give the first badge;
        // for example "4" gives guibin4.
        int  resId=R.drawable.guibin1;
        //等级1:骑士2:男爵3:子爵4:伯爵5:侯爵6:公爵
        if("1".equals(level))
            resId=R.drawable.guibin1;
        if("2".equals(level))
            resId=R.drawable.guibin2;
        if("3".equals(level))
            resId=R.drawable.guibin3;
        if("4".equals(level))
            resId=R.drawable.guibin4;
        if("5".equals(level))
            resId=R.drawable.guibin5;
        if("6".equals(level))
            resId=R.drawable.guibin6;

        return  resId;
    }

}
