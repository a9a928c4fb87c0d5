/*
 * Turns every row of a Room query into a ChatMessage and returns them as a list, so the query can
 * be run later as a Callable. The bound statement is kept across calls and released only in
 * finalize, so call() can rerun the same query each time it is invoked.
 */
package app.data.user.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserListCallable implements Callable<List<ChatMessage>> {
  public final RoomSQLiteQuery statement;

  public final UserDaoImpl userDao;

  public UserListCallable(final UserDaoImpl userDao, final RoomSQLiteQuery statement) {
    this.userDao = userDao;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<ChatMessage> call() {
    // Each call opens a new cursor on userDao's database using the stored statement.
    final Cursor cursor = DBUtil.query(userDao.database, statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A lookup throws if the query leaves
      // out any of the ten columns, so the query must select all of them.
      final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int packtext = CursorUtil.getColumnIndexOrThrow(cursor, "packtext");
      final int byteString = CursorUtil.getColumnIndexOrThrow(cursor, "byteString");
      final int titletext = CursorUtil.getColumnIndexOrThrow(cursor, "titletext");
      final int messagetext = CursorUtil.getColumnIndexOrThrow(cursor, "messagetext");
      final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int datetime = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
      final int setDeletes = CursorUtil.getColumnIndexOrThrow(cursor, "setDeletes");
      final int counter = CursorUtil.getColumnIndexOrThrow(cursor, "counter");
      final int packType = CursorUtil.getColumnIndexOrThrow(cursor, "packType");
      // The list is sized to the row count; an empty result gives an empty list, not null.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(cursor.getCount());
      while(cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        _item.id = cursor.getInt(id);
        _item.packtext = cursor.getString(packtext);
        _item.byteString = cursor.getString(byteString);
        _item.titletext = cursor.getString(titletext);
        _item.messagetext = cursor.getString(messagetext);
        _item.name = cursor.getString(name);
        _item.datetime = cursor.getString(datetime);
        final int _tmp;
        _tmp = cursor.getInt(setDeletes);
        // Any nonzero value reads as true, which matches the 1 or 0 written by the insert adapter.
        _item.setDeletes = _tmp != 0;
        _item.counter = cursor.getInt(counter);
        _item.packType = cursor.getInt(packType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the statement stays usable for the next call.
      cursor.close();
    }
  }
}
