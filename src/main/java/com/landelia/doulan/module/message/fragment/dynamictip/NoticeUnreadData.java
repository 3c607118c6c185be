/*
 * Holds an unread notice count and the mode it applies to. setNum parses a string, so "12" gives
 * 12, while null or "abc" gives 0.
 */
package com.landelia.doulan.module.message.fragment.dynamictip;

import java.io.Serializable;

public class NoticeUnreadData implements Serializable {
    public static final int MODE_TOTAL = 0;
    public static final int MODE_FAV = 1;
    public static final int MODE_POST = 2;
    public int num;
    public int numMode;


    public void setNum(String num) {
        try {
            this.num = Integer.valueOf(num);
        } catch (Exception e) {
            this.num = 0;
        }
    }

}
