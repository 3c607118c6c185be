/*
 * Holds a title string plus a selection flag that starts false.
 */
package com.landelia.doulan.bean;

/**
 * @Description: 分享相关内容--标题
 */
public class Title {

    public String title;
    public boolean sel = false;

    public Title(String title) {
        this.title = title;
    }
}
