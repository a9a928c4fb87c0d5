package app.deleted.media;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b.v.l;
import b.x.a.f.f_2;

import app.data.user.dao.ChatMessage;
import app.data.user.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.List;

    /**
     * messages is the repository's shared LiveData, taken once at construction.
     */
    public  class MessageViewModel extends b.r.a_2 {
        public final MessageRepository repository;

        public final LiveData<List<ChatMessage>> messages;

        public LiveData<List<ChatMessage>> searchResults;
        public int count;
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
         * Nothing is removed here. This stores message.counter on the rows matching its titletext.
         */
        public void delete(ChatMessage message) {
            new MessageRepository.UpdateCounterTask(repository.dao).execute(message);
        }

            public void deleteByTitle(String title) {
                new MessageRepository.DeleteByTitleTask(repository.dao, title).execute();
            }

            // sets the counter of the given title to 0, on the calling thread
            public void markDeleted(String message) {
                // Binding follows UpdateCounterTask: index 1 is the counter (0 here) and index 2
                // is the title.
                UserDaoImpl daoImpl = (UserDaoImpl) repository.dao;
                daoImpl.database.b();
                f_2 statement = daoImpl.updateCounterStatement.a();
                statement.k.bindLong(1, 0);
                if (message == null) {
                    statement.k.bindNull(2);
                } else {
                    statement.k.bindString(2, message);
                }
                daoImpl.database.c();
                try {
                    statement.a();
                    daoImpl.database.l();
                } finally {
                    daoImpl.database.g();
                    // hand the shared statement back
                    l shared = daoImpl.updateCounterStatement;
                    if (statement == shared.c) {
                        shared.a.set(false);
                    }
                }
            }

            /**
             * Returns true when at least one row has this titletext, reading only the first match.
             * The result is also left in repository.foundTitle and found.
             */
            public boolean hasTitle(String message) {
                UserDaoImpl daoImpl = (UserDaoImpl) repository.dao;
                boolean flag = true;
                b.v.i query = b.v.i.g("SELECT titletext from user_table WHERE titletext = ?", 1);
                if (message == null) {
                    query.t(1);
                } else {
                    query.u(1, message);
                }
                daoImpl.database.b();
                String title = null;
                Cursor cursor = b.v.o.b_2.b(daoImpl.database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        title = cursor.getString(0);
                    }
                } finally {
                    // The cursor is closed and v() runs even if reading the row throws.
                    cursor.close();
                    query.v();
                }
                repository.foundTitle = title;
                if (repository.foundTitle==null)
                    flag = false;
                found = flag;
                return flag;
            }

            /**
             * If the lookup throws, the previous lastCount is returned (0 before any success), not
             * a fresh value.
             */
            public int countMatching(String message) {
                try {
                    repository.lastCount = repository.dao.countNumberWithTitle(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                count = repository.lastCount;
                return count;
            }

        /**
         * This runs on the caller's thread and returns every row, oldest datetime first.
         */
        public List<ChatMessage> getMessages()
        {
            UserDaoImpl daoImpl = (UserDaoImpl) repository.dao;
            b.v.i query = b.v.i.g("select * from user_table ORDER BY datetime ASC", 0);
            daoImpl.database.b();
            Cursor cursor = b.v.o.b_2.b(daoImpl.database, query, false, null);
            ArrayList<ChatMessage> list;
            try {
                // Columns are looked up by name once, so their order in the table doesn't matter.
                int idIndex = b.u.a_2.o(cursor, "id");
                int packtextIndex = b.u.a_2.o(cursor, "packtext");
                int byteStringIndex = b.u.a_2.o(cursor, "byteString");
                int titletextIndex = b.u.a_2.o(cursor, "titletext");
                int messagetextIndex = b.u.a_2.o(cursor, "messagetext");
                int nameIndex = b.u.a_2.o(cursor, "name");
                int datetimeIndex = b.u.a_2.o(cursor, "datetime");
                int setDeletesIndex = b.u.a_2.o(cursor, "setDeletes");
                int counterIndex = b.u.a_2.o(cursor, "counter");
                int packTypeIndex = b.u.a_2.o(cursor, "packType");
                // The list is presized to the row count, so adding rows never grows it.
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
                    // Stored as an integer, and any non-zero value counts as true.
                    item.setDeletes = cursor.getInt(setDeletesIndex) != 0;
                    item.counter = cursor.getInt(counterIndex);
                    item.packType = cursor.getInt(packTypeIndex);
                    list.add(item);
                }
            } finally {
                cursor.close();
                query.v();
            }
            return list;
        }

    }
