/*
 * Implements the message DAO with hand-written SQL on Room's writable database. TableRows turns
 * object fields into column values and cursor rows back into ChatTable objects.
 */
package com.landelia.smack.db.table;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

public final class ChatDaoImpl implements ChatDao {

    private final RoomDatabase db;

    public ChatDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * The database is requested on every call, and the helper opens it on first use.
     */
    private SupportSQLiteDatabase sql() {
        return db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public long insert(ChatTable chat) {
        // With an id of 0 the id column is left out and SQLite assigns one; a nonzero id replaces
        // any row that has the same id.
        return sql().insert("table_chat", SQLiteDatabase.CONFLICT_REPLACE, TableRows.values(sql(), "table_chat", chat, chat.id != 0));
    }

    @Override
    public void update(ChatTable chat) {
        // Writes every column except id to the row with a matching id; if no row matches, nothing
        // changes.
        sql().update("table_chat", SQLiteDatabase.CONFLICT_REPLACE, TableRows.values(sql(), "table_chat", chat, false),
                "id = ?", new Object[]{chat.id});
    }

    @Override
    public List<ChatTable> getHistory(String remoteid, long beforeId, int limit) {
        // For example, beforeId 120 with limit 20 gives up to 20 rows with ids 119 and down; a
        // beforeId of 0 skips the id test.
        return TableRows.rows(sql().query("SELECT * FROM table_chat WHERE remoteid = ? AND (? = 0 OR id < ?) ORDER BY id DESC LIMIT ?",
                new Object[]{remoteid, beforeId, beforeId, limit}), ChatTable.class);
    }

    @Override
    public List<ChatTable> getNewer(String remoteid, long afterId) {
        // The issend = 0 condition leaves out the user's own sent messages.
        return TableRows.rows(sql().query("SELECT * FROM table_chat WHERE remoteid = ? AND id > ? AND issend = 0 ORDER BY id",
                new Object[]{remoteid, afterId}), ChatTable.class);
    }
}
