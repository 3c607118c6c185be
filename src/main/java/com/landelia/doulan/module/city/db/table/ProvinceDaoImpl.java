/*
 * Stores and reads ProvinceTable rows through one RoomDatabase handle. The constructor prepares an
 * insert adapter and an update adapter, and each binds the five fields as numbered parameters in
 * column order. insert and update each run inside a transaction that commits only when the adapter
 * call returns normally. getAll reads every row, builds one object per row, and frees its cursor
 * and pooled statement in a finally block.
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

public final class ProvinceDaoImpl implements ProvinceDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by every insert call on this instance.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProvinceTable;

  private final EntityDeletionOrUpdateAdapter __deletionOrUpdateAdapterOfProvinceTable;

  public ProvinceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvinceTable = new EntityInsertionAdapter<ProvinceTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so SQLite picks a new id. For example, a new
        // province with id 0 gets a fresh id, while id 4 replaces the existing row 4.
        return "INSERT OR REPLACE INTO `table_province`(`id`,`name`,`code`,`pinyin`,`provinceid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceTable value) {
        stmt.bindLong(1, value.id);
        // Each nullable string field is bound as SQL NULL when null and as text otherwise, keeping
        // the parameter positions fixed.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.code);
        }
        if (value.pinyin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pinyin);
        }
        if (value.provinceid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.provinceid);
        }
      }
    };
    this.__deletionOrUpdateAdapterOfProvinceTable = new EntityDeletionOrUpdateAdapter<ProvinceTable>(__db) {
      @Override
      public String createQuery() {
        // The SET and WHERE clauses use the same id, so the matched row keeps its id, and an id
        // with no row updates nothing.
        return "UPDATE OR REPLACE `table_province` SET `id` = ?,`name` = ?,`code` = ?,`pinyin` = ?,`provinceid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceTable value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.code);
        }
        if (value.pinyin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pinyin);
        }
        if (value.provinceid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.provinceid);
        }
        // Parameter 6 is the WHERE id and must match the value bound at position 1 for the row to
        // be found.
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public long insert(ProvinceTable province) {
    __db.beginTransaction();
    try {
      // If this call throws, setTransactionSuccessful is skipped and endTransaction undoes the
      // insert.
      long _result = __insertionAdapterOfProvinceTable.insertAndReturnId(province);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProvinceTable province) {
    __db.beginTransaction();
    try {
      // A failure here leaves the transaction unmarked, so endTransaction rolls the update back.
      __deletionOrUpdateAdapterOfProvinceTable.handle(province);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProvinceTable> getAll() {
    final String _sql = "SELECT * FROM table_province";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop; an absent column throws
      // rather than mapping the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("pinyin");
      final int _cursorIndexOfProvinceid = _cursor.getColumnIndexOrThrow("provinceid");
      // Sized from the row count; with no rows the method returns an empty list.
      final List<ProvinceTable> _result = new ArrayList<ProvinceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProvinceTable _item;
        _item = new ProvinceTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        _item.provinceid = _cursor.getString(_cursorIndexOfProvinceid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
