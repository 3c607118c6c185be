/*
 * Holds the unread-message count reply: the shared result fields come from ResponseResult, and the
 * count sits under data as a string.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

/**
 * Count of unread messages, as the server sends it (a string).
 */
public class MessageCountResponse extends ResponseResult {

    public Data data;

    public static class Data implements Serializable {
        public String count;
    }
}
