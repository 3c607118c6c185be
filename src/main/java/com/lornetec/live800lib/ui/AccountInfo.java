/*
 * Holds one account's connection details (the chat URL and key used to reach the server), a short
 * remark, and a selection flag. Every field can be changed through its setter. The constructor
 * leaves the flag false, so a new account starts unselected until setSelected is called.
 */
package com.lornetec.live800lib.ui;

/**
 * 更新备注：每一个账号信息
 */
public class AccountInfo {
    /**
     * 用于连接服务器的ChatUrl
     */
    private String chatUrl;
    /**
     * 表示账户的唯一Key值
     */
    private String chatKey;
    /**
     * 表示账户的简短信息
     */
    private String remark;
    /**
     * 表示此账户是否被选择
     */
    private boolean isSelected;

    /**
     * 更新备注：初始化ChatUrl、ChatKey、Remark
     * @param chatUrl ChatUrl
     * @param chatKey ChatKey
     * @param remark Remark
     */
    public AccountInfo(String chatUrl, String chatKey, String remark) {
        this.chatUrl = chatUrl;
        this.chatKey = chatKey;
        this.remark = remark;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only this setter changes the flag, and nothing here keeps more than one account from being
     * selected at once.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
