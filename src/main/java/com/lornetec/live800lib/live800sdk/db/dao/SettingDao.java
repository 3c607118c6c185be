/*
 * Maps Setting objects to the SETTING table through greenDAO. It creates and drops the table,
 * binds entity fields to statement parameters 1 to 4 in column order, and reads cursor columns
 * offset+0 to offset+3 back into entities. After an insert it writes the generated row id back
 * into the entity. Deep loading joins ACCOUNT on account_id: getSelectDeep builds and caches the
 * join SQL, loadDeep and queryDeep run it, and loadCurrentDeep reads the Setting columns first and
 * then the Account columns that follow them. Deep loading and attachEntity use the session, which
 * only the two-argument constructor sets.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import com.lornetec.live800lib.live800sdk.db.bean.Account;
import com.lornetec.live800lib.live800sdk.db.bean.Setting;

import java.util.ArrayList;
import java.util.List;

public class SettingDao extends AbstractDao<Setting, Long> {

    public static final String TABLENAME = "SETTING";
    /**
     * Join SQL built on the first getSelectDeep call and reused for the life of this DAO instance.
     */
    private String selectDeep;
    /**
     * Stays null when the one-argument constructor is used; getSelectDeep and loadCurrentDeep call
     * methods on it, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;


    public SettingDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public SettingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, the bind indexes 1 to 4 and the
        // cursor offsets 0 to 3; moving a column means changing all four places.
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"db_version\" INTEGER," + // 1: db_version
                "\"anonymous_visitor_id\" TEXT," + // 2: anonymousVisitorId
                "\"account_id\" INTEGER);"); // 3: accountId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Setting entity) {
        // Null fields are skipped below and their parameters are left unbound, which SQLite reads
        // as NULL, so clearing first stops a value from a previously bound entity from carrying
        // over.
        stmt.clearBindings();

        // A null id stays unbound, so the AUTOINCREMENT primary key gets a new row id from SQLite
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long db_version = entity.getDb_version();
        if (db_version != null) {
            stmt.bindLong(2, db_version);
        }

        String anonymousVisitorId = entity.getAnonymousVisitorId();
        if (anonymousVisitorId != null) {
            stmt.bindString(3, anonymousVisitorId);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(4, accountId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Setting entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's DatabaseStatement
        // wrapper; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long db_version = entity.getDb_version();
        if (db_version != null) {
            stmt.bindLong(2, db_version);
        }

        String anonymousVisitorId = entity.getAnonymousVisitorId();
        if (anonymousVisitorId != null) {
            stmt.bindString(3, anonymousVisitorId);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(4, accountId);
        }
    }

    @Override
    protected final void attachEntity(Setting entity) {
        super.attachEntity(entity);
        // Every attached entity receives the session given to the constructor, or null if the
        // one-argument constructor built this DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so in a joined row the offset
        // selects where the block starts.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Setting readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader pull a Setting out of a wider row, such as the deep
        // join, where its columns need not start at index 0.
        Setting entity = new Setting( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // db_version
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // anonymousVisitorId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // accountId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Setting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDb_version(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAnonymousVisitorId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Setting entity, long rowId) {
        // The row id returned by the insert becomes the entity's id; for example an insert that
        // yields row 5 leaves the entity with id 5 and returns 5.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Setting entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Setting entity) {
        // A Setting that has never been inserted has a null id and so counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Produces text of the form SELECT T.<setting columns>,T0.<account columns> FROM SETTING T
     * LEFT JOIN ACCOUNT T0 ON T."account_id"=T0."id" followed by a space, so callers can append a
     * WHERE clause directly. LEFT JOIN keeps settings with no matching account; their account
     * columns come back NULL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAccountDao().getAllColumns());
            builder.append(" FROM SETTING T");
            builder.append(" LEFT JOIN ACCOUNT T0 ON T.\"account_id\"=T0.\"id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected Setting loadCurrentDeep(Cursor cursor, boolean lock) {
        Setting entity = loadCurrent(cursor, 0, lock);
        // SETTING has four columns, so the offset is 4 and the Account columns start at cursor
        // index 4, matching the order of the SELECT in getSelectDeep.
        int offset = getAllColumns().length;

        Account account = loadCurrentOther(daoSession.getAccountDao(), cursor, offset);
        entity.setAccount(account);

        return entity;
    }

    public Setting loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, because the lookup below
        // binds a single key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."id"=?, and the key is passed below as its string form to fill that
        // placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row returns null, more than one row throws with the row count, and the finally
            // block closes the cursor in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock as true because this single-row path does not hold the identity-scope
            // lock, unlike loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Setting objects. */
    public List<Setting> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and reserves identity-scope room for the same number of
        // entities before reading.
        int count = cursor.getCount();
        List<Setting> list = new ArrayList<Setting>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The lock is held across the whole loop, which is why each row is read with lock
                // set to false; the finally block releases it even if reading a row throws.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    /**
     * Closes the cursor whether loading succeeds or throws, so callers must not reuse it.
     */
    protected List<Setting> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Setting> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the join SQL, so it must start with a keyword
        // such as WHERE and use the T. or T0. prefixes, for example queryDeep("WHERE
        // T.\"db_version\"=?", "3").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * Ordinals 0 to 3 match the column order in createTable; the third argument is the Java field
     * name and the last is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Db_version = new Property(1, Long.class, "db_version", false, "db_version");
        public final static Property AnonymousVisitorId = new Property(2, String.class, "anonymousVisitorId", false, "anonymous_visitor_id");
        public final static Property AccountId = new Property(3, Long.class, "accountId", false, "account_id");
    }
}
