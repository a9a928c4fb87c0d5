/*
 * Robolectric tests for the single-chat screen and for the Messenger, Instagram and Imo tabs of
 * the main screen. Each test first calls TestUtil.freshDatabase and then stores its own rows. The
 * helpers lay a RecyclerView out at a fixed size so its view holders exist, then read the rows
 * back as one string. longPress drives real touch events through the long-press timeout. answer
 * clicks a button on the newest dialog and drains the main looper so its effects land before the
 * asserts. stored counts rows for a title straight from user_table.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TabPagerAdapter;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;
import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {

    @Before
    public void freshStore() {
        TestUtil.freshDatabase();
    }

    /** The list's rows once it holds n: each row's first text, "!" appended when its extra mark is shown. */
    static String rows(RecyclerView rv, int n, int textId, int markId) {
        // TestUtil.idleUntil must return true, so a list that never reaches exactly n items fails
        // here instead of reading rows that are only partly loaded.
        assertTrue(TestUtil.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n));
        // Measuring and laying out at 480x1600 makes the RecyclerView create its view holders;
        // without it, findViewHolderForAdapterPosition returns null, and so does any row that
        // doesn't fit in 1600 px.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // For example, texts "hi" and "how are you" with the mark shown only on the second
            // give "hi|how are you!|".
            out.append(((TextView) row.findViewById(textId)).getText())
                    .append(row.findViewById(markId).getVisibility() == View.VISIBLE ? "!" : "").append('|');
        }
        return out.toString();
    }

    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i).findViewById(id)).getText().toString();
    }

    /** A finger held on the row past the long-press time, then lifted (a tap would follow the lift if the press weren't consumed). */
    static void longPress(View v) {
        // Both events share the down time t, while the UP event's own time is read after the clock
        // has advanced.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Moving the looper 200 ms past the long-press timeout lets the view's pending long-press
        // callback run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs whatever the lift posted, so the asserts see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String rows(MyChatViewActivity a, int n) {
        // Reads the chat screen's rows: the message text plus the deleted mark.
        return rows(a.recyclerView, n, R.id.txt_chat_message, R.id.txt_chat_deleted);
    }

    static void answer(int button) {
        // The latest shown dialog gets the click; the idle then runs the work the button's
        // listener posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatViewShowsMarksSelectsDeletesCopiesAndDeletesTheChat() {
        // The last argument is 3 for every row, which is the counter asserted for Bob below, after
        // Ann's has been reset.
        TestUtil.store(null, 1, "Ann", "hi", "2024 01 02, 10:00:01", 3);
        TestUtil.store(null, 1, "Ann", "how are you", "2024 01 02, 10:00:02", 3);
        TestUtil.store(null, 1, "Ann", "This message was deleted", "2024 01 02, 10:00:03", 3);
        TestUtil.store(null, 1, "Ann", "bye", "2024 01 02, 10:00:04", 3);
        TestUtil.store(null, 2, "Bob", "yo", "2024 01 02, 10:00:05", 3);
        // the intent a list row sends (ChatItemClickListener)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyChatViewActivity.class)
                .putExtra("my_title", "Ann").putExtra("my_name", "Ann")
                .putExtra("my_datetime", "2024 01 02, 10:00:04").putExtra("type", 1);
        // setup drives the activity through create, start and resume, so the list is already
        // loading.
        MyChatViewActivity a = Robolectric.buildActivity(MyChatViewActivity.class, open).setup().get();

        assertEquals("Ann", a.txt_title_chat.getText().toString());
        // Bob's type-2 row is not listed. The mark shows on "how are you", the message stored just
        // before the deleted notice, and not on the notice itself.
        assertEquals("hi|how are you!|This message was deleted|bye|", rows(a, 4));
        // Opening Ann's chat resets only her counter; Bob's stays at 3.
        assertEquals(0, RoomDB.getDatabase(a).userDao().getCounterByName("Ann"));
        assertEquals(3, RoomDB.getDatabase(a).userDao().getCounterByName("Bob"));

        // a long press starts selection, a tap adds a row
        longPress(row(a.recyclerView, 0));
        assertEquals(View.GONE, a.findViewById(R.id.rel_toolbar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_delete).getVisibility());
        assertEquals("1", a.txtCounter.getText().toString());
        // While selection is on, a plain click adds the row instead of opening it, so the counter
        // goes from 1 to 2.
        row(a.recyclerView, 3).performClick();
        assertEquals("2", a.txtCounter.getText().toString());
        a.findViewById(R.id.img_multi_del).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Rows 0 and 3 ("hi" and "bye") are gone; the two middle rows stay and the toolbar comes
        // back.
        assertEquals("how are you!|This message was deleted|", rows(a, 2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_toolbar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rel_delete).getVisibility());

        // Copy Text puts every selected text on the clipboard, one per line, and leaves selection
        longPress(row(a.recyclerView, 0));
        // After the deletion only two rows are left, so rows 0 and 1 select everything.
        row(a.recyclerView, 1).performClick();
        a.findViewById(R.id.img_multi_del).performClick();
        // The negative button is the copy choice; it deletes nothing.
        answer(AlertDialog.BUTTON_NEGATIVE);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The two texts are joined with "\n" in list order.
        assertEquals("how are you\nThis message was deleted", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(a.selectedArrayList.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_toolbar).getVisibility());

        // the toolbar's delete removes the whole chat and goes back to the main screen
        a.findViewById(R.id.img_alldel).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Only Ann's rows are removed; Bob's single row stays.
        assertEquals(0, stored("Ann"));
        assertEquals(1, stored("Bob"));
        // getNextStartedActivity pops the recorded intent, which must target MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    static int stored(String title) {
        // Queries the Room database directly rather than through the DAO, with the title as a
        // bound parameter; try-with-resources closes the cursor.
        try (Cursor c = RoomDB.getDatabase(RuntimeEnvironment.getApplication()).query("SELECT * FROM user_table WHERE titletext = ?", new Object[]{title})) {
            return c.getCount();
        }
    }

    /** The Messenger, Instagram and Imo tabs each sort on their own task (MainScreenTest covers All and WhatsApp). */
    @Test
    public void appTabsListNewestChatFirstOnceEachDeleteByLongPressAndShowTheEmptyView() {
        // Grants the storage permissions before MainActivity starts, so it starts as if the user
        // had allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions);
        for (int type = 2; type <= 4; type++) {
            // Old's second row is stored later but stamped earlier. The tab still shows its text
            // "c", the last one stored, while New sorts above Old by time.
            TestUtil.store(null, type, "Old" + type, "a", "2023 12 31, 23:59:59", 3);
            TestUtil.store(null, type, "New" + type, "b", "2024 01 01, 00:00:00", 3);
            TestUtil.store(null, type, "Old" + type, "c", "2023 12 31, 23:59:58", 3);
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Throws away the intent recorded during startup, so the null check after the long press
        // sees only what the press started.
        shadowOf(a).getNextStartedActivity();
        int[][] ids = {{R.id.rvMessenger, R.id.ll_no_message_found_messenger}, {R.id.rvInstagram, R.id.ll_no_message_found_insta},
                {R.id.rvImo, R.id.ll_no_message_found_imo}};
        for (int type = 2; type <= 4; type++) {
            // Tab index, fragment index and type are the same here, so ids[type - 2] picks the
            // matching list and empty-view ids.
            a.tabLayout.getTabAt(type).select();
            Fragment f = ((TabPagerAdapter) a.viewPager.getAdapter()).fragments.get(type);
            // The fragment gets its view only once the pager shows the page, so the test idles
            // until the view exists.
            assertTrue(TestUtil.idleUntil(() -> f.getView() != null));
            RecyclerView rv = f.getView().findViewById(ids[type - 2][0]);
            // one row per chat with its last stored text, newest chat first
            assertEquals("New" + type + "!|Old" + type + "!|", rows(rv, 2, R.id.mytitle, R.id.txtmsgCounts));
            assertEquals("b", text(rv, 0, R.id.mybody));
            assertEquals("c", text(rv, 1, R.id.mybody));
            assertEquals(View.GONE, f.getView().findViewById(ids[type - 2][1]).getVisibility());

            // a long press asks (and opens nothing), Yes deletes the whole chat
            longPress(row(rv, 0));
            // The long press must open the dialog but no chat.
            assertNull(shadowOf(a).getNextStartedActivity());
            answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals("Old" + type + "!|", rows(rv, 1, R.id.mytitle, R.id.txtmsgCounts));
            assertEquals(0, stored("New" + type));
            // performLongClick calls the long-click listener without touch events and reaches the
            // same dialog.
            row(rv, 0).performLongClick();
            answer(AlertDialog.BUTTON_POSITIVE);
            // Called only for its wait, which asserts that the list empties to zero rows.
            rows(rv, 0, R.id.mytitle, R.id.txtmsgCounts);
            assertEquals(0, stored("Old" + type));
            // The empty view shows once no chat is left.
            assertEquals(View.VISIBLE, f.getView().findViewById(ids[type - 2][1]).getVisibility());
        }
    }
}
