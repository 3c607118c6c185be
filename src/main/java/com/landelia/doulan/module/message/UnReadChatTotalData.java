/*
 * Serializable holder for one total count of unread chats.
 */
package com.landelia.doulan.module.message;

import java.io.Serializable;

/**
 * 聊天未读数数据对象
 */
public class UnReadChatTotalData implements Serializable {
    public int unread; // 未读聊天总数
}
