/*
 * Wraps the Room DAO for user_table and carries the database writes that the view model starts.
 * The constructor builds a LiveData list of all rows, which Room re-queries whenever user_table is
 * invalidated. Each nested AsyncTask performs one write off the main thread. Most tasks cast the
 * DAO to UserDaoImpl and drive its database and shared statements directly, in the order acquire,
 * bind, begin transaction, execute, mark successful, end transaction, release. foundTitle and
 * lastCount are shared state that MessageViewModel fills from its lookups.
 */
package app.deleted.media;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.user.dao.ChatMessage;
import app.data.user.dao.UserDao;
import app.data.user.dao.UserDaoImpl;
import app.data.user.dao.UserListCallable;

import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;

import java.util.List;

public class MessageRepository {
        /**
         * Observed list of every row; observers get a fresh list after any write that invalidates
         * user_table, including the writes done by the tasks below.
         */
        public final LiveData<List<ChatMessage>> allMessages;
    public UserDao dao;
        /**
         * Last title found by MessageViewModel.hasTitle, or null when that lookup found none.
         */
        public String foundTitle;
        /**
         * Last counter read by MessageViewModel.countMatching; it keeps its old value when that
         * read throws.
         */
        public int lastCount;
        public LiveData<List<ChatMessage>> userChats;

        public MessageRepository(Application application) {
            RoomDB db = RoomDB.getDatabase(application);
            dao = db.userDao();
            // The cast works only when the DAO is the Room-generated UserDaoImpl; any other
            // implementation throws ClassCastException here and in every task below that makes the
            // same cast.
            UserDaoImpl daoImpl = (UserDaoImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from user_table", 0);
            // The invalidation tracker watches only the table named here, so changes to other
            // tables do not refresh this list.
            allMessages = daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new UserListCallable(daoImpl, query));
        }

        /**
         * Any exception from deleteByTitle is printed and swallowed, so the caller gets no sign
         * that a delete failed.
         */
        public static class DeleteByTitleTask extends AsyncTask<Void, Void, Void> {
            public final UserDao dao;
            public String title;

            public DeleteByTitleTask(UserDao dao, String title) {
                this.dao = dao;
                this.title = title;
            }

            @Override
            public Void doInBackground(final Void... params) {
                try {
                    this.dao.deleteByTitle(this.title);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        public static class UpdateCounterTask extends AsyncTask<ChatMessage, Void, Void> {
            public final UserDao dao;

            public UpdateCounterTask(UserDao dao) {
                this.dao = dao;
            }

            @Override
            public Void doInBackground(final ChatMessage... params) {
                // Only the first argument is used; calling execute() with no messages throws
                // ArrayIndexOutOfBoundsException here.
                String title = params[0].titletext;
                int counter = params[0].counter;
                UserDaoImpl daoImpl = (UserDaoImpl) this.dao;
                // Room check that throws if the thread is inside a suspending coroutine
                // transaction, where blocking calls are not allowed.
                daoImpl.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = daoImpl.updateCounterStatement.acquire();
                statement.bindLong(1, counter);
                // bindString rejects null, so a null title is bound as SQL NULL instead.
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the update back before the error leaves the task.
                daoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                    // hand the shared statement back
                    daoImpl.updateCounterStatement.release(statement);
                }
                return null;
            }
        }

    /**
     * Despite its name, this deletes by message text: it binds messagetext to
     * deleteByTextStatement and follows the same steps as DeleteByTextTask.
     */
    public static class DeleteByNameTask extends AsyncTask<ChatMessage, Void, Void> {
            public final UserDao dao;

            public DeleteByNameTask(UserDao dao) {
                this.dao = dao;
            }

            @Override
            public Void doInBackground(final ChatMessage... params) {
                String text = params[0].messagetext;
                UserDaoImpl daoImpl = (UserDaoImpl) this.dao;
                daoImpl.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = daoImpl.deleteByTextStatement.acquire();
                if (text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, text);
                }
                daoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    daoImpl.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    // On failure, endTransaction() still runs first, then the statement is released
                    // and the error is rethrown. On success, the statement is released below.
                    daoImpl.database.endTransaction();
                    daoImpl.deleteByTextStatement.release(statement);
                    throw e;
                }
                // Reached only on success, so endTransaction commits because
                // setTransactionSuccessful has run.
                daoImpl.database.endTransaction();
                // hand the shared statement back
                daoImpl.deleteByTextStatement.release(statement);
                return null;
            }
        }

    public static class DeleteByTextTask extends AsyncTask<ChatMessage, Void, Void> {
            public UserDao dao;

            public DeleteByTextTask(UserDao dao) {
                this.dao = dao;
            }

            @Override
            public Void doInBackground(final ChatMessage... params) {
                // Only params[0] is read; the text to match comes from messagetext, and a null
                // value is bound as SQL NULL.
                String text = params[0].messagetext;
                UserDaoImpl daoImpl = (UserDaoImpl) this.dao;
                daoImpl.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = daoImpl.deleteByTextStatement.acquire();
                if (text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, text);
                }
                daoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    daoImpl.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    daoImpl.database.endTransaction();
                    daoImpl.deleteByTextStatement.release(statement);
                    throw e;
                }
                daoImpl.database.endTransaction();
                // hand the shared statement back
                daoImpl.deleteByTextStatement.release(statement);
                return null;
            }
        }

        public static class InsertMessageTask extends AsyncTask<ChatMessage, Void, Void> {
            public UserDao dao;

            public InsertMessageTask(UserDao dao) {
                this.dao = dao;
            }

            @Override
            public Void doInBackground(final ChatMessage... params) {
                // Only the first message is inserted; any further arguments passed to execute()
                // are ignored.
                ChatMessage message = params[0];
                UserDaoImpl daoImpl = (UserDaoImpl) this.dao;
                daoImpl.database.assertNotSuspendingTransaction();
                // There is no shared statement to release here, so only endTransaction() has to run in finally.
                daoImpl.database.beginTransaction();
                try {
                    // The insert runs inside the transaction, so a failure leaves no partial row
                    // behind.
                    daoImpl.insertAdapter.insert(message);
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                }
                return null;
            }
        }
    }
