/*
 * Carries a message payload: a count string and a list of message records whose fields are all
 * public strings, including read and type.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能： 消息中心 消息集合
 */
public class MessageItem  implements Serializable {

    public String num ; // 总数
    public ArrayList<List> list;

    /**
     * Because this class is named List, ArrayList<List> in this file means this inner class and
     * not java.util.List.
     */
    public class List implements Serializable{
        public String id;
        public String userid;
        public String fromSkyId; // Sky号码
        public String content; // 内容

        public String optid;

        public String text;

        public String title;

        public String time;
        public String read;
        public String type;


    }
}
