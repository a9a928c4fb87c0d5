package app.data.user.dao;

import android.database.Cursor;

import b.v.g_2;
import b.v.i;
import b.v.l;
import b.x.a.f.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  public final g_2 __db;

  public final b.v.b_2<ChatMessage> __insertionAdapterOfChatMessage;

  public final l __deleteMessageStatement;

  public final l __deleteTitleStatement;

  public final l __updateCounterStatement;

  public final l __deleteAllStatement;

  public UserDaoImpl(g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new b.v.b_2<ChatMessage>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) stores NULL as the id when a ChatMessage has id 0. OR REPLACE replaces any
        // existing row that conflicts with the new one instead of failing.
        return "INSERT OR REPLACE INTO `user_table` (`id`,`packtext`,`byteString`,`titletext`,`messagetext`,`name`,`datetime`,`setDeletes`,`counter`,`packType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, ChatMessage value) {
        // Bind indexes 1 to 10 must follow the column order in the INSERT above. An id of 0 is
        // bound as is and turned to NULL by nullif.
        stmt.k.bindLong(1, value.id);
        if (value.packtext == null) {
          stmt.k.bindNull(2);
        } else {
          stmt.k.bindString(2, value.packtext);
        }
        if (value.byteString == null) {
          stmt.k.bindNull(3);
        } else {
          stmt.k.bindString(3, value.byteString);
        }
        if (value.titletext == null) {
          stmt.k.bindNull(4);
        } else {
          stmt.k.bindString(4, value.titletext);
        }
        if (value.messagetext == null) {
          stmt.k.bindNull(5);
        } else {
          stmt.k.bindString(5, value.messagetext);
        }
        if (value.name == null) {
          stmt.k.bindNull(6);
        } else {
          stmt.k.bindString(6, value.name);
        }
        if (value.datetime == null) {
          stmt.k.bindNull(7);
        } else {
          stmt.k.bindString(7, value.datetime);
        }
        final int _tmp;
        // setDeletes is stored as 1 or 0. Readers map any non-zero value back to true.
        _tmp = value.setDeletes ? 1 : 0;
        stmt.k.bindLong(8, _tmp);
        stmt.k.bindLong(9, value.counter);
        stmt.k.bindLong(10, value.packType);
      }
    };
    this.__deleteMessageStatement = new l(__db) {
      @Override
      public String b() {
        // The argument is a LIKE pattern, so % and _ in it act as wildcards.
        final String _query = "delete from user_table where messagetext like ?";
        return _query;
      }
    };
    this.__deleteTitleStatement = new l(__db) {
      @Override
      public String b() {
        // The argument is a LIKE pattern, so % and _ in it act as wildcards.
        final String _query = "delete from user_table where titletext like ?";
        return _query;
      }
    };
    this.__updateCounterStatement = new l(__db) {
      @Override
      public String b() {
        // This uses equality, not LIKE, so only rows whose titletext matches exactly get the new
        // counter.
        final String _query = "UPDATE user_table SET counter = ? WHERE titletext = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new l(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
  }

  // Deletes rows whose titletext matches the pattern. A null argument binds NULL, and LIKE NULL
  // matches no row.
  public int deleteByTitle(String titletext) {
    __db.b();
    final f_2 _stmt = __deleteTitleStatement.a();
    if (titletext == null) {
      _stmt.k.bindNull(1);
    } else {
      _stmt.k.bindString(1, titletext);
    }
    __db.c();
    int _result;
    try {
      _result = _stmt.a();
      __db.l();
    } catch (Throwable t) {
      // The failure path passes _stmt to c before rethrowing, while the success path below checks
      // it against the shared statement instead.
      __db.g();
      __deleteTitleStatement.c(_stmt);
      throw t;
    }
    __db.g();
    // unlock the shared statement so it can be acquired again
    if (_stmt == __deleteTitleStatement.c) {
      __deleteTitleStatement.a.set(false);
    }
    return _result;
  }

  // Returns 0 when no row has this name. A null name binds NULL, and name = NULL matches nothing,
  // so that also gives 0.
  public int getCounterByName(String name) {
    final String _sql = "select counter from user_table where name = ?";
    final i _statement = i.g(_sql, 1);
    if (name == null) {
      _statement.t(1);
    } else {
      _statement.u(1, name);
    }
    __db.b();
    final Cursor _cursor = b.v.o.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // There is no ORDER BY, so if several rows share the name, which row's counter is returned
      // is not fixed by the query.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before v() runs on the statement, on both normal and exception exits.
      _cursor.close();
      _statement.v();
    }
  }
}
