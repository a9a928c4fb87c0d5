package com.lorretro.Unseen.NoLastSeen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.data.user.dao.ChatMessage;
import app.data.user.dao.UserDaoImpl;
import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;
import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;

/** Runs the main looper while background work (Room, executors) finishes. */
public final class TestUtil {
    private TestUtil() {}

    /**
     * Opens a fresh database for this test's application: RoomDB keeps its instance, and the view model
     * factory the first test's application, in statics that outlive a test.
     */
    public static void freshDatabase() {
        if (RoomDB.instance != null) RoomDB.instance.close();
        RoomDB.instance = null;
        RoomDB.getDatabase(RuntimeEnvironment.getApplication());
    }

    /** Stores one row as the notification listener writes it: name = title. */
    public static void store(String pack, int type, String title, String text, String time, int counter) {
        ChatMessage row = new ChatMessage();
        row.packtext = pack;
        row.packType = type;
        row.titletext = title;
        row.name = title;
        row.messagetext = text;
        row.datetime = time;
        row.counter = counter;
        ((UserDaoImpl) RoomDB.getDatabase(RuntimeEnvironment.getApplication()).userDao()).insertAdapter.insert(row);
    }

    /** Idles the main looper until the condition holds or fifteen seconds pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > deadline) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles the main looper for the given time, letting posted and background work run. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }
}
