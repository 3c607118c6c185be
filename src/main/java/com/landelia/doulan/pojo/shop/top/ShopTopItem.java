/*
 * Serializable shop tab entry whose type can be compared with the TYPE_ constants below.
 * isDefaultOn reads defaulton and counts only the exact string "1", so null, "" or "true" all give
 * false, while selected is a separate flag held on the object.
 */
package com.landelia.doulan.pojo.shop.top;

import java.io.Serializable;

public class ShopTopItem implements Serializable {
    public static final String TYPE_GUIZU = "guizu";
    public static final String TYPE_VIP = "vip";
    public static final String TYPE_ZUOJIA = "zuojia";
    public static final String TYPE_LIANGHAO = "lianghao";
    public static final String TYPE_DAOJU = "props";
    public static final String TYPE_CHARGE = "charge";
    public static final String TYPE_WEB = "webview";

    public String name;
    public String url;
    public String type;
    public String defaulton;

    /**
     * 内部逻辑布尔
     */
    public boolean selected;

    public boolean isDefaultOn() {
        return "1".equals(defaulton);
    }
}
