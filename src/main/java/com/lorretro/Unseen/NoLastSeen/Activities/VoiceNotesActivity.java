/*
 * Finds voice-note audio files and shows them in a single-column RecyclerView, with a banner and
 * an interstitialAd step when ads are enabled. From SDK 30 it reads a Storage Access Framework
 * tree. After the user grants the folder through the picker, onActivityResult calls loadFromTree.
 * On a single background thread, loadFromTree lists the tree's child folders and passes each to
 * getContentResolverForAndroid11, which appends its documents to items. The adapter is then built
 * on the main thread. A saved preference flag records the grant, so later openings read the tree
 * directly. Below SDK 30, loadVoiceNotes walks the file system for .opus files, sorts them oldest
 * first into paths, and starts a VoiceNotesLoader thread.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import c.g.b.b.a.f_2;
import c.g.b.b.a.g_2;
import c.g.b.b.a.i;
import app.handlers.VoiceNotesAccessListener;
import app.handlers.VoiceNotesAdListener;
import app.handlers.VoiceNotesAdLoader;
import app.handlers.VoiceNotesLoader;
import app.adapter.VoiceNotesAdapter;
import app.deleted.media.MediaItem;
import app.deleted.media.MediaPaths;
import app.deleted.media.SettingsStore;

import com.lorretro.Unseen.NoLastSeen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceNotesActivity extends AppCompatActivity {


    /**
     * Document URI strings of the folder most recently listed by getContentResolverForAndroid11,
     * in descending string order; it is replaced for every folder, so it holds one folder at a
     * time.
     */
    public ArrayList<String> fileUris= null ;
    /**
     * Working list filled by one getContentResolverForAndroid11 call and then handed over to
     * fileUris.
     */
    public ArrayList<String> documentUris= null ;


    public RelativeLayout shimmerBanner, adFrame;
    public i adView;
    public c.g.b.b.a.z.a_2 interstitialAd;

    /**
     * Absolute paths of the .opus files found by loadVoiceNotes, oldest first; stays null if
     * neither folder is a directory.
     */
    public List<String>paths = null;
    /**
     * Shared between the executor thread, which clears and fills it, and the adapter, which is
     * built over this same list on the main thread once filling ends.
     */
    public final List<MediaItem> items = new ArrayList<>();
    public List<File>files = null;
    public VoiceNotesAdapter adapter;
    public FrameLayout adContainer;
    public LinearLayout adProgress;
    public RecyclerView recyclerView;
    public RelativeLayout toolbarToggle;
    public final Handler handler = new Handler();
    /**
     * One thread, so tree loads run one at a time in submission order and items is never filled by
     * two loads at once.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public SettingsStore prefs;

    /**
     * Reads the file system directly; onCreate calls it only below SDK 30. The first folder wins:
     * the second is looked at only when the first is not a directory, and only on SDK 29 or lower.
     */
    public void loadVoiceNotes() {
        String target = Environment.getExternalStorageDirectory().toString()+ "/WhatsApp/Media/WhatsApp Voice Notes";
        File targetDirector = new File(target);
        String target2 = Environment.getExternalStorageDirectory().toString()+ "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes";
        File targetDirector2 = new File(target2);
        if (targetDirector.isDirectory()) {
            files = listOpusFiles(targetDirector);
            // Oldest first, so paths is built in ascending order of modification time.
            sortByModified(files);
            paths = new ArrayList<String>();
            if(files!=null && files.size()>0){
                for (File file : files) {
                    String path = file.getAbsolutePath();
                    // Every name that listOpusFiles returns ends in .opus and so contains a dot,
                    // so each file reaches paths.
                    if(path.contains(".")){
                        String extension = path.substring(path.lastIndexOf(".")+1);
                        paths.add(path);
                    }
                }
            }
        }else if(targetDirector2.isDirectory()){
            if (Build.VERSION.SDK_INT <= 29) {
                if (Build.VERSION.SDK_INT > 29) {
                    ArrayList<File> fileslist = new ArrayList<>();
                    LinkedList<File> queue = new LinkedList<>();
                    queue.addAll(Arrays.asList(targetDirector2.listFiles()));
                    while (!queue.isEmpty()) {
                        fileslist.add(queue.remove());
                    }
                    files = fileslist;
                    sortByModified(files);
                    paths = new ArrayList<String>();
                    if (files != null && files.size() > 0) {
                        for (File file : files) {
                            String path = file.getAbsolutePath();
                            if (path.contains(".")) {
                                String extension = path.substring(path.lastIndexOf(".") + 1);
                                if (extension.endsWith(".opus")) {
                                    paths.add(path);
                                }
                            }
                        }
                    }
                } else {
                    // Same breadth-first .opus walk and oldest-first ordering as for the first
                    // folder.
                    files = listOpusFiles(targetDirector2);
                    sortByModified(files);
                    paths = new ArrayList<String>();
                    if (files != null && files.size() > 0) {
                        for (File file : files) {
                            String path = file.getAbsolutePath();
                            if (path.contains(".")) {
                                String extension = path.substring(path.lastIndexOf(".") + 1);
                                paths.add(path);
                            }
                        }
                    }
                }
            }
        }

        // Started in every case, also when neither folder exists; it receives this activity, whose
        // public paths and files fields hold the result above.
        VoiceNotesLoader images_browser = new VoiceNotesLoader(this);
        new Thread(images_browser).start();

    }

    /**
     * Sorts in place by ascending lastModified. For files modified at 1000 and 2500 ms the
     * difference is -1500, so compare returns -1 and the 1000 ms file comes first; equal times
     * return 0 and keep their order, as Collections.sort is stable.
     */
    public final void sortByModified(List<File> files) {
        Collections.sort(files,
            new Comparator() {
                public int compare(Object o1, Object o2) {

                    long firstObjectLastModified = ((File) o1).lastModified();
                    long secondObjectLastModified = ((File) o2).lastModified();

                    Long modifiedTime = firstObjectLastModified - secondObjectLastModified;
                    if (modifiedTime > 0) {
                        return 1;
                    } else if (modifiedTime == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }

            });
    }

    /**
     * Walks the tree breadth-first with a FIFO queue, so files nearer the root are found first.
     * Only names ending exactly in ".opus" are kept; the check is case-sensitive. A directory that
     * can't be listed (listFiles returns null) adds nothing.
     */
    public final List<File> listOpusFiles(File rootDir) {
        ArrayList<File> opusFiles = new ArrayList<>();
        LinkedList<File> dirs = new LinkedList<>();
        // Seeded with the root's direct children, so the root itself is never tested against the
        // .opus suffix.
        dirs.addAll(Arrays.asList(rootDir.listFiles() != null ? rootDir.listFiles() : new File[0]));
        while (!dirs.isEmpty()) {
            File f = dirs.remove();
            if (f.isDirectory()) {
                // Subdirectories join the back of the queue, behind everything already waiting at
                // the current depth.
                dirs.addAll(Arrays.asList(f.listFiles() != null ? f.listFiles() : new File[0]));
            } else if (f.getName().endsWith(".opus")) {
                opusFiles.add(f);
            }
        }
        return opusFiles;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Request 320 gets a toast for any non-OK result; the check below then returns for it as
        // well.
        if (requestCode == 320 && resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "Update Failed", Toast.LENGTH_LONG).show();
        }

        // An invalid result code means the user didn't pick a directory and one couldn't be obtained.
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return;
        }
        Uri uri = null;
        if (resultData != null) {
            uri = resultData.getData();
            // Only a tree whose path ends in the expected voice-notes folder name is accepted; any
            // other pick is ignored without a message and the flag stays unset.
            if (uri.getPath().endsWith("WhatsApp Voice Notes")) {
                // Persisting the read and write grants lets the URI be reused after a restart; the
                // flag written next makes onCreate read the tree directly instead of showing the
                // dialog.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                prefs.prefs.edit().putBoolean("unseensafpermkey", true).apply();
                MediaPaths.mediaUri = uri;
                loadFromTree(uri);
            }
        }

    }

    // Lists the folders inside the granted tree, collects their documents and shows them.
    public final void loadFromTree(Uri uri) {
        // Kept for the reload after a rename or delete, also when the fixed tree URI was read.
        MediaPaths.mediaUri = uri;
        try {
            // The queries run off the main thread. If onDestroy has shut the executor down,
            // execute throws and the outer catch only prints it.
            executor.execute(() -> {
                // Emptied first: a reload after rename or delete would otherwise list every note twice.
                items.clear();
                DocumentFile documentFile;
                if (Build.VERSION.SDK_INT >= 21) {
                    documentFile = DocumentFile.fromTreeUri(VoiceNotesActivity.this, uri);
                } else {
                    documentFile = null;
                }
                List<Uri> result2 = new ArrayList<>();
                ContentResolver resolver = getContentResolver();
                // Lists the direct children of the tree's root document. Each child is then listed
                // in turn by getContentResolverForAndroid11, so the documents two levels below the
                // root are what reach items.
                Uri doc = DocumentsContract.buildChildDocumentsUriUsingTree(documentFile.getUri(), DocumentsContract.getDocumentId(documentFile.getUri()));
                Cursor c = null;
                try {
                    c = resolver.query(doc, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                    while (c.moveToNext()) {
                        final String documentId = c.getString(0);
                        final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(documentFile.getUri(), documentId);
                        result2.add(documentUri);
                    }
                } catch (Exception e) {
                    Log.w("DocumentFile", "Failed query: " + e);
                    // The grant is gone (or the folder), so the next opening asks for the folder again.
                    prefs.prefs.edit().putBoolean("unseensafpermkey", false).apply();
                } finally {
                    // Closed in finally so the cursor is released after a failed query too;
                    // result2 then holds only what was read before the failure.
                    if (c != null) c.close();
                }
                Uri[] listUris = result2.toArray(new Uri[result2.size()]);
                DocumentFile[] listFiles = new DocumentFile[listUris.length];
                for (int i = 0; i < listUris.length; i++) {
                    listFiles[i] = DocumentFile.fromSingleUri(VoiceNotesActivity.this, listUris[i]);
                }
                // Each call appends to items; fileUris is reset here and then replaced inside the
                // call.
                for (DocumentFile f : listFiles) {
                    fileUris = new ArrayList<>();
                    getContentResolverForAndroid11(f.getUri());
                }

                // RecyclerView must be touched on the main thread, so the adapter is attached
                // there after the background fill has ended; a new one is built on every load.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                        recyclerView.setHasFixedSize(true);
                        // The activity, not the application context: dialogs, share and stopPlayback need it.
                        adapter = new VoiceNotesAdapter(items, VoiceNotesActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                });

            });
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Lists the documents directly under one child-folder URI of the tree and appends one
     * MediaItem per URI string to items. A failing query is printed, and whatever was read before
     * the failure is still added.
     */
    private void getContentResolverForAndroid11(Uri uriMain) {
        Log.d("====", "uriMain ::: " + uriMain);
        ContentResolver resolver = getContentResolver();

        Uri doc = DocumentsContract.buildChildDocumentsUriUsingTree(uriMain, DocumentsContract.getDocumentId(uriMain));
        Cursor cursor = null;
        documentUris = new ArrayList<>();

        try {

            cursor = resolver.query(doc, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            while (cursor.moveToNext()) {
                {
                    Uri files=DocumentsContract.buildDocumentUriUsingTree(uriMain, cursor.getString(0));
                    String path = files.toString();

                    // Entries whose URI string ends in .nomedia are skipped; every other child, of
                    // any type, is kept.
                    if (path.endsWith(".nomedia")){
                        continue;
                    }else {
                        documentUris.add(DocumentsContract.buildDocumentUriUsingTree(uriMain, cursor.getString(0)).toString());
                        Log.d("lolo", "cursor"+cursor.getString(0));
                        Log.d("lolo", "urimain"+uriMain);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        fileUris = documentUris;
        Log.d("lolo", "setAdopterForAndroid11: "+fileUris.size());
        // Sorting and then reversing gives descending string order: for URIs ending a.opus and
        // b.opus in the same folder, b.opus comes first. Across folders, items follows the parent
        // query's cursor order, since each folder is appended in turn.
        Collections.sort(fileUris);
        Collections.reverse(fileUris);
        if(fileUris!=null && fileUris.size()>0){
            for (String file : fileUris) {
                items.add(
                    new MediaItem(file)
                );
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notes);
        adProgress = (LinearLayout) findViewById(R.id.ll_showAdsProgress);
        recyclerView = findViewById(R.id.rvVoiceNotes);
        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);
        adFrame = findViewById(R.id.rel_adFrame);
        adContainer = findViewById(R.id.adView);
        prefs = new SettingsStore(this);
        Intent intent = getIntent();
        // From SDK 30 the folder is read through a document tree grant; below that, loadVoiceNotes
        // reads it as plain files.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Boolean.valueOf(prefs.prefs.getBoolean("unseensafpermkey", false))) {
                // Once the grant flag is set, the tree is read from MediaPaths.mediaUri, or from
                // this fixed tree URI when that field is null. The picker is shown again only after
                // reading the tree failed.
                loadFromTree(MediaPaths.mediaUri != null?MediaPaths.mediaUri:Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes"));

            } else {
                final Dialog dialog_Save_showDialog = new Dialog(this, R.style.CustomDialog);
                // Not cancelable, so the dialog closes only through its button, whose listener
                // receives both this activity and the dialog.
                dialog_Save_showDialog.setCancelable(false);
                dialog_Save_showDialog.getWindow().getAttributes().windowAnimations = R.style.MyCustomDialogAnimation;
                dialog_Save_showDialog.setContentView(R.layout.custom_saf_per_layout);
                Button btnSafOkDialog = (Button) dialog_Save_showDialog.findViewById(R.id.ok_btn);
                btnSafOkDialog.setOnClickListener(new VoiceNotesAccessListener(this,dialog_Save_showDialog));

                // This branch is reached only with the flag read as false, so the dialog is shown.
                if (!Boolean.valueOf(prefs.prefs.getBoolean("unseensafpermkey", false))) {
                    dialog_Save_showDialog.show();
                } else if (Boolean.valueOf(prefs.prefs.getBoolean("unseensafpermkey", false))) {
                    dialog_Save_showDialog.dismiss();
                }
            }
        } else {

            loadVoiceNotes();
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recyclerView.setHasFixedSize(true);

        }
        // Same steps as onBackPressed: with interstitialAd set, the progress view shows, and after
        // 1000 ms d is called on it and the progress is hidden; otherwise the default back
        // handling runs.
        toolbarToggle.setOnClickListener(v -> {
            if (interstitialAd != null) {
                try {
                    adProgress.setVisibility(View.VISIBLE);
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.d(VoiceNotesActivity.this);
                            adProgress.setVisibility(View.GONE);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                super.onBackPressed();
            }

        });

        // Ads are requested only when they are not removed in settings and a network is connected;
        // in every other case the ad frame is hidden.
        if(!prefs.getRemoveAds()) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                adFrame.setVisibility(View.VISIBLE);
                RelativeLayout sIdContainer = null;
                LayoutInflater sIdLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (sIdLayoutInflater != null) {
                    sIdLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } else {
                    sIdLayoutInflater = null;
                }
                assert sIdLayoutInflater != null;
                // A placeholder layout fills the ad container, and its layout animation starts
                // before the banner request is sent.
                sIdContainer = (RelativeLayout) sIdLayoutInflater.inflate(R.layout.shimmer_banner_layout, null);
                shimmerBanner = sIdContainer;
                adContainer.removeAllViews();
                adContainer.addView(shimmerBanner);

                shimmerBanner.startLayoutAnimation();
                adView = new i(this);
                adView.setAdUnitId(getResources().getString(R.string.banner));
                f_2.a_2 adBuilder = new f_2.a_2();
                f_2 adRequest = new f_2(adBuilder);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // Screen width in density-independent units: 1080 pixels at density 2.75 gives
                // 392.7, which the int cast cuts to 392.
                int adWidth = (int) (adWidthPixels / density);
                g_2 adSize = g_2.a(this, adWidth);
                adView.setAdSize(adSize);
                adView.setAdListener(new VoiceNotesAdListener(this));
                adView.a(adRequest);


                f_2.a_2 adBuilderInterstitial = new f_2.a_2();
                f_2 adRequestInterstitial = new f_2(adBuilderInterstitial);
                // A separate request, built the same way as the banner's, is passed here together
                // with a VoiceNotesAdLoader that receives this activity.
                c.g.b.b.a.z.a_2.a(this, getResources().getString(R.string.interstitialAd), adRequestInterstitial, new VoiceNotesAdLoader(this) );

            } else {
                adFrame.setVisibility(View.GONE);
            }
        }else {
            adFrame.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPause() {
        // In this class the adapter is assigned only by the tree load's main-thread step, so it
        // can still be null here. Playback is stopped before the screen loses focus.
        if (adapter != null) {
            adapter.stopPlayback();
        }super.onPause();
        }

    @Override
    public void onDestroy() {
        // The tree reader's thread ends with the screen.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With interstitialAd set, the activity is not finished here; d is called on it after the
        // 1000 ms delay. Without it, the default back handling runs.
        if(interstitialAd !=null) {
            try {
                adProgress.setVisibility(View.VISIBLE);
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.d(VoiceNotesActivity.this);
                        adProgress.setVisibility(View.GONE);

                    }
                }, 1000);

            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            super.onBackPressed();
        }
    }


}
