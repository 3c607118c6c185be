/*
 * Maps Operator entities to the four-column OPERATOR table, an id key plus three nullable text
 * columns, through greenDAO. Binding, cursor reads and Properties all follow the column order in
 * createTable. MessageDao reads these columns as the T1 block of its joined query, so this DAO's
 * column count sets where that block ends.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import com.lornetec.live800lib.live800sdk.db.bean.Operator;

/**
 * DAO for table "OPERATOR".
*/
public class OperatorDao extends AbstractDao<Operator, Long> {

    /**
     * Table name; it must match the literal used in createTable and dropTable and MessageDao's
     * "LEFT JOIN OPERATOR".
     */
    public static final String TABLENAME = "OPERATOR";


    public OperatorDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the superclass; unlike MessageDao, it is not stored or given
     * to entities.
     */
    public OperatorDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id is constrained. The three text columns allow NULL, so an operator can be saved
        // with any of them missing.
        db.execSQL("CREATE TABLE " + constraint + "\"OPERATOR\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"photo_remote_url\" TEXT," + // 1: photoRemoteUrl
                "\"photo_local_url\" TEXT," + // 2: photoLocalUrl
                "\"operator_server_id\" TEXT);"); // 3: operatorServerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPERATOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Operator entity) {
        // Clears the previous entity's bindings so each skipped null field goes in as NULL rather
        // than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns a new id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String photoRemoteUrl = entity.getPhotoRemoteUrl();
        // Each text field is bound only when non-null, at index ordinal + 1 (photoRemoteUrl,
        // ordinal 1, binds at 2).
        if (photoRemoteUrl != null) {
            stmt.bindString(2, photoRemoteUrl);
        }
 
        String photoLocalUrl = entity.getPhotoLocalUrl();
        if (photoLocalUrl != null) {
            stmt.bindString(3, photoLocalUrl);
        }
 
        String operatorServerId = entity.getOperatorServerId();
        if (operatorServerId != null) {
            stmt.bindString(4, operatorServerId);
        }
    }

    /**
     * Mirror of the SQLiteStatement binding for greenDAO's DatabaseStatement; both must keep the
     * same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Operator entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String photoRemoteUrl = entity.getPhotoRemoteUrl();
        if (photoRemoteUrl != null) {
            stmt.bindString(2, photoRemoteUrl);
        }
 
        String photoLocalUrl = entity.getPhotoLocalUrl();
        if (photoLocalUrl != null) {
            stmt.bindString(3, photoLocalUrl);
        }
 
        String operatorServerId = entity.getOperatorServerId();
        if (operatorServerId != null) {
            stmt.bindString(4, operatorServerId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at offset + 0 of this DAO's block; in MessageDao's join that is the first T1
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Operator readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each read checks isNull first and yields null for NULL.
        Operator entity = new Operator( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // photoRemoteUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoLocalUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // operatorServerId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Operator entity, int offset) {
        // Refreshes an existing instance in place from the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhotoRemoteUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhotoLocalUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOperatorServerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Operator entity, long rowId) {
        // The insert's row id becomes the entity's id, since id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Operator entity) {
        // A null entity gives a null key.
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
    public boolean hasKey(Operator entity) {
        // A null id marks an operator that has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * Column properties of entity Operator.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset within this block, and the last argument is the column
         * name as created.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property PhotoRemoteUrl = new Property(1, String.class, "photoRemoteUrl", false, "photo_remote_url");
        public final static Property PhotoLocalUrl = new Property(2, String.class, "photoLocalUrl", false, "photo_local_url");
        public final static Property OperatorServerId = new Property(3, String.class, "operatorServerId", false, "operator_server_id");
    }
}
