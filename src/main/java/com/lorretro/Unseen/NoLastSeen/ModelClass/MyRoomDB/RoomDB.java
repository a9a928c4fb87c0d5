package com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB;

import android.content.Context;

import app.deleted.media.MediaPaths;
import app.data.user.dao.UserDao;
import b.v.g_2;

public abstract class RoomDB extends g_2 {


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
                    g_2.a_2 builder = b.u.a_2.l(applicationContext, RoomDB.class, "database");
                    builder.i = false;
                    builder.j = true;
                    builder.h = true;
                    instance = (RoomDB) builder.b();
                }
            }
        }
        return instance;
    }

    //Target our DAO 's inside the database class.
    public abstract UserDao userDao();

}
