/*
 * Drives the image, video, voice-note and audio screens under Robolectric over real files that
 * folder() creates beneath the emulated external storage. Each test reads a screen's list through
 * rows() and labels(), clicks rows and buttons, and then checks the intents those clicks start.
 * Those intents come back from the activity's shadow one at a time, in the order they were
 * started, so each test reads them in the order the screens fire them. The API 30 voice-note test
 * also mounts a primary storage volume and registers StorageDocs, so the folder grant, rename,
 * delete and listing all act on real files.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretro.Unseen.NoLastSeen.Activities.AudioActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenImageActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenVideoActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.ImagesGalleryActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.PlayVideoActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;

import app.adapter.VoiceNotesAdapter;
import app.deleted.media.MediaPaths;
import app.deleted.media.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Media screens over files made in the WhatsApp folders of the external storage. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Before
    public void forgetStorageRoot() {
        // FileProvider caches the storage root it saw first; every test has a storage folder of its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Builds WhatsApp/Media/<name> under the storage root and adds an empty file for each name,
     * creating any subfolder a name contains; with no names it only makes sure the folder exists,
     * and calling it again on an existing folder adds to it.
     */
    private static File folder(String name, String... files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + name);
        dir.mkdirs();
        for (int i = 0; i < files.length; i++) {
            File f = new File(dir, files[i]);
            f.getParentFile().mkdirs();
            f.createNewFile();
            // Modification times follow argument order, 1,000,000 ms apart, so in ("a.jpg",
            // "b.jpg", "c.jpg") c.jpg is the newest at 3,000,000 ms and a newest-first screen has
            // a known order.
            f.setLastModified(1_000_000L * (i + 1));
        }
        return dir;
    }

    /** Lays the list out and returns each row's view. */
    private static List<View> rows(RecyclerView list) {
        // Lets pending work such as the adapter binding run, then forces a fixed 1080 by 4000
        // pixel layout so the RecyclerView creates its row children; only rows that fit in that
        // height become children.
        TestUtil.idleFor(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> labels(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The shown name is trimmed, so whitespace around it does not affect the comparisons.
        for (View row : rows(list)) out.add(((TextView) row.findViewById(R.id.txt_file_name)).getText().toString().trim());
        return out;
    }

    /**
     * The share buttons start a chooser that wraps the send intent in EXTRA_INTENT; this unwraps
     * it and returns that intent's EXTRA_STREAM. It uses up the next started activity, so call it
     * right after the share click.
     */
    private static Uri sharedStream(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, used to
     * reach the preview's play button by its label; it returns null when nothing matches.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void imageGridOpensPagerAtTappedImageAndSharesThePageShown() throws Exception {
        // d.png is the newest file, yet the grid shows three cells, so only the .jpg files are
        // listed, newest first: c, b, a.
        folder("WhatsApp Images", "a.jpg", "b.jpg", "c.jpg", "d.png");
        ImagesGalleryActivity gallery = Robolectric.buildActivity(ImagesGalleryActivity.class).setup().get();
        // The adapter is attached after setup() returns, so the test polls for it before laying
        // the grid out.
        assertTrue(TestUtil.idleUntil(() -> gallery.galleryList.getAdapter() != null));
        List<View> cells = rows(gallery.galleryList);
        assertEquals(3, cells.size());
        assertEquals("b.jpg", gallery.mediaItems.get(1).file.getName()); // newest name first: c, b, a
        // Tapping the middle cell, b.jpg, must open the pager with position 1 in the Full_Image
        // extra.
        cells.get(1).performClick();

        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("Full_Image", -1));
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, open).setup().get();
        assertTrue(TestUtil.idleUntil(() -> full.viewPager.getAdapter() != null));
        assertEquals(1, full.viewPager.getCurrentItem());
        full.viewPager.setCurrentItem(2); // swipe to a.jpg, then share
        full.findViewById(R.id.share_img).performClick();
        // The shared uri ends with a.jpg and not b.jpg, which proves the share follows the page on
        // screen and not the starting extra.
        assertTrue(sharedStream(full).toString().endsWith("/a.jpg"));
    }

    @Test
    public void videoGridOpensPreviewWhosePlayButtonStartsThePlayer() throws Exception {
        // v3.jpg is the newest file but is not a video, so the grid has two cells and the first is
        // v2.mp4, the newest video.
        File dir = folder("WhatsApp Video", "v1.mp4", "v2.mp4", "v3.jpg");
        VideoGalleryActivity gallery = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> gallery.videoRecyclerView.getAdapter() != null));
        List<View> cells = rows(gallery.videoRecyclerView);
        assertEquals(2, cells.size());
        cells.get(0).performClick();

        Intent open = shadowOf(gallery).getNextStartedActivity();
        String v2 = new File(dir, "v2.mp4").getAbsolutePath();
        // The video preview gets the absolute file path in Full_Video, not a position as the image
        // pager does.
        assertEquals(v2, open.getStringExtra("Full_Video"));
        FullScreenVideoActivity preview = Robolectric.buildActivity(FullScreenVideoActivity.class, open).setup().get();
        preview.findViewById(R.id.share_vid).performClick();
        assertTrue(sharedStream(preview).toString().endsWith("/v2.mp4"));
        byText(preview.getWindow().getDecorView(), preview.getString(R.string.play)).performClick();

        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        // The player shows the same path the gallery passed, unchanged, as its VideoView uri.
        assertEquals(v2, shadowOf((VideoView) player.findViewById(R.id.videoviewPlayvideo)).getVideoURIString());
    }

    /** Serves the external storage as the documents provider the folder picker grants. */
    public static class StorageDocs extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Bundle call(String method, String arg, Bundle extras) { // DocumentsContract's rename and delete
            // The document id has the form "primary:<path>"; substring(8) drops the
            // eight-character "primary:" prefix, leaving a path relative to the storage root.
            File file = new File(Environment.getExternalStorageDirectory(),
                    DocumentsContract.getDocumentId(extras.getParcelable(DocumentsContract.EXTRA_URI)).substring(8));
            if (method.equals("android:renameDocument")) {
                // The display name is used whole, so the file is named exactly what the caller
                // passes; the later "renamed.opus" on disk shows that the screen adds the
                // extension itself.
                file.renameTo(new File(file.getParentFile(), extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)));
            } else if (method.equals("android:deleteDocument")) {
                file.delete();
            }
            // Every method, including an unknown one, gets back an empty Bundle.
            return new Bundle();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection and sort are ignored. Each child of the folder becomes a
            // single document-id column, formed as the parent id plus "/" plus the name, in the
            // order File.list() gives.
            String id = DocumentsContract.getDocumentId(uri); // "primary:<path>"
            MatrixCursor cursor = new MatrixCursor(new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID});
            for (String name : new File(Environment.getExternalStorageDirectory(), id.substring(8)).list()) {
                cursor.addRow(new Object[] {id + "/" + name});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void voiceNotesOnApi30AskForTheFolderThenPlayRenameDeleteAndShareInTheGrantedTree() throws Exception {
        // The notes sit in a dated subfolder next to a .nomedia marker; only the two .opus files
        // should be listed, b first as the newer.
        File dir = folder("WhatsApp Voice Notes", "202401/a.opus", "202401/b.opus", "202401/.nomedia");
        // Registering under the external-storage documents authority makes the tree uri below
        // resolve to StorageDocs.
        Robolectric.setupContentProvider(StorageDocs.class, "com.android.externalstorage.documents");
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // A mounted, emulated primary volume rooted at the storage folder lets the picker's
        // initial uri name that volume as "primary".
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());

        ActivityController<VoiceNotesActivity> screen = Robolectric.buildActivity(VoiceNotesActivity.class).setup();
        VoiceNotesActivity notes = screen.get();
        // At this SDK, setup opens an access dialog; its OK button starts
        // ACTION_OPEN_DOCUMENT_TREE with request code 6, and the starting uri points at the
        // voice-notes folder with its separators percent-encoded.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.ok_btn).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(notes).getNextStartedActivityForResult();
        assertEquals(6, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertTrue(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()
                .endsWith("/document/primary%3AWhatsApp%2FMedia%2FWhatsApp Voice Notes"));

        // This is the tree uri the picker would return for that folder; sending it back as
        // RESULT_OK makes the screen load its list from the tree.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents",
                "primary:WhatsApp/Media/WhatsApp Voice Notes");
        shadowOf(notes).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertTrue(TestUtil.idleUntil(() -> notes.adapter != null));
        // Notes read from the tree show a space where the dot was, unlike the plain-folder labels
        // in the next test.
        assertEquals(Arrays.asList("b opus", "a opus"), labels(notes.recyclerView));

        // Registers the first note's content uri with ShadowMediaPlayer as a 1000 ms clip with no
        // preparation delay, so the player can be prepared from it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(notes, Uri.parse(notes.items.get(0).text)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ImageView play = rows(notes.recyclerView).get(0).findViewById(R.id.iv_play);
        play.performClick();
        assertEquals(R.drawable.pause_img, shadowOf(play.getDrawable()).getCreatedFromResId());
        screen.pause(); // leaving the screen stops the note: the adapter holds the activity
        // Pausing the screen releases the adapter's player and sets the row icon back to play.
        assertEquals(null, notes.adapter.mediaPlayer);
        assertEquals(R.drawable.play_img, shadowOf(play.getDrawable()).getCreatedFromResId());

        screen.resume();
        // Rename and delete build a new adapter instead of updating the old one, so the test keeps
        // the old instance and waits until it is replaced.
        VoiceNotesAdapter before = notes.adapter;
        menu(rows(notes.recyclerView).get(0), R.id.renameFile);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_txt_dialog)).setText("renamed");
        rename.findViewById(R.id.btn_update_dialog).performClick();
        assertTrue(TestUtil.idleUntil(() -> notes.adapter != before)); // reloaded from the tree
        assertEquals(Arrays.asList("renamed opus", "a opus"), labels(notes.recyclerView));

        VoiceNotesAdapter renamed = notes.adapter;
        menu(rows(notes.recyclerView).get(1), R.id.deleteFile);
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_all_yes)).performClick();
        assertTrue(TestUtil.idleUntil(() -> notes.adapter != renamed));
        assertEquals(Arrays.asList("renamed opus"), labels(notes.recyclerView));
        // On disk only the deleted note is gone: the .nomedia marker remains and the renamed file
        // carries its .opus extension.
        assertEquals(Arrays.asList(".nomedia", "renamed.opus"), sorted(new File(dir, "202401").list()));

        menu(rows(notes.recyclerView).get(0), R.id.shareFile);
        // On this path, sharing passes the note's own tree content uri straight through.
        assertEquals(Uri.parse(notes.items.get(0).text), sharedStream(notes));
    }

    /**
     * Clicks the row's menu frame and then hands the chosen item directly to the listener of the
     * most recently created popup, so call this once for each action.
     */
    private static void menu(View row, int item) {
        row.findViewById(R.id.popMenuFrame).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void voiceNoteRenameAndDeleteChangeTheFolderAndTheList() throws Exception {
        // Below API 30 the screen reads the folder directly, with no access dialog; c.opus is the
        // newest, so it comes first.
        File dir = folder("WhatsApp Voice Notes", "a.opus", "b.opus", "c.opus");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29); // the path below API 30
        // The finally block puts SDK_INT back even when an assertion fails, so later tests see the
        // real value.
        try {
            VoiceNotesActivity notes = Robolectric.buildActivity(VoiceNotesActivity.class).setup().get();
            assertTrue(TestUtil.idleUntil(() -> notes.adapter != null));
            // Plain-folder labels drop the extension altogether.
            assertEquals(Arrays.asList("c", "b", "a"), labels(notes.recyclerView)); // newest first

            menu(rows(notes.recyclerView).get(0), R.id.renameFile);
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.edit_txt_dialog)).setText("renamed");
            rename.findViewById(R.id.btn_update_dialog).performClick();
            // Here the items are updated in place, so the test polls until the first item's path
            // ends with the new file name.
            assertTrue(TestUtil.idleUntil(() -> notes.items.get(0).text.endsWith("/renamed.opus")));
            assertEquals(Arrays.asList("renamed", "b", "a"), labels(notes.recyclerView));

            menu(rows(notes.recyclerView).get(1), R.id.deleteFile);
            ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_all_yes)).performClick();
            assertTrue(TestUtil.idleUntil(() -> notes.items.size() == 2));
            assertEquals(Arrays.asList("renamed", "a"), labels(notes.recyclerView));
            assertEquals(Arrays.asList("a.opus", "renamed.opus"), sorted(dir.list()));
            // A folder whose listing fails gives an empty list instead of an error.
            assertEquals(0, notes.listOpusFiles(unlistable(dir)).size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** A folder whose listing fails, as one without read access. */
    private static File unlistable(File dir) {
        // Reports itself as a directory while listFiles() returns null, which is what
        // File.listFiles gives when a listing fails.
        return new File(dir, "locked") {
            @Override public boolean isDirectory() { return true; }
            @Override public File[] listFiles() { return null; }
        };
    }

    @Test
    public void voiceNotesAskForTheFolderAgainWhenTheStoredGrantNoLongerReads() {
        // Only the granted flag is stored; no folder uri comes with it.
        new SettingsStore(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("unseensafpermkey", true).commit();
        MediaPaths.mediaUri = null; // a new start: only the flag is left of an earlier grant
        VoiceNotesActivity notes = Robolectric.buildActivity(VoiceNotesActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> notes.adapter != null));
        // The first start trusts the flag and loads an empty list instead of asking for access.
        assertEquals(0, notes.items.size());
        // A second start finds the flag but no grant it can read, and shows the access dialog
        // again.
        Robolectric.buildActivity(VoiceNotesActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<String> sorted(String[] names) {
        // Sorts in place, because File.list() gives no fixed order.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void audioListShowsOpusFilesOrTheEmptyText() throws Exception {
        // Both a missing folder and an empty one show the not-found text.
        AudioActivity none = Robolectric.buildActivity(AudioActivity.class).setup().get(); // no folder at all
        assertEquals(View.VISIBLE, none.findViewById(R.id.txt_notfound).getVisibility());
        folder("WhatsApp Audio");
        AudioActivity empty = Robolectric.buildActivity(AudioActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_notfound).getVisibility());

        // Only the .opus files are listed, y before x as the newer; the mp3 is left out.
        folder("WhatsApp Audio", "song.mp3", "x.opus", "y.opus");
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> audio.audioPlayer != null));
        assertEquals(Arrays.asList("y", "x"), labels(audio.audioList));
        assertEquals(View.GONE, audio.findViewById(R.id.txt_notfound).getVisibility());
        // folder() returns the existing audio folder, and its failing child yields no files.
        assertEquals(0, audio.listOpusFiles(unlistable(folder("WhatsApp Audio"))).size());
    }
}
