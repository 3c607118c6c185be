/*
 * Noble purchase list response with the offer items, the privilege list, and string flags for iOS
 * and Android payment options.
 */
package com.landelia.doulan.pojo.shop.guizu;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 贵族列表
 */
public class GuiZuBuyListResponse extends ResponseResult {
    public  String iostype;
    public    String   androidwxtype;// 1：安卓显示；0：不显示
    public    String   androidalitype;// 1：安卓显示；0：不显示
    public  ArrayList<GuiZuBuyItem> data;
    public  ArrayList<TeQuanItem> tequan;
}
