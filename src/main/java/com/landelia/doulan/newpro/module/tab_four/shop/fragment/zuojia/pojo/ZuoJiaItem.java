/*
 * One entry of the catalog's horses list. Every field holds the raw string that Gson reads from
 * the JSON, including price and the aging values.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo;

import java.io.Serializable;

public class ZuoJiaItem implements Serializable {
    public String id;
    public String name;
    public String uptime;
    public String need_vip;
    public String need_exp;
    public String images;
    public String animation;
    public String aging;
    public String aging_unit;
    public String price;
    public String icon;
}
