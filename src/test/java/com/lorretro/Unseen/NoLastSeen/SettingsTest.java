/*
 * Drives the settings screen by clicking its rows and checks three results: the "Unseen_Key"
 * preferences, which check-box drawable each row shows, and the rows in RoomDB's user_table. The
 * notification listener writes posted notifications into that table in the background, so tests
 * poll with TestUtil.idleUntil before counting. RoomDB keeps its instance in a static that
 * outlives a test, so it is closed and cleared both before and after each test. The default locale
 * is restored afterwards because one test switches the app to Arabic.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.lorretro.Unseen.NoLastSeen.Activities.AllSettingsActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;
import com.lorretro.Unseen.NoLastSeen.ModelClass.StartupApp;
import com.lorretro.Unseen.NoLastSeen.Services.NotificationListener;
import T.PrefsHelper;
import app.adapter.TabPagerAdapter;
import java.util.Locale;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private SharedPreferences prefs;
    private AllSettingsActivity activity;
    /**
     * Read when the test object is built, before any test changes the locale, so closeDb can put
     * it back.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("Unseen_Key", 0);
        // Clears any database a previous test left in the static, so the next RoomDB.getDatabase
        // opens one for this test's application.
        closeDb();
    }

    @After
    public void closeDb() {
        if (RoomDB.instance != null) RoomDB.instance.close();
        RoomDB.instance = null;
        Locale.setDefault(startLocale);
    }

    private AllSettingsActivity open() {
        // Stores the activity in the field, so click and image look up views on the screen opened
        // last.
        return activity = Robolectric.buildActivity(AllSettingsActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int image(int id) {
        // Uses Robolectric's shadow to get the resource the drawable came from, so a test can tell
        // cb_check from cb_uncheck.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void post(NotificationListener listener, String pkg, String title) {
        post(listener, pkg, title, DateTime.now());
    }

    private void post(NotificationListener listener, String pkg, String title, DateTime time) {
        Notification n = new Notification.Builder(app, "chat").setSmallIcon(R.drawable.cb_check)
                .setContentTitle(title).setContentText("hello").build();
        // The last argument is the post time, so a test can back-date a message, for example by
        // one month and one day.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n,
                Process.myUserHandle(), null, time.getMillis()));
    }

    private int count(String where) {
        // The where text is appended as it is, so "" counts every row.
        try (Cursor c = RoomDB.getDatabase(app).getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM user_table " + where)) {
            return c.getCount();
        }
    }

    private void insert(String title, DateTime time) {
        // Writes straight to the table, skipping the listener and its switches; the name repeats
        // the title and the time is stored as text in the pattern yyyy MM dd, HH:mm:ss.
        RoomDB.getDatabase(app).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO user_table (packtext, titletext, messagetext, name, datetime, setDeletes, counter, packType)"
                        + " VALUES ('com.whatsapp', ?, 'hi', ?, ?, 0, 1, 1)",
                new Object[] {title, title, time.toString("yyyy MM dd, HH:mm:ss")});
    }

    @Test
    public void captureSwitchesDecideWhatTheListenerStores() {
        open();
        assertEquals(R.drawable.cb_check, image(R.id.cb_unseen_apps));
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();

        // Turning App_Key off must stop all capture, so "Off" is expected never to be stored.
        click(R.id.rel_unseen_app);
        assertFalse(prefs.getBoolean("App_Key", true));
        assertEquals(R.drawable.cb_uncheck, image(R.id.cb_unseen_apps));
        post(listener, "com.whatsapp", "Off");

        click(R.id.rel_unseen_app);
        click(R.id.rel_wapp);
        assertTrue(prefs.getBoolean("App_Key", false));
        assertFalse(prefs.getBoolean("Wapp_Key", true));
        assertEquals(R.drawable.cb_uncheck, image(R.id.cb_wapp));
        post(listener, "com.whatsapp", "Wapp");
        post(listener, "com.facebook.orca", "Msgr");

        // Waits for the background write of "Msgr". A total of 1 then shows that both WhatsApp
        // posts were dropped: one with App_Key off, one with Wapp_Key off.
        assertTrue(TestUtil.idleUntil(() -> count("WHERE titletext = 'Msgr'") == 1));
        assertEquals(1, count(""));

        click(R.id.btn_restart);
        // The restart button sends the user to the system's notification-listener settings.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void tabSwitchRestartsTheMainScreenWithoutThatTab() {
        // Granted before MainActivity is built from the intent the tab switch starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        click(R.id.rel_chat_wapp);
        assertFalse(prefs.getBoolean("Wapp_ChatKey", true));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        TabLayout tabs = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.tablayout);
        // The restarted main screen must list four tabs, none of them named Whatsapp.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertFalse("Whatsapp".contentEquals(tabs.getTabAt(i).getText()));
        }
    }

    /**
     * Goes through three states: on with yes stays on; on with no turns off and clears one_month;
     * off turns back on directly, with no new dialog.
     */
    @Test
    public void deleteOldMessagesAsksOnlyWhenTurnedOff() {
        open();
        assertEquals(R.drawable.cb_check, image(R.id.cbDeleteOldMsgs));

        click(R.id.relDelOldMessages);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_del_all_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("Delete_Older_Data", false));
        assertEquals(R.drawable.cb_check, image(R.id.cbDeleteOldMsgs));

        click(R.id.relDelOldMessages);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_del_all_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("Delete_Older_Data", true));
        assertFalse(prefs.getBoolean("one_month", true));
        assertEquals(R.drawable.cb_uncheck, image(R.id.cbDeleteOldMsgs));

        int shown = ShadowDialog.getShownDialogs().size();
        click(R.id.relDelOldMessages);
        // The number of shown dialogs must stay the same, which shows that turning the option on
        // asks nothing.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(prefs.getBoolean("Delete_Older_Data", false));
        assertTrue(prefs.getBoolean("one_month", false));
        assertEquals(R.drawable.cb_check, image(R.id.cbDeleteOldMsgs));
    }

    @Test
    public void clearAllAsksThenEmptiesTheStore() {
        insert("Ann", DateTime.now());
        insert("Bob", DateTime.now());
        open();

        click(R.id.btn_clearAll);
        // Answering no leaves both inserted rows in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_all_no).performClick();
        assertEquals(2, count(""));

        click(R.id.btn_clearAll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_del_all_yes).performClick();
        assertEquals(0, count(""));
        assertFalse(dialog.isShowing());
        assertEquals("Successfully all messages deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startDeletesRowsOlderThanAMonthOnceAMonth() {
        // The test application is a StartupApp, so calling onCreate again reruns its start-up
        // deletion.
        StartupApp startup = (StartupApp) app;
        // Arabic chosen as the language screen sets it: the listener's rows still compare with the cutoff.
        PrefsHelper.setLanguage(app, "ar");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // One month and one day old, just past the one-month cutoff, so the start-up deletion
        // removes it.
        post(listener, "com.whatsapp", "Old", DateTime.now().minusMonths(1).minusDays(1));
        // Twenty days old, inside the month, so it is kept.
        post(listener, "com.whatsapp", "New", DateTime.now().minusDays(20));
        assertTrue(TestUtil.idleUntil(() -> count("") == 2));
        // The last monthly deletion was more than a month ago.
        prefs.edit().putString("already_delete_date", DateTime.now().minusMonths(2).toString()).commit();

        startup.onCreate();
        assertEquals(0, count("WHERE titletext = 'Old'"));
        assertEquals(1, count("WHERE titletext = 'New'"));
        // After the deletion the flag is set, which is why the next start skips deleting even
        // though Old2 is three months old.
        assertTrue(prefs.getBoolean("already_del_month", false));

        // Done for this month: the next start deletes nothing.
        insert("Old2", DateTime.now().minusMonths(3));
        startup.onCreate();
        assertEquals(1, count("WHERE titletext = 'Old2'"));

        // With the option off, a month later nothing is deleted either.
        prefs.edit().putString("already_delete_date", DateTime.now().minusMonths(2).toString())
                .putBoolean("Delete_Older_Data", false).commit();
        startup.onCreate();
        // Two rows remain: New and Old2. Delete_Older_Data being false blocks the deletion even
        // with the last deletion date two months back.
        assertEquals(2, count(""));

        // The lists read the rows back with the (Arabic) default locale: newest first, each with its time.
        post(listener, "com.whatsapp", "Newer");
        // Granted before MainActivity is set up.
        shadowOf(app).grantPermissions(MainActivity.storagePermissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Newer:1 New:1 Old2:1", MainScreenTest.rows(main, 0, 3));
        // Position 2 of the first tab's list is Old2, the oldest of the three rows; its time text
        // must not be empty.
        TextView time = MainScreenTest.list(((TabPagerAdapter) main.viewPager.getAdapter()).fragments.get(0).getView())
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.dtime);
        assertTrue(time.length() > 0);
    }
}
