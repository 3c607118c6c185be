/*
 * Stores and reads CityTable rows through one RoomDatabase handle. The constructor prepares an
 * insert adapter and an update adapter that bind the six columns in declaration order, and insert
 * and update wrap them in transactions. Each of the three query methods acquires a pooled
 * statement, runs it, and maps the cursor. Each then closes the cursor and releases the statement
 * in a finally block. getByProvinceId filters on the foreign key column, while countCityTable
 * reads the SQLite schema table rather than city rows.
 */
package com.landelia.doulan.module.city.db.table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CityDaoImpl implements CityDao {
  private final RoomDatabase __db;

  /**
   * Reused by every insert call; its statement text and bindings are fixed in the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCityTable;

  private final EntityDeletionOrUpdateAdapter __deletionOrUpdateAdapterOfCityTable;

  public CityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityTable = new EntityInsertionAdapter<CityTable>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite assigns a new id; a nonzero id
        // replaces any row already holding that id.
        return "INSERT OR REPLACE INTO `table_city`(`id`,`province_id`,`province_name`,`name`,`code`,`cityid`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityTable value) {
        stmt.bindLong(1, value.id);
        // province_id is a primitive long, so it is always bound as a number; a value of 0 is
        // stored as 0, not NULL, because nullif applies only to the first parameter.
        stmt.bindLong(2, value.province_id);
        if (value.province_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.province_name);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.code);
        }
        if (value.cityid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cityid);
        }
      }
    };
    this.__deletionOrUpdateAdapterOfCityTable = new EntityDeletionOrUpdateAdapter<CityTable>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on its current id, and the id column is rewritten with that same
        // value, so an update never renumbers the row.
        return "UPDATE OR REPLACE `table_city` SET `id` = ?,`province_id` = ?,`province_name` = ?,`name` = ?,`code` = ?,`cityid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityTable value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.province_id);
        if (value.province_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.province_name);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.code);
        }
        if (value.cityid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cityid);
        }
        // Position 7 is the WHERE parameter and repeats the id from position 1.
        stmt.bindLong(7, value.id);
      }
    };
  }

  @Override
  public List<CityTable> getAll() {
    final String _sql = "SELECT * FROM table_city";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvinceId = _cursor.getColumnIndexOrThrow("province_id");
      final int _cursorIndexOfProvinceName = _cursor.getColumnIndexOrThrow("province_name");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCityid = _cursor.getColumnIndexOrThrow("cityid");
      // An empty table gives an empty list.
      final List<CityTable> _result = new ArrayList<CityTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityTable _item;
        _item = new CityTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.province_id = _cursor.getLong(_cursorIndexOfProvinceId);
        // Text columns stored as NULL come back as null fields.
        _item.province_name = _cursor.getString(_cursorIndexOfProvinceName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.cityid = _cursor.getString(_cursorIndexOfCityid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countCityTable() {
    // sqlite_master lists schema objects, so the count is 1 when table_city exists and 0 when it
    // does not.
    final String _sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='table_city'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields one row; the else branch only covers a cursor that comes
      // back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(CityTable city) {
    __db.beginTransaction();
    try {
      // If insertAndReturnId throws, the success flag is never set and endTransaction rolls the
      // insert back.
      long _result = __insertionAdapterOfCityTable.insertAndReturnId(city);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CityTable> getByProvinceId(long provinceid) {
    final String _sql = "SELECT * FROM table_city WHERE province_id = ?";
    // The pooled statement is acquired with room for one argument, matching the single ? in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQL parameters are numbered from 1.
    int _argIndex = 1;
    // For example, provinceid 3 returns every city row whose province_id is 3, or an empty list if
    // there are none.
    _statement.bindLong(_argIndex, provinceid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvinceId = _cursor.getColumnIndexOrThrow("province_id");
      final int _cursorIndexOfProvinceName = _cursor.getColumnIndexOrThrow("province_name");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCityid = _cursor.getColumnIndexOrThrow("cityid");
      final List<CityTable> _result = new ArrayList<CityTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityTable _item;
        _item = new CityTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.province_id = _cursor.getLong(_cursorIndexOfProvinceId);
        _item.province_name = _cursor.getString(_cursorIndexOfProvinceName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.cityid = _cursor.getString(_cursorIndexOfCityid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(CityTable city) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object; an id with no matching row leaves the table
      // unchanged.
      __deletionOrUpdateAdapterOfCityTable.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
