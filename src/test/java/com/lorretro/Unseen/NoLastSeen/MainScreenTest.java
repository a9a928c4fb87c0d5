/*
 * Robolectric tests of the main screen's tabs, drawer, back handling and chat-row adapter. Before
 * each test the database is reset through TestUtil and the storage permissions are granted. list
 * finds a tab's RecyclerView by searching the fragment's views. rows waits until that list holds n
 * items, lays it out and renders it as "title:badge". settle advances the looper in 16 ms steps
 * and calls computeScroll so the drawer and pager animations finish. rowsNamed counts stored rows
 * for a title straight from user_table.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TabPagerAdapter;
import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;
import app.deleted.media.MessageViewModel;
import app.deleted.media.SettingsStore;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void freshStore() {
        TestUtil.freshDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions);
    }

    static RecyclerView list(View v) {
        // The search is depth-first and returns the first RecyclerView in child order, or null
        // when the subtree has none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Each shown row as "title:badge" (badge "-" when hidden), once the tab's list holds n rows. */
    static String rows(MainActivity a, int tab, int n) {
        Fragment f = ((TabPagerAdapter) a.viewPager.getAdapter()).fragments.get(tab);
        // Each pass rechecks the view, the adapter and the count, so the wait passes only once all
        // three exist and the count is exactly n.
        assertTrue(TestUtil.idleUntil(() -> f.getView() != null && list(f.getView()).getAdapter() != null
                && list(f.getView()).getAdapter().getItemCount() == n));
        RecyclerView rv = list(f.getView());
        // Layout at 480x800 creates the view holders; n rows must fit in 800 px, or
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView badge = row.findViewById(R.id.txtmsgCounts);
            out.append(((TextView) row.findViewById(R.id.mytitle)).getText()).append(':')
                    .append(badge.getVisibility() == View.VISIBLE ? badge.getText() : "-").append(' ');
        }
        return out.toString().trim();
    }

    static int rowsNamed(String title) {
        // COUNT(*) runs on the Room database directly, so it sees the deletes no matter what the
        // list shows.
        Cursor c = RoomDB.getDatabase(RuntimeEnvironment.getApplication()).query("SELECT COUNT(*) FROM user_table WHERE titletext = ?", new Object[]{title});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void tabsListOneRowPerChatAndOpenOrDeleteIt() {
        // Ann has two WhatsApp rows and Bob one Messenger row. The badges below, Ann:2 and Bob:1,
        // equal the last argument of each chat's latest row.
        TestUtil.store("com.whatsapp", 1, "Ann", "hi", "2024 01 02, 10:00:00", 1);
        TestUtil.store("com.whatsapp", 1, "Ann", "there", "2024 01 02, 10:05:00", 2);
        TestUtil.store("com.facebook.orca", 2, "Bob", "yo", "2024 01 03, 09:00:00", 1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        // without notification access the screen sends the user to the access settings
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        // Tab titles are expected in this fixed order when every app is enabled.
        String[] titles = {"All Messages", "Whatsapp", "Messenger", "Instagram", "Imo"};
        assertEquals(titles.length, a.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], a.tabLayout.getTabAt(i).getText().toString());

        // The All tab puts the newest chat first: Bob's row on 01-03 comes before Ann's on 01-02.
        assertEquals("Bob:1 Ann:2", rows(a, 0, 2));
        assertEquals("Ann:2", rows(a, 1, 1));
        a.tabLayout.getTabAt(2).select();
        assertEquals("Bob:1", rows(a, 2, 1));
        // the selected tab shows its bright icon, the others their dark one, and the tab is remembered
        assertEquals(R.drawable.messenger_icon, shadowOf(a.tabLayout.getTabAt(2).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.wapp_dark, shadowOf(a.tabLayout.getTabAt(1).getIcon()).getCreatedFromResId());
        // The selected tab index, 2, is stored as pos_mode.
        assertEquals(2, new SettingsStore(a).getPosMode());

        // a tap opens the chat and clears its badge
        a.tabLayout.getTabAt(0).select();
        RecyclerView all = list(((TabPagerAdapter) a.viewPager.getAdapter()).fragments.get(0).getView());
        // Position 1 is Ann, from the All tab's order asserted above.
        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity", open.getComponent().getClassName());
        assertEquals("Ann", open.getStringExtra("my_title"));
        assertEquals(0, RoomDB.getDatabase(a).userDao().getCounterByName("Ann"));
        // Gives the list time to refresh; Ann's badge is then hidden because her counter is 0.
        TestUtil.idleFor(300);
        assertEquals("Bob:1 Ann:-", rows(a, 0, 2));

        // a long press asks, Yes deletes the whole chat and the list follows
        all = list(((TabPagerAdapter) a.viewPager.getAdapter()).fragments.get(0).getView());
        // The long click must open the confirm dialog and start no activity.
        all.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion is awaited by polling the stored rows, and the list is checked only after
        // that.
        assertTrue(TestUtil.idleUntil(() -> rowsNamed("Ann") == 0));
        assertEquals("Bob:1", rows(a, 0, 1));
    }

    @Test
    public void onlyEnabledAppsGetTabsAndTheRememberedTabIsRestored() {
        // With Messenger and Imo disabled, only All, Whatsapp and Instagram are left, so Instagram
        // sits at index 2. The stored pos_mode of 2 is a tab index and selects it. apply writes
        // asynchronously, but reads through the same preferences see the value at once.
        new SettingsStore(RuntimeEnvironment.getApplication()).prefs.edit()
                .putBoolean("Messenger_ChatKey", false).putBoolean("Imo_ChatKey", false).putInt("pos_mode", 2).apply();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, a.tabLayout.getTabCount());
        assertEquals("Instagram", a.tabLayout.getTabAt(2).getText().toString());
        assertEquals(2, a.viewPager.getCurrentItem());
        // The restored tab shows its bright icon.
        assertEquals(R.drawable.insta_icon, shadowOf(a.tabLayout.getTabAt(2).getIcon()).getCreatedFromResId());
    }

    /** Runs the drawer's and the pager's slides to their end (no frames are drawn here to drive them). */
    static void settle(MainActivity a) {
        // One hundred 16 ms steps move the clock 1.6 s; computeScroll advances the drawer's and
        // the pager's scrollers at each step.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.drawerLayout.computeScroll();
            a.viewPager.computeScroll();
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenLeavesThroughTheExitScreen() {
        // Listing the app's NotificationListener as enabled means startup sends no settings
        // intent, which the next assert checks.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                "com.lorretro.Unseen.NoLastSeen/com.lorretro.Unseen.NoLastSeen.Services.NotificationListener");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.relOpenDrawer).performClick();
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));

        // With the drawer open, the first Back only closes it.
        a.onBackPressed();
        settle(a);
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // With the drawer closed, Back starts ExitActivity and finishes this screen.
        a.onBackPressed();
        assertEquals("com.lorretro.Unseen.NoLastSeen.Activities.ExitActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerAndToolbarItemsOpenWhatTheyName() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Throws away the settings intent recorded at startup.
        shadowOf(a).getNextStartedActivity();
        String pkg = "com.lorretro.Unseen.NoLastSeen.Activities.";
        Object[][] items = {
                {R.id.rel_settings, pkg + "AllSettingsActivity"}, {R.id.reltolbarSettings, pkg + "AllSettingsActivity"},
                {R.id.rel_faq, pkg + "AppFaqsActivity"}, {R.id.rel_dchat, pkg + "DirectChatAcitivity"},
                {R.id.rel_htu, pkg + "SlideScreenActivity"},
                {R.id.rel_privacy, "android.intent.action.VIEW"}, {R.id.rel_share, Intent.ACTION_CHOOSER},
                {R.id.rel_more_apps, a.getString(R.string.more_apps_link)}};
        for (Object[] item : items) {
            a.findViewById((Integer) item[0]).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            // A component intent is checked by its class, an expectation starting with "http" by
            // the data URI, and anything else by the action. For example, rel_share yields an
            // ACTION_CHOOSER intent with no component.
            String seen = started.getComponent() != null ? started.getComponent().getClassName()
                    : item[1].toString().startsWith("http") ? started.getDataString() : started.getAction();
            assertEquals(item[1], seen);
        }
        // Opening the slides from the drawer (rel_htu) sets slide_shown.
        assertTrue(new SettingsStore(a).prefs.getBoolean("slide_shown", false));
    }

    @Test
    public void aReusedRowShowsThePlaceholderForAChatWithoutPicture() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Ann gets a real 4x4 PNG in Base64 as her picture; Bob gets none.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ChatMessage ann = new ChatMessage();
        ann.titletext = "Ann";
        ann.byteString = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        ChatMessage bob = new ChatMessage();
        bob.titletext = "Bob";
        UserDataAdapter adapter = new UserDataAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(ann, bob));
        // A single holder is created and then bound twice, the way a recycled row is.
        UserDataAdapter.UserViewHolder row = (UserDataAdapter.UserViewHolder) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Ann's decoded picture replaces the chat_profile drawable.
        assertNotEquals(R.drawable.chat_profile, shadowOf(row.profileImage.getDrawable()).getCreatedFromResId());
        adapter.onBindViewHolder(row, 1); // the list scrolled: Ann's row now shows Bob
        // Binding Bob must reset the image to chat_profile instead of keeping Ann's picture.
        assertEquals(R.drawable.chat_profile, shadowOf(row.profileImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTabWhoseViewIsGoneKeepsNoObserverAndListsItsChatsOnReturn() {
        TestUtil.store("com.whatsapp", 1, "Ann", "hi", "2024 01 02, 10:00:00", 1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> tabs = ((TabPagerAdapter) a.viewPager.getAdapter()).fragments;
        assertEquals("Ann:1", rows(a, 0, 1));
        Map<Fragment, MessageViewModel> models = new HashMap<>();
        // Going through tabs 1 to 4 and back to 0 moves far enough that the pages away from the
        // shown one lose their views.
        for (int tab : new int[] {1, 2, 3, 4, 0}) {
            // the pager keeps one page beside the shown one; the others lose their views
            a.tabLayout.getTabAt(tab).select();
            settle(a);
            for (Fragment f : tabs) {
                // ViewModelProvider returns the same model for a fragment each time, and that
                // model outlives the fragment's view; once the view is gone, its messages must
                // have no observers left.
                if (f.getView() != null) models.put(f, new ViewModelProvider(f).get(MessageViewModel.class));
                else if (models.containsKey(f)) assertFalse(models.get(f).messages.hasObservers());
            }
        }
        // All five fragments had a view at some point.
        assertEquals(5, models.size());
        assertEquals("Ann:1", rows(a, 0, 1));
        // Tab 1's rebuilt view lists Ann again.
        assertEquals("Ann:1", rows(a, 1, 1));
    }

    @Test
    public void refusedStoragePermissionClosesTheAppAndKeepsItsData() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MainActivity.storagePermissions);
        TestUtil.store("com.whatsapp", 1, "Ann", "hi", "2024 01 02, 10:00:00", 1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result arrives directly, with both permissions denied.
        a.onRequestPermissionsResult(1234, MainActivity.storagePermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(a.isFinishing());
        // The ActivityManager shadow records whether the app's user data was cleared; here it must
        // not be.
        assertFalse(shadowOf(a.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
        // Ann's stored row is still there.
        assertEquals(1, rowsNamed("Ann"));
    }
}
