/*
 * Implements XmppDataBase by supplying the SQLite open helper, the invalidation tracker, a bulk
 * clear and lazily built DAOs. createOpenHelper wraps a RoomOpenHelper delegate whose hooks run
 * when the database file is opened: createAllTables on first creation, validateMigration after a
 * version upgrade, and onOpen on each open. The three DAO getters hand this database instance to
 * their implementations, so all DAOs share the one helper, connection and transaction state set up
 * here.
 */
package com.landelia.smack.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import android.os.Build;

import com.landelia.smack.db.table.ChatDao;
import com.landelia.smack.db.table.ChatDaoImpl;
import com.landelia.smack.db.table.ConversationDao;
import com.landelia.smack.db.table.ConversationDaoImpl;
import com.landelia.smack.db.table.FriendDao;
import com.landelia.smack.db.table.FriendDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class XmppDataBase_Impl extends XmppDataBase {
  /**
   * Each DAO field is volatile so that the unsynchronized null check in its getter sees a fully
   * constructed instance published by another thread.
   */
  private volatile ConversationDao _conversationDao;

  private volatile ChatDao _chatDao;

  private volatile FriendDao _friendDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 3 must equal the @Database version; the two hash strings passed at
    // the end are compared by RoomOpenHelper against room_master_table to detect a schema that
    // changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteid` TEXT, `remotename` TEXT, `remoteavatar` TEXT, `unreadcount` INTEGER NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `text` TEXT, `file` TEXT, `latlng` TEXT, `giftid` TEXT, `giftname` TEXT, `giftpic` TEXT, `giftcount` TEXT)");
        // Chat rows reference a conversation's id with ON DELETE CASCADE, so deleting a
        // conversation also deletes its messages, but only while foreign keys are enabled on the
        // connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` INTEGER NOT NULL, `remoteid` TEXT, `remotename` TEXT, `remoteavatar` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `text` TEXT, `file` TEXT, `latlng` TEXT, `issend` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `success` INTEGER NOT NULL, `giftid` TEXT, `giftname` TEXT, `giftpic` TEXT, `giftcount` TEXT, FOREIGN KEY(`conversation_id`) REFERENCES `table_conversation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing conversation_id keeps lookups of a conversation's messages, and the cascade
        // deletes, from scanning the whole chat table.
        _db.execSQL("CREATE  INDEX `index_table_chat_conversation_id` ON `table_chat` (`conversation_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_friend` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `usernumber` TEXT, `nickname` TEXT)");
        // The identity hash stored in the fixed row 42 is what later opens compare against, so it
        // must match the hash passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"55e621e0eaaeace940a80cf31000c86d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping tables is used when a destructive migration is allowed; afterwards
        // createAllTables rebuilds them empty.
        _db.execSQL("DROP TABLE IF EXISTS `table_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `table_chat`");
        _db.execSQL("DROP TABLE IF EXISTS `table_friend`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered through the database builder run after the tables exist, so they
        // may insert seed data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else so later steps and DAOs operate on the
        // opened database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker needs the live connection to install its change-tracking triggers before
        // queries start observing tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 14 matches the 14 columns of table_conversation; the last Column argument is
        // the primary key position, 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsTableConversation = new HashMap<String, TableInfo.Column>(14);
        _columnsTableConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTableConversation.put("remoteid", new TableInfo.Column("remoteid", "TEXT", false, 0));
        _columnsTableConversation.put("remotename", new TableInfo.Column("remotename", "TEXT", false, 0));
        _columnsTableConversation.put("remoteavatar", new TableInfo.Column("remoteavatar", "TEXT", false, 0));
        _columnsTableConversation.put("unreadcount", new TableInfo.Column("unreadcount", "INTEGER", true, 0));
        _columnsTableConversation.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsTableConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTableConversation.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsTableConversation.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsTableConversation.put("latlng", new TableInfo.Column("latlng", "TEXT", false, 0));
        _columnsTableConversation.put("giftid", new TableInfo.Column("giftid", "TEXT", false, 0));
        _columnsTableConversation.put("giftname", new TableInfo.Column("giftname", "TEXT", false, 0));
        _columnsTableConversation.put("giftpic", new TableInfo.Column("giftpic", "TEXT", false, 0));
        _columnsTableConversation.put("giftcount", new TableInfo.Column("giftcount", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableConversation = new TableInfo("table_conversation", _columnsTableConversation, _foreignKeysTableConversation, _indicesTableConversation);
        // TableInfo.read reads the actual columns, foreign keys and indices from the upgraded
        // file, so a migration that misses or mistypes any column makes the equality check fail.
        final TableInfo _existingTableConversation = TableInfo.read(_db, "table_conversation");
        if (! _infoTableConversation.equals(_existingTableConversation)) {
          // Failing fast here stops DAOs from running queries against a table whose shape differs
          // from the entity, and the message prints both schemas for comparison.
          throw new IllegalStateException("Migration didn't properly handle table_conversation(com.landelia.smack.db.table.Conversation).\n"
                  + " Expected:\n" + _infoTableConversation + "\n"
                  + " Found:\n" + _existingTableConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsTableChat = new HashMap<String, TableInfo.Column>(17);
        _columnsTableChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTableChat.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 0));
        _columnsTableChat.put("remoteid", new TableInfo.Column("remoteid", "TEXT", false, 0));
        _columnsTableChat.put("remotename", new TableInfo.Column("remotename", "TEXT", false, 0));
        _columnsTableChat.put("remoteavatar", new TableInfo.Column("remoteavatar", "TEXT", false, 0));
        _columnsTableChat.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsTableChat.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTableChat.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsTableChat.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsTableChat.put("latlng", new TableInfo.Column("latlng", "TEXT", false, 0));
        _columnsTableChat.put("issend", new TableInfo.Column("issend", "INTEGER", true, 0));
        _columnsTableChat.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0));
        _columnsTableChat.put("success", new TableInfo.Column("success", "INTEGER", true, 0));
        _columnsTableChat.put("giftid", new TableInfo.Column("giftid", "TEXT", false, 0));
        _columnsTableChat.put("giftname", new TableInfo.Column("giftname", "TEXT", false, 0));
        _columnsTableChat.put("giftpic", new TableInfo.Column("giftpic", "TEXT", false, 0));
        _columnsTableChat.put("giftcount", new TableInfo.Column("giftcount", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableChat = new HashSet<TableInfo.ForeignKey>(1);
        // The expected foreign key must list ON DELETE CASCADE then ON UPDATE NO ACTION exactly as
        // created above, or a correctly migrated chat table would still fail validation.
        _foreignKeysTableChat.add(new TableInfo.ForeignKey("table_conversation", "CASCADE", "NO ACTION",Arrays.asList("conversation_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTableChat = new HashSet<TableInfo.Index>(1);
        _indicesTableChat.add(new TableInfo.Index("index_table_chat_conversation_id", false, Arrays.asList("conversation_id")));
        final TableInfo _infoTableChat = new TableInfo("table_chat", _columnsTableChat, _foreignKeysTableChat, _indicesTableChat);
        final TableInfo _existingTableChat = TableInfo.read(_db, "table_chat");
        if (! _infoTableChat.equals(_existingTableChat)) {
          throw new IllegalStateException("Migration didn't properly handle table_chat(com.landelia.smack.db.table.ChatTable).\n"
                  + " Expected:\n" + _infoTableChat + "\n"
                  + " Found:\n" + _existingTableChat);
        }
        // table_friend has no foreign keys or indices, so its expected sets are empty and only the
        // four columns are compared.
        final HashMap<String, TableInfo.Column> _columnsTableFriend = new HashMap<String, TableInfo.Column>(4);
        _columnsTableFriend.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTableFriend.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsTableFriend.put("usernumber", new TableInfo.Column("usernumber", "TEXT", false, 0));
        _columnsTableFriend.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableFriend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableFriend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableFriend = new TableInfo("table_friend", _columnsTableFriend, _foreignKeysTableFriend, _indicesTableFriend);
        final TableInfo _existingTableFriend = TableInfo.read(_db, "table_friend");
        if (! _infoTableFriend.equals(_existingTableFriend)) {
          throw new IllegalStateException("Migration didn't properly handle table_friend(com.landelia.smack.db.table.FriendTable).\n"
                  + " Expected:\n" + _infoTableFriend + "\n"
                  + " Found:\n" + _existingTableFriend);
        }
      }
    }, "55e621e0eaaeace940a80cf31000c86d", "e5407c29aa301bc62e3d54c9d035730a");
    // Only the name and the open callback are configured; a null name from the configuration gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These three names are the tables whose writes notify observers, such as LiveData queries
    // over conversations, chats or friends.
    return new InvalidationTracker(this, "table_conversation","table_chat","table_friend");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and vacuuming is blocking disk work, so calling this on the main thread
    // throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 (Lollipop) and later can defer foreign key checks to commit; older versions instead
    // switch foreign keys off for the duration.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring checks to commit lets the three tables be emptied in any order without an
        // intermediate constraint violation aborting a delete.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting conversations first also cascades to their chat rows where foreign keys are on;
      // the explicit chat delete then removes any remaining rows.
      _db.execSQL("DELETE FROM `table_conversation`");
      _db.execSQL("DELETE FROM `table_chat`");
      _db.execSQL("DELETE FROM `table_friend`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; on an exception the
      // deletes roll back, but the cleanup below still runs.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes pending log pages into the main file, so the VACUUM that
      // follows can reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an enclosing transaction is
      // still open, for example when the caller began one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConversationDao getConversationDao() {
    // Double-checked locking: the fast path returns the cached DAO without locking, and the
    // synchronized block re-checks so two racing threads still create only one instance.
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDaoImpl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public ChatDao getChatDao() {
    // Same lazy single-instance pattern as getConversationDao, locking on this database object.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public FriendDao getFriendDao() {
    // Same lazy single-instance pattern; all three getters share the one lock, so first-time
    // creation of different DAOs is serialized.
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDaoImpl(this);
        }
        return _friendDao;
      }
    }
  }
}
