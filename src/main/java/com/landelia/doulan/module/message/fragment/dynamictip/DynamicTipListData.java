/*
 * Event payload that carries one page of notice items and a mode tag; each subscriber compares
 * listMode with its own MODE constant.
 */
package com.landelia.doulan.module.message.fragment.dynamictip;

import com.landelia.doulan.pojo.message.NoticeItem;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicTipListData implements Serializable {
    public static final int MODE_TOTAL = 0;
    public static final int MODE_FAV = 1;
    public static final int MODE_POST = 2;
    public ArrayList<NoticeItem> list;
    public int listMode;
}
