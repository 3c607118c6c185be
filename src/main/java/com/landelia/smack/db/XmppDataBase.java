/*
 * Declares the Room database for chat storage, holding three entity tables at schema version 3 and
 * exposing one abstract accessor per DAO for a concrete subclass to supply.
 */
package com.landelia.smack.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.landelia.smack.db.table.ChatDao;
import com.landelia.smack.db.table.ChatTable;
import com.landelia.smack.db.table.Conversation;
import com.landelia.smack.db.table.ConversationDao;
import com.landelia.smack.db.table.FriendDao;
import com.landelia.smack.db.table.FriendTable;

@Database(entities = {Conversation.class, ChatTable.class, FriendTable.class}, version = 3,exportSchema = false)
public abstract class XmppDataBase extends RoomDatabase {
    public abstract ConversationDao getConversationDao();
    public abstract ChatDao getChatDao();
    public abstract FriendDao getFriendDao();
}
