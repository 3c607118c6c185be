/*
 * Implements the conversation DAO with hand-written SQL on Room's writable database, using
 * TableRows for the mapping between objects and rows in both directions.
 */
package com.landelia.smack.db.table;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

public final class ConversationDaoImpl implements ConversationDao {

    private final RoomDatabase db;

    public ConversationDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    private SupportSQLiteDatabase sql() {
        return db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public Conversation findByRemoteId(String remoteid) {
        // With LIMIT 1, if several rows share the id only the first one returned is used.
        List<Conversation> list = TableRows.rows(sql().query(
                "SELECT * FROM table_conversation WHERE remoteid = ? LIMIT 1", new Object[]{remoteid}), Conversation.class);
        // An empty result gives null rather than an exception.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<Conversation> getAll() {
        // Rows are sorted by the time of the last message, newest first, and the ignored fields
        // stay at their defaults.
        return TableRows.rows(sql().query("SELECT * FROM table_conversation ORDER BY time DESC"), Conversation.class);
    }

    @Override
    public long insert(Conversation conversation) {
        // With an id of 0 the id column is left out and SQLite assigns one; a nonzero id replaces
        // the row that has that id.
        return sql().insert("table_conversation", SQLiteDatabase.CONFLICT_REPLACE, TableRows.values(sql(), "table_conversation", conversation, conversation.id != 0));
    }

    @Override
    public void update(Conversation conversation) {
        // Writes every column except id to the row whose id matches.
        sql().update("table_conversation", SQLiteDatabase.CONFLICT_REPLACE, TableRows.values(sql(), "table_conversation", conversation, false),
                "id = ?", new Object[]{conversation.id});
    }

    @Override
    public void delete(Conversation conversation) {
        // Matches by id only; the object's remoteid is not looked at.
        sql().delete("table_conversation", "id = ?", new Object[]{conversation.id});
    }
}
