/*
 * Long.compare sorts ascending by id and avoids the overflow that subtracting two long ids and
 * casting to int could cause.
 */
package com.landelia.doulan.module.message.chat.adapter;

import com.landelia.smack.db.table.ChatTable;

import java.util.Comparator;

/**
 * Orders messages oldest first (by their row id).
 */
public class ChatTableComparator implements Comparator<ChatTable> {

    @Override
    public int compare(ChatTable a, ChatTable b) {
        return Long.compare(a.id, b.id);
    }
}
