/*
 * Declares the message table's reads and writes. The paging methods work by row id, which grows
 * with each insert.
 */
package com.landelia.smack.db.table;

import java.util.List;

/**
 * Access to table_chat.
 */
public interface ChatDao {

    /**
     * Returns the row id under which the message was stored.
     */
    long insert(ChatTable chat);

    void update(ChatTable chat);

    /**
     * Up to limit messages with the remote user older than beforeId (all ids when beforeId is 0),
     * the latest first.
     */
    List<ChatTable> getHistory(String remoteid, long beforeId, int limit);

    /**
     * The messages received from the remote user newer than afterId, oldest first (the chat screen
     * adds the ones it sends itself).
     */
    List<ChatTable> getNewer(String remoteid, long afterId);
}
