package com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB;

import android.content.Context;

import app.data.user.dao.UserDao;
import app.data.user.dao.UserDaoImpl;
import b.v.f_2;
import b.v.g_2;
import b.v.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RoomDB_Impl extends RoomDB {
  public volatile UserDao _userDao;

  @Override
  public b.x.a.c_2 f(b.v.a_2 configuration) {
    // Schema version is 2; a mismatch with the on-disk version takes the migration or destructive
    // path.
    final h_2 _openCallback = new h_2(configuration, new h_2.a_2(2) {
      @Override
      public void a(final b.x.a.b_2 _db) {
        ((b.x.a.f.a_2) _db).k.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packtext` TEXT, `byteString` TEXT, `titletext` TEXT, `messagetext` TEXT, `name` TEXT, `datetime` TEXT, `setDeletes` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `packType` INTEGER NOT NULL)");
        ((b.x.a.f.a_2) _db).k.execSQL("CREATE INDEX IF NOT EXISTS `index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType` ON `user_table` (`id`, `packtext`, `byteString`, `titletext`, `messagetext`, `datetime`, `setDeletes`, `counter`, `packType`)");
        ((b.x.a.f.a_2) _db).k.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.x.a.f.a_2) _db).k.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '979c5f062f235a89dd57e08e2820eb4d')");
      }

      @Override
      public void b(final b.x.a.b_2 _db) {
        ((b.x.a.f.a_2) _db).k.execSQL("DROP TABLE IF EXISTS `user_table`");
        List<g_2.b_2> _callbacks = RoomDB_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Only checks each callback is non-null; a null entry throws.
            Objects.requireNonNull(RoomDB_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(final b.x.a.b_2 _db) {
        List<g_2.b_2> _callbacks = RoomDB_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDB_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(final b.x.a.b_2 _db) {
        // The database is stored before callbacks run, so they can use it.
        RoomDB_Impl.this.a = _db;
        RoomDB_Impl.this.i(_db);
        List<g_2.b_2> _callbacks = RoomDB_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            RoomDB_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(final b.x.a.b_2 _db) {
      }

      @Override
      public void f(final b.x.a.b_2 _db) {
        b.v.o.b_2.a(_db);
      }

      @Override
      public h_2.b_2 g(final b.x.a.b_2 _db) {
        final HashMap<String, b.v.o.c_2.a_2> _columnsUserTable = new HashMap<String, b.v.o.c_2.a_2>(10);
        // Only id is part of the primary key (position 1); every other column has 0.
        _columnsUserTable.put("id", new b.v.o.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserTable.put("packtext", new b.v.o.c_2.a_2("packtext", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("byteString", new b.v.o.c_2.a_2("byteString", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("titletext", new b.v.o.c_2.a_2("titletext", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("messagetext", new b.v.o.c_2.a_2("messagetext", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("name", new b.v.o.c_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("datetime", new b.v.o.c_2.a_2("datetime", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("setDeletes", new b.v.o.c_2.a_2("setDeletes", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("counter", new b.v.o.c_2.a_2("counter", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("packType", new b.v.o.c_2.a_2("packType", "INTEGER", true, 0, null, 1));
        final HashSet<b.v.o.c_2.b_2> _foreignKeysUserTable = new HashSet<b.v.o.c_2.b_2>(0);
        final HashSet<b.v.o.c_2.d_2> _indicesUserTable = new HashSet<b.v.o.c_2.d_2>(1);
        // The index lists every column except name, in table order.
        _indicesUserTable.add(new b.v.o.c_2.d_2("index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType", false, Arrays.asList("id", "packtext", "byteString", "titletext", "messagetext", "datetime", "setDeletes", "counter", "packType")));
        final b.v.o.c_2 _infoUserTable = new b.v.o.c_2("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final b.v.o.c_2 _existingUserTable = b.v.o.c_2.a(_db, "user_table");
        // Any difference in columns, foreign keys or indices fails validation with expected and
        // found schemas.
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new h_2.b_2(false, "user_table(com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.MainData).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        return new h_2.b_2(true, null);
      }
    }, "979c5f062f235a89dd57e08e2820eb4d", "817903713f912f5d374987b6b8143e67");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Opening without a context is rejected before the helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.x.a.c_2.b_2 _sqliteConfig = new b.x.a.c_2.b_2(_context, _name, _openCallback, false);
    final b.x.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only user_table is tracked; there are no shadow or view tables.
    return new f_2(this, _shadowTablesMap, _viewTables, "user_table");
  }

  @Override
  public UserDao userDao() {
    // Lazily created once; the second check under the lock stops two threads creating separate
    // instances.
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
