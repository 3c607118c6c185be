/*
 * Describes one tab of the message screen's top bar, using the same label, link, type and
 * default-on pattern as the home tabs. isDefaultOn reads the defaulton text, and selected is a
 * plain client-side flag.
 */
package com.landelia.doulan.pojo.message.top;

import java.io.Serializable;

public class MessageTopItem implements Serializable
{
    public String name;
    public String defaulton;
    public String type;
    public String url;

    public static final String TYPE_CONVERSATION = "conversation"; // 消息
    public static final String TYPE_FRIEND = "friend"; // 好友
    public static final String TYPE_MSG_MIX = "msgmix"; // 好友消息，就是系统消息转换而来的
    public static final String TYPE_FOCUS = "focus"; // 关注

    public boolean selected;

    /**
     * As on the home tabs, only the exact text "1" counts as on, and null gives false.
     */
    public boolean isDefaultOn()
    {
        return "1".equals( defaulton );
    }
}
