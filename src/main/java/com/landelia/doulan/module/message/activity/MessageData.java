/*
 * Serializable row model for a message-list entry, with every field held as a String, plus a
 * factory that returns a fixed set of four entries.
 */
package com.landelia.doulan.module.message.activity;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageData implements Serializable {

    public String type;
    public String title;
    public String time;
    public String content;
    public String num;
    public String url;

    /**
     * Builds four entries typed "1" to "4" in that order, with titles set and content empty;
     * entries "2" and "4" leave time and num null rather than empty, so readers must handle both.
     */
    public static ArrayList<MessageData> getData() {
        ArrayList<MessageData> list = new ArrayList<MessageData>();
        MessageData meData = new MessageData();
        meData.type = "1";
        meData.title = "反馈消息";
        meData.time = "";
        meData.content = "";
        meData.num = "";
        list.add(meData);
        // The same variable is reused for each new entry, but the list keeps the earlier objects,
        // so none of them is overwritten.
        meData = new MessageData();
        meData.type = "2";
        meData.title = "动态提醒";
        meData.content = "";
        list.add(meData);
        meData = new MessageData();
        meData.type = "3";
        meData.title = "粉丝关注";
        meData.time = "";
        meData.content = "";
        meData.num = "";
        list.add(meData);
        meData = new MessageData();
        meData.type = "4";
        meData.title = "星河";
        meData.content = "";
        list.add(meData);
        return list;
    }

}
