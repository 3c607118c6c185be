/*
 * A single evaluation option that pairs its display text with the value it carries and a mutable
 * selected flag.
 */
package com.lornetec.live800lib.ui.entily;

public class EvaluateEntily {
    /**
     * The defaults (empty strings, unselected) are always overwritten by the only constructor, so
     * null arguments are stored exactly as given.
     */
    private String Content = "";
    private String value = "";
    private boolean isclick = false;

    public EvaluateEntily(String content, String value, boolean isclick) {
        this.Content = content;
        this.value = value;
        this.isclick = isclick;
    }

    /**
     * 设置是否点击
     */
    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    /**
     * 获取是否点击
     */
    public boolean isIsclick() {
        return this.isclick;
    }

    /**
     * 获取评价内容
     */
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * 获取评价的数值
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
