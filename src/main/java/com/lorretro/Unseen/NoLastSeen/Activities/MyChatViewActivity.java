/*
 * Shows the stored chat rows whose name matches the title passed in the launch intent, lets the
 * user select or delete rows, and places ads. onCreate reads the extras into title, type and the
 * header views, wires the toolbar and delete buttons, and requests ads unless they are removed or
 * the device is offline. Each onResume runs a Room query on user_table for title and observes it.
 * Every emission refills myChatArrayList and rebuilds the ChatAdapter, and onPause drops that
 * observer. toggleSelection and refreshAdapter keep selectedArrayList, the two toolbars and the
 * adapter in step, and back presses share one exit rule with the toolbar toggle.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import c.g.b.b.a.f_2;
import c.g.b.b.a.g_2;
import c.h.Base64Bitmap;

import app.adapter.ChatAdapter;
import app.data.user.dao.ChatMessage;
import app.data.user.dao.UserDaoImpl;
import app.data.user.dao.UserListCallable;
import app.deleted.media.MediaPaths;
import app.deleted.media.MessageRepository;
import app.deleted.media.MessageViewModel;
import app.deleted.media.SettingsStore;
import app.handlers.DismissDialogButtonListener;
import app.handlers.MyChatAdLoadCallback;
import app.handlers.MyChatBannerAdListener;
import app.handlers.MyChatDeleteConfirmListener;
import app.handlers.MyChatDeleteDialogClickListener;
import app.handlers.MyChatItemClickListener;
import app.handlers.MyChatItemLongClickListener;

import com.lorretro.Unseen.NoLastSeen.R;

import java.util.ArrayList;
import java.util.List;

public class MyChatViewActivity extends AppCompatActivity{
    public static final int defaultActivityIndex = 0;

    public TextView txt_title_chat,txtCounter;
    public  LinearLayoutManager linearLayoutManager;

    public ArrayList<ChatMessage> myChatArrayList=new ArrayList<>();
    /**
     * Rows picked while selecting; toggleSelection swaps in a new empty list when the last row is
     * unselected, so the adapter must be handed the current reference through refreshAdapter.
     */
    public ArrayList<ChatMessage> selectedArrayList=new ArrayList<>();

    public RecyclerView recyclerView;
    public ChatAdapter chatAdapter;
    public SettingsStore appPrefs;
    public TextView pack;
    public String title;
    public ImageView imageView;
    public RelativeLayout toolbarLayout,deleteLayout;
    public ImageView img_multi_del, img_del;
    public  int type;
    public boolean selectionMode;
    public MessageViewModel messageViewModel;
    public RelativeLayout rel_toolbar_toggle, rel_adFrame;
    public FrameLayout adView;
    public c.g.b.b.a.i adView_banner;
    public  String urlimg;
    public ClipData myClip = null;
    public ClipboardManager myClipboard = null;
    /**
     * Decides the exit path in onBackPressed and the toolbar toggle: while non-null, the delayed d
     * call runs instead of leaving the screen.
     */
    public c.g.b.b.a.z.a_2 mInterstitialAd;
    public LinearLayout ll_showAdsProgress;
    public RelativeLayout shimmer_banner;


    // Toggles the selection of the chat at the given position and switches the toolbars accordingly.
    public static void toggleSelection(MyChatViewActivity activity, int position) {
        // Membership, removal and addition all go by ChatMessage.equals on the row at position, so
        // position must index myChatArrayList. Example: tapping row 3 twice first adds it (counter
        // shows 1, main toolbar hidden), then removes it, which empties the selection and leaves
        // selection mode.
        if (activity.selectedArrayList.contains(activity.myChatArrayList.get(position))) {
            activity.selectedArrayList.remove(activity.myChatArrayList.get(position));
        } else {
            activity.selectedArrayList.add(activity.myChatArrayList.get(position));
        }
        RelativeLayout layout;
        // With rows still selected, only the counter is updated and the main toolbar hidden;
        // deleteLayout's visibility is not touched on this branch.
        if (activity.selectedArrayList.size() > 0) {
            activity.txtCounter.setText("" + activity.selectedArrayList.size());
            layout = activity.toolbarLayout;
        } else {
            activity.selectionMode = false;
            // The selection is replaced rather than cleared, so the adapter keeps the old list
            // until refreshAdapter assigns the new one.
            activity.selectedArrayList = new ArrayList<>();
            activity.toolbarLayout.setVisibility(View.VISIBLE);
            activity.refreshAdapter();
            layout = activity.deleteLayout;
        }
        // Both branches end here: layout is toolbarLayout while rows are selected and deleteLayout
        // once the selection is empty.
        layout.setVisibility(View.GONE);
        activity.refreshAdapter();
    }

    /**
     * Pushes the activity's current list references into the adapter before redrawing, which is
     * required after selectedArrayList is reassigned. chatAdapter is null until the first onResume
     * emission creates it, so this must not run before then.
     */
    public final void refreshAdapter() {
        ChatAdapter adapter = chatAdapter;
        adapter.selectedList = selectedArrayList;
        adapter.chatList = myChatArrayList;
        adapter.notifyDataSetChanged();
    }

    public void onBackPressed() {
        // With an interstitial loaded, the progress overlay is shown for 1000 ms before d is
        // called. getOnBackPressedDispatcher().onBackPressed() is not reached on this path.
        if (mInterstitialAd != null) {
            try {

                // The overlay appears at once and is hidden in the same delayed runnable, right
                // after d returns.
                ll_showAdsProgress.setVisibility(View.VISIBLE);

                // Looper.myLooper() is the main looper here, so the runnable runs on the UI thread
                // 1000 ms later; this activity is not finished on this path.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        mInterstitialAd.d(MyChatViewActivity.this);

                        ll_showAdsProgress.setVisibility(View.GONE);

                    }

                }, 1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MediaPaths.mediaReady) {
            // The flag is reset before MainActivity is started, so a later back press takes the
            // plain getOnBackPressedDispatcher().onBackPressed() path.
            MediaPaths.mediaReady=false;
            // MainActivity is started before the dispatcher handles the back press, so the user
            // lands on a fresh MainActivity.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            getOnBackPressedDispatcher().onBackPressed();
        }else {

            getOnBackPressedDispatcher().onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_my_chat_view);

        // Read later for the remove-ads flag and for the interstitial_key preference.
        appPrefs = new SettingsStore(this);

        ll_showAdsProgress =  findViewById(R.id.ll_showAdsProgress);

        imageView = findViewById(R.id.profile_img);

        txt_title_chat = findViewById(R.id.txt_title_chat);
        pack = findViewById(R.id.txt_package_chats);
        TextView txt_chat_date_top = findViewById(R.id.txt_chat_date_top);

        toolbarLayout = findViewById(R.id.rel_toolbar);
        deleteLayout = findViewById(R.id.rel_delete);
        img_multi_del = findViewById(R.id.img_multi_del);
        img_del = findViewById(R.id.img_alldel);
        recyclerView = findViewById(R.id.rv_all_chats);
        txtCounter = findViewById(R.id.txtCounter);
        rel_toolbar_toggle = findViewById(R.id.rel_toolbar_toggle);
        rel_adFrame = findViewById(R.id.rel_adFrame);
        adView = findViewById(R.id.adView);

        // Scoped to this activity, so the same MessageViewModel survives configuration changes;
        // onResume reads its repository to build the query.
        messageViewModel = new ViewModelProvider(MyChatViewActivity.this).get(MessageViewModel.class);

        // Same three-way exit as onBackPressed: interstitial first, then the mediaReady relaunch,
        // otherwise getOnBackPressedDispatcher().onBackPressed().
        rel_toolbar_toggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (mInterstitialAd != null) {
                    try {

                        ll_showAdsProgress.setVisibility(View.VISIBLE);

                        new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                mInterstitialAd.d(MyChatViewActivity.this);

                                ll_showAdsProgress.setVisibility(View.GONE);

                            }

                        }, 1000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (MediaPaths.mediaReady) {
                    MediaPaths.mediaReady=false;
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    getOnBackPressedDispatcher().onBackPressed();
                }else {

                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
        Intent intent = getIntent();
        // With no extras at all, title stays null, which onResume binds as NULL; SQL equality with
        // NULL matches no row, so the list stays empty.
        if (intent.getExtras() != null) {
            if (intent.getStringExtra("my_title") != null) {

                try {
                    String str4 = intent.getStringExtra("my_title");
                    title=str4;
                    // Only a non-empty title replaces the header text; otherwise the layout's own
                    // text stays.
                    if(title!=null && title!=" "&&!title.isEmpty()){

                        txt_title_chat.setText(title);
                    }


                    // myClipboard is obtained only on this path, when my_title is present.
                    myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    try {

                        // The profile_img string goes to Base64Bitmap.decode. A null bitmap keeps
                        // the layout's image, and any exception is logged without stopping the
                        // rest of onCreate.
                        if (intent.getStringExtra("profile_img") != null) {
                            urlimg = intent.getStringExtra("profile_img");

                            Bitmap bitmap = Base64Bitmap.decode(urlimg);
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);

                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                    try {
                        if (intent.getStringExtra("my_name") != null) {
                            String str1 = intent.getStringExtra("my_name");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (intent.getStringExtra("my_pack") != null) {
                            String str2 = intent.getStringExtra("my_pack");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        // A missing type extra counts as 1. Values 1 to 4 each set a fixed label
                        // on pack; any other value leaves pack's text from the layout.
                        type = intent.getIntExtra("type", 1);

                        Log.d("TAG", "onCreate:"+ type);

                        if (type == 1) {
                            pack.setText("Whtasapp");
                        }   else if (type == 2) {
                            pack.setText("Messenger");
                        } else if(type == 3){
                            pack.setText("Instagram");
                        }
                        else if(type == 4){
                            pack.setText("Imo");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Extras without my_title give a single-space title, so the onResume query binds "
                // " rather than NULL.
                title=" ";
            }
        }



        messageViewModel.markDeleted(title);


        // The delete-all dialog can be cancelled; Yes runs MyChatDeleteConfirmListener with this
        // activity, and No uses the shared DismissDialogButtonListener.
        img_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyChatViewActivity.this);
                builder.setCancelable(true);
                builder.setTitle(MyChatViewActivity.this.getResources().getString(R.string.txt_alert)).setMessage(MyChatViewActivity.this.getResources().getString(R.string.txt_delete)).setPositiveButton(MyChatViewActivity.this.getResources().getString(R.string.txt_yes), new MyChatDeleteConfirmListener(MyChatViewActivity.this)).setNegativeButton(MyChatViewActivity.this.getResources().getString(R.string.txt_no), DismissDialogButtonListener.INSTANCE);
                builder.create().show();


            }
        });

        // Ads are skipped entirely when removed in settings, and also when no active network is
        // connected, so adView_banner and mInterstitialAd may stay null.
        if (appPrefs.getRemoveAds()) {

            rel_adFrame.setVisibility(View.GONE);

        } else {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

                rel_adFrame.setVisibility(View.VISIBLE);

                LayoutInflater inflater = (LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null);
                shimmer_banner = (RelativeLayout) inflater.inflate(R.layout.shimmer_banner_layout, null);
                // Clearing first leaves the placeholder as adView's only child.
                adView.removeAllViews();
                adView.addView(shimmer_banner);
                shimmer_banner.startLayoutAnimation();

                adView_banner = new c.g.b.b.a.i(this);
                adView_banner.setAdUnitId(getResources().getString(R.string.banner));
                f_2.a_2 builder = new f_2.a_2();
                f_2 adRequest = new f_2(builder);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Screen width in px divided by density gives dp, truncated: 1080 px at density
                // 2.75 is 392.7, so 392 goes to g_2.a.
                int adWidth = (int) (widthPixels / density);

                g_2 mAdSize = g_2.a(this, adWidth);

                adView_banner.setAdSize(mAdSize);
                adView_banner.setAdListener(new MyChatBannerAdListener(this));
                adView_banner.a(adRequest);

                // interstitial_key defaults to true, so the second request is made unless that
                // preference was set to false; the callback receives this activity.
                if (appPrefs.prefs.getBoolean("interstitial_key",true)) {
                    f_2.a_2 builder2 = new f_2.a_2();
                    f_2 adRequest2 = new f_2(builder2);
                    c.g.b.b.a.z.a_2.a(this, getResources().getString(R.string.interstitialAd), adRequest2, new MyChatAdLoadCallback(this));
                }

            } else {
                rel_adFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume builds a new query and LiveData for the current title. A null title goes
        // through bindNull(1) instead of bindString(1, name).
        messageViewModel.markDeleted(title);

        MessageViewModel viewModel = messageViewModel;
        String name = title;
        MessageRepository repository = viewModel.repository;
        UserDaoImpl userDao = (UserDaoImpl) repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from user_table WHERE name = ?", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        // Room's invalidation tracker re-runs UserListCallable whenever user_table changes while
        // the LiveData has an active observer, so inserts or deletes refresh the list without
        // another onResume.
        LiveData chatsData = userDao.database.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new UserListCallable(userDao, query));
        // The same LiveData is stored on both the repository and the view model; onPause removes
        // observers through viewModel.userChats, which works because it is this instance.
        repository.userChats = chatsData;
        viewModel.userChats = chatsData;

        // Inside this anonymous class, this is the ChatItemHolder, not the activity; the click
        // listeners and the delete button listener receive the holder.
        chatsData.observe(this, new ChatItemHolder() {

            @Override
            public void onChanged(Object o) {
                List chats = (List) o;
                if (chats != null) {
                    // Each emission refills the existing list object instead of creating a new
                    // one. A null emission keeps the old rows.
                    MyChatViewActivity.this.myChatArrayList.clear();
                    for (ChatMessage messages2 : (List<ChatMessage>) chats) {
                        // The rows themselves are listed; the hasDeletedNext flags set below are never stored.
                        ChatMessage messages = messages2;
                        MyChatViewActivity.this.myChatArrayList.add(messages);
                    }
                }
                recyclerView.setHasFixedSize(true);
                // A new layout manager and adapter are built on every emission, each holding the
                // current selectedArrayList, so the list view is rebuilt and then scrolled to the
                // last row below.
                linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                chatAdapter = new ChatAdapter(getApplicationContext(), myChatArrayList, selectedArrayList);
                chatAdapter.clickListener = new MyChatItemClickListener(this);
                chatAdapter.longClickListener = new MyChatItemLongClickListener(this);
                img_multi_del.setOnClickListener(new MyChatDeleteDialogClickListener(this));

                // Flag the message that precedes each "deleted" notice
                try {
                    // Needs at least two rows. For [A, B, deleted notice] the loop clears A and B,
                    // then at i = 2 sets B.hasDeletedNext. A matching row's own flag is left as it
                    // was, and a null messagetext throws into the catch, which skips the remaining
                    // rows and the notify.
                    if (chatAdapter.chatList.size() > 1) {
                        for (int i = 0; i < chatAdapter.chatList.size(); i++) {
                            if (i > 0 && chatAdapter.chatList.get(i).messagetext.equals("This message was deleted")) {
                                chatAdapter.chatList.get(i - 1).hasDeletedNext = true;
                            } else {
                                chatAdapter.chatList.get(i).hasDeletedNext = false;
                            }
                        }
                    }
                    chatAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                recyclerView.setAdapter(chatAdapter);
                recyclerView.getLayoutManager().onRestoreInstanceState(null);
                // Scrolls to the last row of the refilled list.
                recyclerView.scrollToPosition(myChatArrayList.size() - 1);
            }
        });

    }

    @Override
    public void onPause() {
        // onResume observes a new query each time, so the one it observed stops here.
        messageViewModel.userChats.removeObservers(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** The observer of onResume; the chat row listeners take it and read activity. */
    public abstract class ChatItemHolder implements Observer<Object> {
        public final MyChatViewActivity activity = MyChatViewActivity.this;
    }
}
