/*
 * Event payload naming the Conversation to delete; NoFriendMessageActivity answers it with a
 * confirmation dialog.
 */
package com.landelia.doulan.module.message.activity;

import com.landelia.smack.db.table.Conversation;

import java.io.Serializable;

/**
 * DeleteConversation的请求数据对象
 */
public class DeleteConversationReq implements Serializable {
    public Conversation conversation;
}
