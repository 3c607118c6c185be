/*
 * Serializable holder for one backpack mount entry, with every field, including the day count and
 * dates, kept as a raw string.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.pojo;

import java.io.Serializable;

/**
 * 背包坐骑列表实体
 */
public class MyBagCarItem implements Serializable{
    public String giftname;
    public String img;
    public String active;
    public String giftid;
    public String day;//有效时间
    public String vailddate;//使用时间
    public String giftimage;//图片
}
