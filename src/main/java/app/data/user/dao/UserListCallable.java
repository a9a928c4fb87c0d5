package app.data.user.dao;

import android.database.Cursor;

import b.v.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row the query returns to a ChatMessage, in cursor order. An empty result gives an
 * empty list, never null.
 */
public class UserListCallable implements Callable<List<ChatMessage>> {
  public final i statement;

  public final UserDaoImpl userDao;

  public UserListCallable(final UserDaoImpl userDao, final i statement) {
    this.userDao = userDao;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.v();
  }

  @Override
  public List<ChatMessage> call() {
    final Cursor cursor = b.v.o.b_2.b(userDao.__db, statement, false, null);
    try {
      // Each index is taken once before the loop and reused for every row.
      final int id = b.u.a_2.o(cursor, "id");
      final int packtext = b.u.a_2.o(cursor, "packtext");
      final int byteString = b.u.a_2.o(cursor, "byteString");
      final int titletext = b.u.a_2.o(cursor, "titletext");
      final int messagetext = b.u.a_2.o(cursor, "messagetext");
      final int name = b.u.a_2.o(cursor, "name");
      final int datetime = b.u.a_2.o(cursor, "datetime");
      final int setDeletes = b.u.a_2.o(cursor, "setDeletes");
      final int counter = b.u.a_2.o(cursor, "counter");
      final int packType = b.u.a_2.o(cursor, "packType");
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
        // Any non-zero value counts as true, matching the 1 or 0 written on insert.
        _item.setDeletes = _tmp != 0;
        _item.counter = cursor.getInt(counter);
        _item.packType = cursor.getInt(packType);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }
}
