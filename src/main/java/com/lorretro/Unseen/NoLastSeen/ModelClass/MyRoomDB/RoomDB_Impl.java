/*
 * Implements RoomDB on Room's open-helper machinery for a single table, user_table, at schema
 * version 2. createOpenHelper builds the callbacks that create, drop and validate that table and
 * attach the database when it opens. createInvalidationTracker watches user_table so observers
 * hear of writes to it. clearAllTables empties the table, and userDao hands out one lazily built
 * UserDaoImpl. Room calls createOpenHelper and createInvalidationTracker while the database is
 * being built.
 */
package com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB;

import android.content.Context;

import app.data.user.dao.UserDao;
import app.data.user.dao.UserDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RoomDB_Impl extends RoomDB {
  /**
   * Built on the first userDao call and reused afterwards; volatile so the unlocked read in
   * userDao sees a fully built instance.
   */
  public volatile UserDao _userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version. When a stored file has another version and no migration
    // applies, the destructive fallback set in RoomDB drops and recreates the tables through the
    // methods below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // SQLite assigns id as an ever-growing key. The text columns accept null, while
        // setDeletes, counter and packType must be set, matching the not-null flags checked in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packtext` TEXT, `byteString` TEXT, `titletext` TEXT, `messagetext` TEXT, `name` TEXT, `datetime` TEXT, `setDeletes` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `packType` INTEGER NOT NULL)");
        // Non-unique index over every column except name, in this exact order; onValidateSchema
        // expects the same index name and column list.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType` ON `user_table` (`id`, `packtext`, `byteString`, `titletext`, `messagetext`, `datetime`, `setDeletes`, `counter`, `packType`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash, the same value passed to RoomOpenHelper below, so a
        // later open can tell whether the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '979c5f062f235a89dd57e08e2820eb4d')");
      }

      // Drops only user_table and leaves room_master_table in place.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        List<RoomDatabase.Callback> _callbacks = RoomDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        List<RoomDatabase.Callback> _callbacks = RoomDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Attached before the tracker setup and the callbacks run, since both work against this
        // database.
        RoomDB_Impl.this.mDatabase = _db;
        RoomDB_Impl.this.internalInitInvalidationTracker(_db);
        // Each callback registered on the builder gets onOpen only after the tracker is ready.
        List<RoomDatabase.Callback> _callbacks = RoomDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            RoomDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before a migration; this schema declares no full-text
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Expected shape of user_table, built here to compare against what the file really holds.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(10);
        // Arguments are name, SQL type, not-null flag and primary-key position; id is the only
        // column with a nonzero position, 1.
        _columnsUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserTable.put("packtext", new TableInfo.Column("packtext", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("byteString", new TableInfo.Column("byteString", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("titletext", new TableInfo.Column("titletext", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("messagetext", new TableInfo.Column("messagetext", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("setDeletes", new TableInfo.Column("setDeletes", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("packType", new TableInfo.Column("packType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(1);
        _indicesUserTable.add(new TableInfo.Index("index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType", false, Arrays.asList("id", "packtext", "byteString", "titletext", "messagetext", "datetime", "setDeletes", "counter", "packType")));
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        // TableInfo equality compares columns, foreign keys and indices. Any difference, such as a
        // missing index or a nullable counter column, fails the open with this
        // expected-versus-found text.
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.MainData).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "979c5f062f235a89dd57e08e2820eb4d", "817903713f912f5d374987b6b8143e67");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The helper cannot be built without a context, so a missing context fails here rather than
    // later.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory decides the concrete helper; the name and the callback above are its
    // whole setup.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only user_table is tracked; with no shadow tables or views, both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed; RoomDB's builder allows
    // them, so the check passes on any thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Runs inside a transaction so the delete is all-or-nothing.
      _db.execSQL("DELETE FROM `user_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: a full checkpoint moves write-ahead log content into the
      // main file so that VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Fast path without locking once the DAO exists; the second check under the lock stops two
    // threads from each building one.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
