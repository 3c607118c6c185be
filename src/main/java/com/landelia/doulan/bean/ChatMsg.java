/*
 * Holds one chat text; content is null until it is set.
 */
package com.landelia.doulan.bean;

/**
 * Chat text typed in the room, posted on the event bus for the room to send.
 */
public class ChatMsg {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
