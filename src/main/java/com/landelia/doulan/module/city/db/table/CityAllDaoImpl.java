/*
 * Stores and reads CityAllTable rows through one RoomDatabase handle. The constructor builds two
 * statement adapters, one for inserts and one for updates, and each binds an object's five fields
 * to SQL parameters in column order. insert and update each run their adapter inside a
 * transaction. getAll maps every row of a full-table cursor back to new objects. All three methods
 * work on the single database handle given to the constructor.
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

public final class CityAllDaoImpl implements CityAllDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement used by insert; it is built once in the constructor and
   * reused for every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCityAllTable;

  private final EntityDeletionOrUpdateAdapter __deletionOrUpdateAdapterOfCityAllTable;

  public CityAllDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityAllTable = new EntityInsertionAdapter<CityAllTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id. For example, id 0
        // gets a fresh id, while id 7 overwrites the row whose id is 7 if one exists.
        return "INSERT OR REPLACE INTO `table_city_all`(`id`,`name`,`code`,`pinyin`,`cityid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityAllTable value) {
        stmt.bindLong(1, value.id);
        // Each nullable string column is bound as SQL NULL when its field is null, and as text
        // otherwise.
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
        if (value.cityid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cityid);
        }
      }
    };
    this.__deletionOrUpdateAdapterOfCityAllTable = new EntityDeletionOrUpdateAdapter<CityAllTable>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the row keeps its id. If no row has that id, the
        // statement changes nothing and, unlike insert, adds no row.
        return "UPDATE OR REPLACE `table_city_all` SET `id` = ?,`name` = ?,`code` = ?,`pinyin` = ?,`cityid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityAllTable value) {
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
        if (value.cityid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cityid);
        }
        // Parameter 6 fills the WHERE clause with the same id bound at position 1.
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public List<CityAllTable> getAll() {
    final String _sql = "SELECT * FROM table_city_all";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("pinyin");
      final int _cursorIndexOfCityid = _cursor.getColumnIndexOrThrow("cityid");
      // The list is presized from the row count; an empty table yields an empty list, not null.
      final List<CityAllTable> _result = new ArrayList<CityAllTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityAllTable _item;
        _item = new CityAllTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        _item.cityid = _cursor.getString(_cursorIndexOfCityid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(CityAllTable table) {
    __db.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the update
      // back.
      __deletionOrUpdateAdapterOfCityAllTable.handle(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(CityAllTable table) {
    __db.beginTransaction();
    try {
      // The id returned is the one SQLite assigned, or the one kept, for the stored row.
      long _result = __insertionAdapterOfCityAllTable.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
