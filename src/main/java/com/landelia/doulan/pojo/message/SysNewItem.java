/*
 * Serializable system message with title, count, picture, link and date strings, plus a getter
 * that reformats strdate for display.
 */
package com.landelia.doulan.pojo.message;

import java.io.Serializable;

import lib.util.AppUtil;
import lib.util.StringUtil;

/*
 * 系统消息信息
 */
public class SysNewItem implements Serializable {
    public String id;
    public String title;
    public String num;
    public String pic;
    public String http_address;
    public String date;
    public String strdate;

    /**
     * 将不满足格式的时间格式化
     */
    public String getStrdate() {
        // Empty strdate falls back to the current time; otherwise it is parsed as yyyy-MM-dd
        // HH:mm:ss and shown as MM-dd HH:mm:ss, so the year is dropped.
        if (StringUtil.isEmpty(strdate))
            return AppUtil.formatNow("MM-dd HH:mm:ss");
        else
            return AppUtil.formatDate(AppUtil.parseDateToMillis(strdate, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm:ss");
    }

}
