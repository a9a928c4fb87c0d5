/*
 * Feeds hand-built StatusBarNotifications straight to the NotificationListener service and checks
 * the chat rows it stores, read back through MessageViewModel from a database that setUp replaces
 * for every test. post() gives each notification new ids and waits, first for a fixed time and
 * then by polling, until the store holds the expected number of rows and all rows of a chat agree
 * on its counter. The tests cover chats from two apps, repeated texts, large-icon pictures, the
 * counter starting again after markDeleted, and the notifications that must be skipped.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.data.user.dao.ChatMessage;
import app.deleted.media.MessageViewModel;

import com.lorretro.Unseen.NoLastSeen.Services.NotificationListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationListenerTest {
    /**
     * Fixed base time; each row's datetime is compared with time() of the value that was posted.
     */
    private static final long T0 = 1700000000000L;
    private Application app;
    private NotificationListener service;
    private MessageViewModel store;
    private int nextId;

    @Before
    public void setUp() {
        TestUtil.freshDatabase();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(NotificationListener.class).create().get();
        store = new MessageViewModel(app);
    }

    private Notification.Builder chat(String title, String text, Bitmap picture) {
        Notification.Builder b = new Notification.Builder(app, "chats")
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(title).setContentText(text);
        // The picture becomes the large icon only when one is given, so a null picture leaves the
        // row with no image bytes.
        if (picture != null) b.setLargeIcon(picture);
        return b;
    }

    /** Posts as the system does and waits until the store holds the expected rows. */
    private void post(String pkg, Notification.Builder b, long when, int rowsAfter) {
        // The package is passed as both package and op package. The id and uid come from nextId
        // (the first post gets id 1 and uid 10001), so every post is a separate notification, and
        // when is the post time.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, ++nextId, null, 10000 + nextId, 0, 0,
                b.build(), Process.myUserHandle(), when);
        service.onNotificationPosted(sbn, null);
        // The fixed idle lets a post that adds no row finish its work; without it, a count that is
        // already met would pass at once.
        TestUtil.idleFor(100);
        assertTrue(TestUtil.idleUntil(() -> settled(store.getMessages(), rowsAfter)));
    }

    /** The rows are all there and the counter is written to every row of each chat. */
    private static boolean settled(List<ChatMessage> rows, int count) {
        // Compares every pair of rows and fails when two rows of the same title hold different
        // counters.
        for (ChatMessage a : rows)
            for (ChatMessage b : rows)
                if (a.titletext.equals(b.titletext) && a.counter != b.counter) return false;
        return rows.size() == count;
    }

    private static String time(long when) {
        // Uses the pattern the stored datetime is checked against, in the default time zone and
        // locale.
        return new SimpleDateFormat("yyyy MM dd, HH:mm:ss").format(new Date(when));
    }

    @Test
    public void capturesChatsOfTwoAppsIntoTheStore() {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);

        post("com.whatsapp", chat("Ann", "Hi", red), T0, 1);
        post("com.instagram.android", chat("Ben", "Yo", null), T0 + 1000, 2);
        post("com.whatsapp", chat("Ann", "How are you?", red), T0 + 3000, 3);
        // Posting the same text again adds no row, so the count stays at 3.
        post("com.whatsapp", chat("Ann", "How are you?", red), T0 + 4000, 3);
        post("com.whatsapp", chat("Ann", "This message was deleted", red), T0 + 5000, 4);

        List<ChatMessage> rows = store.getMessages();
        assertEquals("Hi", rows.get(0).messagetext);
        assertEquals("Yo", rows.get(1).messagetext);
        assertEquals("How are you?", rows.get(2).messagetext);
        assertEquals("This message was deleted", rows.get(3).messagetext);
        ChatMessage ann = rows.get(3);
        assertEquals("com.whatsapp", ann.packtext);
        assertEquals("Ann", ann.titletext);
        assertEquals("Ann", ann.name);
        assertEquals(1, ann.packType);
        assertEquals(time(T0 + 5000), ann.datetime);
        ChatMessage ben = rows.get(1);
        assertEquals(3, ben.packType);
        assertEquals("Ben", ben.name);
        assertEquals(time(T0 + 1000), ben.datetime);
        assertEquals(1, ben.counter);
        // Ann's three rows all carry counter 3, while Ben's single row keeps 1.
        for (int i : new int[] {0, 2, 3}) assertEquals(3, rows.get(i).counter);
        // Only the chat posted with a large icon has image bytes stored.
        assertNotNull(ann.byteString);
        assertNull(ben.byteString);
    }

    @Test
    public void counterStartsAgainAfterTheChatIsRead() {
        post("com.imo.android.imoim", chat("Dee", "one", null), T0, 1);
        post("com.imo.android.imoim", chat("Dee", "two", null), T0 + 1000, 2);
        assertEquals(2, store.countMatching("Dee"));
        // Marking the chat as read makes counting start again: the third message gets counter 1,
        // and the assertion requires all of Dee's rows to show 1.
        store.markDeleted("Dee");
        post("com.imo.android.imoim", chat("Dee", "three", null), T0 + 2000, 3);
        for (ChatMessage row : store.getMessages()) assertEquals(1, row.counter);
        assertEquals(4, store.getMessages().get(2).packType);
    }

    @Test
    public void skipsSummariesEmptyAndUnknownApps() {
        // A group summary, an empty text and a package the service does not handle each leave the
        // store empty; the final ordinary post shows the service still records.
        post("com.whatsapp", chat("2 new messages", "Ann, Ben", null).setGroup("g").setGroupSummary(true), T0, 0);
        post("com.whatsapp", chat("Ann", "", null), T0, 0);
        post("org.telegram.messenger", chat("Ann", "Hi", null), T0, 0);
        post("com.whatsapp", chat("Ann", "Hi", null), T0, 1);
    }
}
