/*
 * Exposes the repository's observed message list to the UI and offers the app's message
 * operations. insert, delete and deleteByTitle hand their work to the repository's AsyncTasks and
 * return at once. markDeleted, hasTitle, countMatching and getMessages run their SQL on the
 * calling thread through UserDaoImpl. hasTitle and countMatching store their results both here and
 * in the repository's shared fields.
 */
package app.deleted.media;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.user.dao.ChatMessage;
import app.data.user.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.List;

    public  class MessageViewModel extends AndroidViewModel {
        public final MessageRepository repository;

        /**
         * This is the same LiveData instance as repository.allMessages.
         */
        public final LiveData<List<ChatMessage>> messages;

        public LiveData<List<ChatMessage>> userChats;
        /**
         * Result of the last countMatching call.
         */
        public int count;
        /**
         * Result of the last hasTitle call.
         */
        public boolean found;
    public MessageViewModel(Application application) {
        super(application);
        repository = new MessageRepository(application);
        messages = repository.allMessages;
        }

        public void insert(ChatMessage message) {
            new MessageRepository.InsertMessageTask(repository.dao).execute(message);
        }

        /**
         * This does not delete a row: it runs UpdateCounterTask, which binds message.counter and
         * message.titletext to updateCounterStatement.
         */
        public void delete(ChatMessage message) {
            new MessageRepository.UpdateCounterTask(repository.dao).execute(message);
        }

            /**
             * Runs asynchronously; a failure is only printed by the task.
             */
            public void deleteByTitle(String title) {
                new MessageRepository.DeleteByTitleTask(repository.dao, title).execute();
            }

            // sets the counter of the given title to 0, on the calling thread
            public void markDeleted(String message) {
                UserDaoImpl daoImpl = (UserDaoImpl) repository.dao;
                daoImpl.database.assertNotSuspendingTransaction();
                // Uses the same statement and binding order as UpdateCounterTask, with the counter
                // fixed at 0.
                SupportSQLiteStatement statement = daoImpl.updateCounterStatement.acquire();
                statement.bindLong(1, 0);
                if (message == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, message);
                }
                daoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                    // hand the shared statement back
                    daoImpl.updateCounterStatement.release(statement);
                }
            }

            /**
             * Returns true only when some row's titletext equals message. A null message binds
             * NULL, and titletext = NULL is never true in SQL, so hasTitle(null) returns false.
             */
            public boolean hasTitle(String message) {
                UserDaoImpl daoImpl = (UserDaoImpl) repository.dao;
                boolean flag = true;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT titletext from user_table WHERE titletext = ?", 1);
                if (message == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, message);
                }
                daoImpl.database.assertNotSuspendingTransaction();
                String title = null;
                // false tells DBUtil not to copy the cursor, and null means no cancellation
                // signal.
                Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        title = cursor.getString(0);
                    }
                } finally {
                    // The cursor is closed and release() runs even if reading the row throws.
                    cursor.close();
                    query.release();
                }
                // The title is written to the repository before the flag is worked out, so
                // foundTitle holds this lookup's title or null.
                repository.foundTitle = title;
                if (repository.foundTitle==null)
                    flag = false;
                found = flag;
                return flag;
            }

            /**
             * If getCounterByName throws, the exception is printed and the previous lastCount is
             * returned, for example 0 before any successful read.
             */
            public int countMatching(String message) {
                try {
                    repository.lastCount = repository.dao.getCounterByName(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                count = repository.lastCount;
                return count;
            }

        /**
         * Reads every row synchronously in ascending datetime order and copies each column into a
         * new ChatMessage; an empty table gives an empty list.
         */
        public List<ChatMessage> getMessages()
        {
            UserDaoImpl daoImpl = (UserDaoImpl) repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user_table ORDER BY datetime ASC", 0);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            ArrayList<ChatMessage> list;
            try {
                // Column positions are looked up once, before the loop; a missing column throws
                // IllegalArgumentException.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int packtextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packtext");
                int byteStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "byteString");
                int titletextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titletext");
                int messagetextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messagetext");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                int setDeletesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "setDeletes");
                int counterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "counter");
                int packTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packType");
                // Sized to the row count, so the list does not grow while it is filled.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ChatMessage item = new ChatMessage();
                    item.id = cursor.getInt(idIndex);
                    item.packtext = cursor.getString(packtextIndex);
                    item.byteString = cursor.getString(byteStringIndex);
                    item.titletext = cursor.getString(titletextIndex);
                    item.messagetext = cursor.getString(messagetextIndex);
                    item.name = cursor.getString(nameIndex);
                    item.datetime = cursor.getString(datetimeIndex);
                    // setDeletes is read as an integer, and any non-zero value becomes true.
                    item.setDeletes = cursor.getInt(setDeletesIndex) != 0;
                    item.counter = cursor.getInt(counterIndex);
                    item.packType = cursor.getInt(packTypeIndex);
                    list.add(item);
                }
            } finally {
                // Runs even when a read throws, so the cursor is always closed and the pooled
                // query returned.
                cursor.close();
                query.release();
            }
            return list;
        }

    }
