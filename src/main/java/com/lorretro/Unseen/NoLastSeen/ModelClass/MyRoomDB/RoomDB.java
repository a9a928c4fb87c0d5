package com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB;

import android.content.Context;

import app.deleted.media.MediaPaths;
import app.data.user.dao.UserDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class RoomDB extends RoomDatabase {


    // Create a instance for our database.
    public static volatile RoomDB instance;


    /**
     * Double-checked locking on the volatile field builds the database once per process.
     */
    public static RoomDB getDatabase(Context context) {
        if (instance == null) {
            synchronized (RoomDB.class) {
                if (instance == null) {
                    // The application context is kept so the singleton never holds an activity.
                    Context applicationContext = context.getApplicationContext();
                    // Reading the flag makes sure MediaPaths is initialized first.
                    boolean mediaReady = MediaPaths.mediaReady;
                    RoomDatabase.Builder<RoomDB> builder = Room.databaseBuilder(applicationContext, RoomDB.class, "database");
                    builder.fallbackToDestructiveMigration();
                    builder.allowMainThreadQueries();
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    //Target our DAO 's inside the database class.
    public abstract UserDao userDao();

}
