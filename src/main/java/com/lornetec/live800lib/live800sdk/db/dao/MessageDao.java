/*
 * Maps Message entities to rows of the MESSAGE table through greenDAO, so messages can be stored
 * and loaded. The table's 17 columns, the bind indexes 1 to 17 and the cursor offsets 0 to 16 all
 * follow one order, the one in createTable and the Properties ordinals. Beyond the usual
 * single-table access, "deep" loads run one SELECT that LEFT JOINs CONVERSATION and OPERATOR.
 * loadCurrentDeep then cuts each row into the message, conversation and operator column blocks, in
 * the order getSelectDeep wrote them. Deep loads need the DaoSession from the two-argument
 * constructor, because the joined DAOs are reached through it.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import com.lornetec.live800lib.live800sdk.db.bean.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Table name used in this DAO's SQL; it must stay equal to the literal in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Only the two-argument constructor assigns this field. It gives deep loading access to the
     * Conversation and Operator DAOs, and attachEntity hands it to each entity.
     */
    private DaoSession daoSession;

    /**
     * Cached text of the joined SELECT; it is built on first use and reused by every deep query.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Message columns come first under alias T, so they fill cursor offsets 0..16;
            // loadCurrentDeep depends on this block order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getConversationDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getOperatorDao().getAllColumns());
            builder.append(" FROM MESSAGE T");
            // LEFT JOIN keeps messages whose conversation_id or operator_id is null or matches no
            // row; the joined columns of such a row come back as NULL.
            builder.append(" LEFT JOIN CONVERSATION T0 ON T.\"conversation_id\"=T0.\"id\"");
            builder.append(" LEFT JOIN OPERATOR T1 ON T.\"operator_id\"=T1.\"id\"");
            // The trailing space lets loadDeep and queryDeep append their WHERE text straight onto
            // the cached string.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * With this constructor daoSession stays null, so getSelectDeep and loadCurrentDeep, which
     * dereference it, can only be used on a DAO built with the session constructor.
     */
    public MessageDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS ", so calling it on a schema that already has the table
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that bindValues, readEntity and Properties use. id
        // is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VISITOR_ID\" INTEGER," + // 1: visitorId
                "\"chat_type\" INTEGER NOT NULL ," + // 2: ChatType
                "\"join_operator_id\" TEXT," + // 3: joinOperatorId
                "\"robot_evaluation_code\" INTEGER NOT NULL ," + // 4: robotEvaluationCode
                "\"direction\" INTEGER NOT NULL ," + // 5: direction
                "\"sent_status\" INTEGER NOT NULL ," + // 6: sentStatus
                "\"received_status\" INTEGER NOT NULL ," + // 7: receivedStatus
                "\"send_time\" INTEGER NOT NULL ," + // 8: sendTime
                "\"received_time\" INTEGER NOT NULL ," + // 9: receivedTime
                "\"content\" TEXT," + // 10: content
                "\"content_type\" TEXT," + // 11: contentType
                "\"progress\" INTEGER NOT NULL ," + // 12: progress
                "\"show_state\" INTEGER NOT NULL ," + // 13: showState
                "\"force_display_timestamp\" INTEGER NOT NULL ," + // 14: forceDisplayTimestamp
                "\"conversation_id\" INTEGER," + // 15: conversationId
                "\"operator_id\" INTEGER);"); // 16: operatorId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // The statement is reused for many entities, and the nullable fields below are skipped
        // when null. Clearing first makes those columns NULL, instead of keeping the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound (NULL), so an insert lets SQLite assign a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindLong(2, visitorId);
        }
        // Bind indexes are 1-based, one above the Properties ordinal: ChatType has ordinal 2 and
        // binds at index 3.
        stmt.bindLong(3, entity.getChatType());
 
        String joinOperatorId = entity.getJoinOperatorId();
        if (joinOperatorId != null) {
            stmt.bindString(4, joinOperatorId);
        }
        stmt.bindLong(5, entity.getRobotEvaluationCode());
        stmt.bindLong(6, entity.getDirection());
        stmt.bindLong(7, entity.getSentStatus());
        stmt.bindLong(8, entity.getReceivedStatus());
        stmt.bindLong(9, entity.getSendTime());
        stmt.bindLong(10, entity.getReceivedTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(12, contentType);
        }
        stmt.bindLong(13, entity.getProgress());
        stmt.bindLong(14, entity.getShowState());
        // The boolean is stored as 1 or 0; readEntity turns it back with getShort(...) != 0.
        stmt.bindLong(15, entity.getForceDisplayTimestamp() ? 1L: 0L);
 
        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(16, conversationId);
        }
 
        Long operatorId = entity.getOperatorId();
        if (operatorId != null) {
            stmt.bindLong(17, operatorId);
        }
    }

    /**
     * Same binding for greenDAO's DatabaseStatement wrapper; it must stay index-for-index
     * identical to the SQLiteStatement version above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindLong(2, visitorId);
        }
        stmt.bindLong(3, entity.getChatType());
 
        String joinOperatorId = entity.getJoinOperatorId();
        if (joinOperatorId != null) {
            stmt.bindString(4, joinOperatorId);
        }
        stmt.bindLong(5, entity.getRobotEvaluationCode());
        stmt.bindLong(6, entity.getDirection());
        stmt.bindLong(7, entity.getSentStatus());
        stmt.bindLong(8, entity.getReceivedStatus());
        stmt.bindLong(9, entity.getSendTime());
        stmt.bindLong(10, entity.getReceivedTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(12, contentType);
        }
        stmt.bindLong(13, entity.getProgress());
        stmt.bindLong(14, entity.getShowState());
        stmt.bindLong(15, entity.getForceDisplayTimestamp() ? 1L: 0L);
 
        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(16, conversationId);
        }
 
        Long operatorId = entity.getOperatorId();
        if (operatorId != null) {
            stmt.bindLong(17, operatorId);
        }
    }

    @Override
    protected final void attachEntity(Message entity) {
        super.attachEntity(entity);
        // Gives each entity that greenDAO attaches the same session, which is null if the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the id column at the start of this DAO's block, offset + 0; a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: 0 for plain queries, and it
        // can be higher for other entities' joined reads. Columns declared NOT NULL are read
        // without an isNull check, while nullable ones map NULL to null.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // visitorId
            cursor.getInt(offset + 2), // ChatType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // joinOperatorId
            cursor.getInt(offset + 4), // robotEvaluationCode
            cursor.getInt(offset + 5), // direction
            cursor.getInt(offset + 6), // sentStatus
            cursor.getInt(offset + 7), // receivedStatus
            cursor.getLong(offset + 8), // sendTime
            cursor.getLong(offset + 9), // receivedTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contentType
            cursor.getInt(offset + 12), // progress
            cursor.getInt(offset + 13), // showState
            cursor.getShort(offset + 14) != 0, // forceDisplayTimestamp
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // conversationId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // operatorId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVisitorId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setChatType(cursor.getInt(offset + 2));
        entity.setJoinOperatorId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRobotEvaluationCode(cursor.getInt(offset + 4));
        entity.setDirection(cursor.getInt(offset + 5));
        entity.setSentStatus(cursor.getInt(offset + 6));
        entity.setReceivedStatus(cursor.getInt(offset + 7));
        entity.setSendTime(cursor.getLong(offset + 8));
        entity.setReceivedTime(cursor.getLong(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContentType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProgress(cursor.getInt(offset + 12));
        entity.setShowState(cursor.getInt(offset + 13));
        entity.setForceDisplayTimestamp(cursor.getShort(offset + 14) != 0);
        entity.setConversationId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setOperatorId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Because id is the INTEGER PRIMARY KEY, the row id from the insert is the key itself, and
        // it is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(Message entity) {
        // A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    /**
     * Closes the cursor in finally, so it is released even when loading throws.
     */
    protected List<Message> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<Message> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the row count up front; an empty cursor skips the loop and returns this empty
        // list.
        List<Message> list = new ArrayList<Message>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and room is reserved for count
            // entries. For that reason loadCurrentDeep is called with lock=false inside the loop.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            boolean moveToNext;
            do {
                try {
                    list.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch (Throwable e) {
					// Unlocks before rethrowing so a failed row does not leave the scope locked
					// for other callers.
					if(identityScope != null) {
						identityScope.unlock();
					}
					throw e;
				}
            } while (moveToNext);
            if(identityScope != null) {
				identityScope.unlock();
            }
        }
        return list;
    }

    protected Message loadCurrentDeep(Cursor cursor, boolean lock) {
        Message entity = loadCurrent(cursor, 0, lock);
        // The conversation block starts right after the 17 message columns, at offset 17.
        int offset = getAllColumns().length;
        // 实体属性的加载
        entity.setConversation(loadCurrentOther(daoSession.getConversationDao(), cursor, offset));
        // The operator block starts at 17 plus the conversation column count. For example, with 5
        // conversation columns the operator columns begin at 22.
        offset += daoSession.getConversationDao().getAllColumns().length;
        entity.setOperator(loadCurrentOther(daoSession.getOperatorDao(), cursor, offset));

        return entity;    
    }

    /** 实体的查询 */
    public Message loadDeep(Long key) {
        // Deep loading by key only works for a single-column primary key; assertSinglePk enforces
        // this before any SQL is built.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary key column with a placeholder, which keyArray
        // fills as the key's decimal string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No rows gives null. More than one row throws and reports the count, since the
            // primary key lookup should match one row at most.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock=true because, unlike the batch loop, no scope lock is already held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
     }
    
    
    /** 实体的条件查询 */
    public List<Message> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the joined SELECT, so it must include its own "WHERE"
        // keyword and T/T0/T1 aliases. selectionArg fills its placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * Column properties of entity Message.
     */
    public static class Properties {
        /**
         * Each entry gives the ordinal (cursor offset, and bind index minus one), Java type,
         * property name, whether it is the primary key, and the column name as written in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property VisitorId = new Property(1, Long.class, "visitorId", false, "VISITOR_ID");
        public final static Property ChatType = new Property(2, int.class, "ChatType", false, "chat_type");
        public final static Property JoinOperatorId = new Property(3, String.class, "joinOperatorId", false, "join_operator_id");
        public final static Property RobotEvaluationCode = new Property(4, int.class, "robotEvaluationCode", false, "robot_evaluation_code");
        public final static Property Direction = new Property(5, int.class, "direction", false, "direction");
        public final static Property SentStatus = new Property(6, int.class, "sentStatus", false, "sent_status");
        public final static Property ReceivedStatus = new Property(7, int.class, "receivedStatus", false, "received_status");
        public final static Property SendTime = new Property(8, long.class, "sendTime", false, "send_time");
        public final static Property ReceivedTime = new Property(9, long.class, "receivedTime", false, "received_time");
        public final static Property Content = new Property(10, String.class, "content", false, "content");
        public final static Property ContentType = new Property(11, String.class, "contentType", false, "content_type");
        public final static Property Progress = new Property(12, int.class, "progress", false, "progress");
        public final static Property ShowState = new Property(13, int.class, "showState", false, "show_state");
        public final static Property ForceDisplayTimestamp = new Property(14, boolean.class, "forceDisplayTimestamp", false, "force_display_timestamp");
        public final static Property ConversationId = new Property(15, Long.class, "conversationId", false, "conversation_id");
        public final static Property OperatorId = new Property(16, Long.class, "operatorId", false, "operator_id");
    }
}
