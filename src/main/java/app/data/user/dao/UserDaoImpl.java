/*
 * Runs the UserDao queries against `user_table` through a Room database, and also builds an insert
 * adapter and further shared statements in the constructor. The constructor compiles nothing; it
 * only wraps each SQL string so Room can compile it on first use and reuse it. Each write method
 * follows the same order: assert, acquire its shared statement, bind, run inside a transaction,
 * end the transaction, then release the statement. getCounterByName instead borrows a pooled
 * RoomSQLiteQuery, reads a cursor and closes it before releasing the query.
 */
package app.data.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ChatMessage> insertAdapter;

  public final SharedSQLiteStatement deleteByTextStatement;

  public final SharedSQLiteStatement __deleteTitleStatement;

  public final SharedSQLiteStatement updateCounterStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement deleteOlderStatement;

  public UserDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE makes a row whose key clashes with an existing one overwrite it.
    // `nullif(?, 0)` turns an entity id of 0 into NULL, so an entity that was never saved is not
    // stored with id 0.
    this.insertAdapter = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_table` (`id`,`packtext`,`byteString`,`titletext`,`messagetext`,`name`,`datetime`,`setDeletes`,`counter`,`packType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Bind positions are 1-based and follow the column order in createQuery; every nullable
        // string is bound as SQL NULL when the field is null.
        stmt.bindLong(1, value.id);
        if (value.packtext == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.packtext);
        }
        if (value.byteString == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.byteString);
        }
        if (value.titletext == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.titletext);
        }
        if (value.messagetext == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messagetext);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.datetime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.datetime);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, and the list callables read it back with `!= 0`.
        _tmp = value.setDeletes ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.counter);
        stmt.bindLong(10, value.packType);
      }
    };
    this.deleteByTextStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_table where messagetext like ?";
        return _query;
      }
    };
    this.__deleteTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE lets callers pass `%` and `_` patterns, and in SQLite it ignores ASCII case by
        // default. For example, "News%" deletes every title starting with "news" in any case.
        final String _query = "delete from user_table where titletext like ?";
        return _query;
      }
    };
    this.updateCounterStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_table SET counter = ? WHERE titletext = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
    this.deleteOlderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // datetime is "yyyy MM dd, HH:mm:ss" text, which sorts by time.
        final String _query = "DELETE FROM user_table WHERE datetime < ?";
        return _query;
      }
    };
  }

  public int deleteByTitle(String titletext) {
    // Runs before the statement is acquired, so a failed assertion leaves nothing to release.
    database.assertNotSuspendingTransaction();
    // The acquired statement stays locked to this call until release() is called below.
    final SupportSQLiteStatement _stmt = __deleteTitleStatement.acquire();
    if (titletext == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, titletext);
    }
    database.beginTransaction();
    int _result;
    try {
      // Returns the number of rows deleted, which is 0 when no title matches.
      _result = _stmt.executeUpdateDelete();
      // Without this flag, endTransaction would roll the delete back.
      database.setTransactionSuccessful();
    } catch (Throwable t) {
      // The failure path releases _stmt before rethrowing; the success path below releases it
      // after the transaction ends.
      database.endTransaction();
      __deleteTitleStatement.release(_stmt);
      // A Throwable can be rethrown here without a throws clause because the try body throws no
      // checked exceptions.
      throw t;
    }
    database.endTransaction();
    // unlock the shared statement so it can be acquired again
    __deleteTitleStatement.release(_stmt);
    return _result;
  }

  // Returns the counter of the first matching row, or 0 when none match. A null name binds NULL,
  // and `name = NULL` is never true in SQL, so it also returns 0. With duplicate names the query
  // sets no order, so the row picked is whichever comes first.
  public int getCounterByName(String name) {
    final String _sql = "select counter from user_table where name = ?";
    // Borrows a pooled query with room for one bound argument; release() in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    database.assertNotSuspendingTransaction();
    // Passing false and null requests no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before release() runs on the statement, on both normal and exception exits.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the rows stored before the given datetime (same text form as the column).
  public int deleteOlderThan(String datetime) {
    // Works like deleteByTitle, but the finally block ends the transaction and releases the
    // statement on both exits. If executeUpdateDelete throws, setTransactionSuccessful is skipped
    // and the delete is rolled back. A null datetime binds NULL, and `datetime < NULL` is never
    // true, so nothing is deleted and 0 is returned.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOlderStatement.acquire();
    if (datetime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, datetime);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteOlderStatement.release(_stmt);
    }
  }
}
