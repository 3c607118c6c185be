/*
 * Models one gift, mostly as server strings, and answers questions about it. These cover whether
 * to list it, its price as a number, its pay type, category checks on giftcateid, and whether it
 * counts as a red packet or a treasure box. Several boolean fields start as false and carry
 * selection and bag flags.
 */
package com.landelia.doulan.pojo.gift;

import java.io.Serializable;

import lib.util.TextUtil;

/**
 * 礼物的对象
 */
public class Gift implements Serializable {

    public String id;
    public String giftname;
    public String giftnum;
    public String exp;
    public String tag;
    public String price;
    public String newpwd;
    public String intro;
    public String paytype;
    /**
     * 礼物图片
     */
    public String icon;
    public String num;
    /**
     * 礼物动图的地址
     */
    public String animation;
    public String giftimage;
    /**
     * 礼物类型的id
     */
    public String giftcateid;
    public String intr;
    public String is_show;
    public String expire_time;
    public String filename="default";
    public String is_consecutive;
    public String need_vip;
    public String need_exp;
    public String done_num;
    public String send_level;
    public String uptime;
    public String count;
    public String taskID;
    public String name;

    public boolean canShowInList() {
        if (TextUtil.isEmpty(is_show)) {
            // A gift with no is_show value is listed; otherwise only "1" lists it.
            return true;
        } else {
            return "1".equals(is_show);
        }
    }

    public int is_luxury;

    public String luck_shower_rate;
    public boolean isSel=false;
    public boolean isBag=false;

    public boolean multiClickStatus=false;

    public long itemnum;

    public boolean selected=false;

    //活動id
    public int activity_id;

    public boolean isLuxury() {
        return is_luxury == 1;
    }

    public boolean isFansGroup() {
        return "120".equals(giftcateid);
    }

    /**
     * filename为默认值时使用礼物id
     */
    public String getFileName() {
        if ("default".equals(filename)) {
            // Replaces the "default" marker with the id on the first call. Later calls return that
            // stored value even if id changes afterwards.
            filename = id;
            return filename;
        } else {
            return filename;
        }
    }

    public long getPrice() {
        try {
            // A null or non-numeric price gives 0, so "abc" is priced at 0.
            return Long.valueOf(price);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isRmbGift() {
        return "1".equals(paytype);
    }

    public boolean isBalance3Gift() {
        return "3".equals(paytype);
    }


    public boolean isBalance2Gift() {
        return "2".equals(paytype);
    }

    public boolean isHongBao(String hongbaoName) {
        // Matches either by name or by an id of "0". hongbaoName must not be null, because equals
        // is called on it.
        if (hongbaoName.equals(name)) {
            return true;
        }
        if ("0".equals(id)) {
            return true;
        }
        return false;

    }

    public boolean isTuYaGift() {
        return "114".equals(giftcateid);
    }

    //是否是宝箱礼物：activity_id为1、2
    public boolean isTreasureBox(){
        // Only activity ids 1 and 2 count, so the unset default of 0 is not a treasure box.
        if(1 == activity_id || 2 == activity_id){
            return true;
        }else {
            return false;
        }
    }
}
