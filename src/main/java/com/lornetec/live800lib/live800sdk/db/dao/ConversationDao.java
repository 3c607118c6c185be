/*
 * greenDAO mapping for the CONVERSATION table, with the same shape as AccountDao: createTable,
 * bindValues and readEntity have to agree on the column order set in Properties. account_id,
 * target_id and msg_id are nullable and left unbound when null; the two flags are NOT NULL
 * integers, always bound as 1 or 0 and read back as true for any non-zero value. DaoMaster calls
 * createTable and dropTable for the whole schema, and DaoSession builds the instance that
 * Message.getConversation loads through.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornetec.live800lib.live800sdk.db.bean.Conversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION".
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Ordinal gives the cursor position after the offset and the last argument the column name,
     * e.g. HasEvaluated is ordinal 5, column has_evaluated, bound as parameter 6.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property AccountId = new Property(1, Long.class, "accountId", false, "account_id");
        public final static Property TargetId = new Property(2, String.class, "targetId", false, "target_id");
        public final static Property MsgId = new Property(3, String.class, "msgId", false, "msg_id");
        public final static Property HasSendMsg = new Property(4, boolean.class, "hasSendMsg", false, "has_send_msg");
        public final static Property HasEvaluated = new Property(5, boolean.class, "hasEvaluated", false, "has_evaluated");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The flag columns are NOT NULL without a default, so every insert has to bind them, which
        // bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"account_id\" INTEGER," +
                "\"target_id\" TEXT," +
                "\"msg_id\" TEXT," +
                "\"has_send_msg\" INTEGER NOT NULL ," +
                "\"has_evaluated\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Cleared because statements are reused; otherwise a null accountId, targetId or msgId
        // would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves the key NULL, so AUTOINCREMENT assigns it on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(3, targetId);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }
        // Bound without a null check because the getters return primitives; true is stored as 1,
        // false as 0.
        stmt.bindLong(5, entity.getHasSendMsg() ? 1L : 0L);
        stmt.bindLong(6, entity.getHasEvaluated() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(3, targetId);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }
        stmt.bindLong(5, entity.getHasSendMsg() ? 1L : 0L);
        stmt.bindLong(6, entity.getHasEvaluated() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal; NULL in a nullable column becomes null (a
        // row with msg_id NULL gives msgId null), and the flags become true for any non-zero
        // value, e.g. stored 1 gives true and 0 gives false.
        return new Conversation(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getShort(offset + 4) != 0,
                cursor.getShort(offset + 5) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Overwrites every field of the given object from the cursor, with the same mapping as the
        // method above.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTargetId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHasSendMsg(cursor.getShort(offset + 4) != 0);
        entity.setHasEvaluated(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Writes the generated row id back; without it the entity would keep a null id after
        // insert and hasKey would still report it as new.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
