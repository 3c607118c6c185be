/*
 * Link message content holding a single URL, given either to the constructor or to the setter.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

/**
 * 商品/网页链接消息
 */
public class LIVChatWebMessage extends LIVChatMessage {
    private String url;

    public LIVChatWebMessage() {
    }

    public LIVChatWebMessage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
