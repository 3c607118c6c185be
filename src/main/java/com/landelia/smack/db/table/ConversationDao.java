/*
 * Declares the conversation table's lookups and writes; XmppCache.receive uses them to keep one
 * row per remote user.
 */
package com.landelia.smack.db.table;

import java.util.List;

/**
 * Access to table_conversation.
 */
public interface ConversationDao {

    /**
     * Returns null when no row has this remote id.
     */
    Conversation findByRemoteId(String remoteid);

    /**
     * All conversations, the latest first.
     */
    List<Conversation> getAll();

    long insert(Conversation conversation);

    void update(Conversation conversation);

    /**
     * Deletes the conversation and, through the foreign key, its messages.
     */
    void delete(Conversation conversation);
}
