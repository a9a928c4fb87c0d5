/*
 * Shows every stored chat as one list, rebuilt each time the view model's messages change.
 * onCreateView observes that LiveData and hands a copy of each non-null emission to a single
 * worker thread. There, showChats keeps one row per name and sorts newest first, then posts back
 * to the main thread to install a new adapter, wire the click handlers and toggle the empty view.
 * The clicked position is saved in SettingsStore and read back on the next rebuild. The executor
 * outlives each view and is shut down only in onDestroy.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;
import app.deleted.media.MessageViewModel;
import app.deleted.media.SettingsStore;
import app.handlers.DismissDialogButtonListener;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;
import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;
import com.lorretro.Unseen.NoLastSeen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The "All Messages" tab: the chats of every app, with no type filter. Like the per-app tabs it
 * keeps one row per contact name (the last record wins), newest first, sorted on a worker thread.
 * The clicked position is kept under "pos_check" (SettingsStore.getPosCheck).
 */
public class AllMessagesFragment extends Fragment {
    public RecyclerView recyclerView;
    public ExecutorService executor;
    public SettingsStore prefs;
    public MessageViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public UserDataAdapter adapter;
    public Handler handler;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;

    /**
     * A single-thread executor runs one sort at a time, in the order emissions arrive, so an older
     * list can't be posted after a newer one; the main-looper handler is how the worker gets back
     * to the UI thread.
     */
    public AllMessagesFragment() {
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_messages, container, false);
        recyclerView = view.findViewById(R.id.rvAllMessages);
        emptyLayout = view.findViewById(R.id.ll_no_message_found_all);
        progressBar = view.findViewById(R.id.progressbarAll);
        prefs = new SettingsStore(getContext());
        RoomDB.getDatabase(getContext());
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        viewModel.messages.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List<ChatMessage> messages = (List<ChatMessage>) o;
                if (messages != null) {
                    // Shown on the main thread before the work is queued; only the posted UI step
                    // hides it again.
                    progressBar.setVisibility(View.VISIBLE);
                    // The worker gets its own copy, so a later emission can't change it mid-sort.
                    final ArrayList<ChatMessage> rows = new ArrayList<>(messages);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            showChats(rows);
                        }
                    });
                }
            }
        });
        return view;
    }

    // Runs on the worker: one row per name, newest first, then the views on the main thread.
    public void showChats(ArrayList<ChatMessage> rows) {
        // Insertion-ordered map keyed by name: putting an existing name replaces the value but
        // keeps its first position, so rows A1, B, A2 leave A→A2 then B. Rows with a null name are
        // dropped.
        final LinkedHashMap<String, ChatMessage> uniqueContacts = new LinkedHashMap<>();
        for (ChatMessage row : rows) {
            if (row.name != null) {
                uniqueContacts.put(row.name, row);
            }
        }
        // The quoted comma matches the "yyyy MM dd, HH:mm:ss" text NotificationListener stores; a
        // new format per run keeps the non-thread-safe SimpleDateFormat to this thread.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd',' HH:mm:ss");
        final ArrayList<ChatMessage> contactsList = new ArrayList<>(uniqueContacts.values());
        // A row whose datetime fails to parse sorts as the oldest time and so ends up last.
        Collections.sort(contactsList, new ArchiveDateComparator(simpleDateFormat));

        // Views may only be touched on the main thread, so everything below runs through the
        // main-looper handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A fresh layout manager and adapter per emission replace the whole list rather
                // than updating it.
                layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                adapter = new UserDataAdapter(getContext(), contactsList);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                // Scrolls to one row before the last clicked position read from SettingsStore; a
                // stored 5 gives position 4.
                recyclerView.scrollToPosition(prefs.getPosCheck() - 1);
                adapter.onItemClickListener = new UserDataAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, ChatMessage item) {
                        Intent localIntent = new Intent(getActivity(), MyChatViewActivity.class);
                        localIntent.putExtra("profile_img", item.byteString);
                        localIntent.putExtra("my_title", item.titletext);
                        localIntent.putExtra("my_message", item.messagetext);
                        localIntent.putExtra("my_pack", item.packtext);
                        localIntent.putExtra("my_name", item.name);
                        localIntent.putExtra("my_datetime", item.datetime);
                        localIntent.putExtra("type", item.packType);
                        viewModel.markDeleted(item.titletext);
                        // Saves the clicked position before the chat opens; apply writes in the
                        // background, and the next rebuild scrolls back to it.
                        SharedPreferences.Editor editor = prefs.prefs.edit();
                        editor.putInt("pos_check", position);
                        editor.apply();
                        startActivity(localIntent);
                    }
                };
                adapter.onItemLongClickListener = new UserDataAdapter.ItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position, final ChatMessage item) {
                        AlertDialog.Builder listAlert = new AlertDialog.Builder(getContext());
                        listAlert.setCancelable(true);
                        listAlert.setTitle(getResources().getString(R.string.txt_alert))
                                .setMessage(getResources().getString(R.string.txt_delete)).setPositiveButton(getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes every row sharing this title, the whole chat;
                                        // the observed list then emits again and showChats
                                        // rebuilds it.
                                        viewModel.deleteByTitle(item.titletext);
                                    }
                                })
                                .setNegativeButton("NO", DismissDialogButtonListener.INSTANCE);
                        listAlert.create().show();
                    }
                };
                // The empty-state layout shows only when no named rows remain after deduplication.
                emptyLayout.setVisibility(contactsList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The worker thread ends with the fragment; its view, and so its observer, is gone by now.
        executor.shutdown();
        super.onDestroy();
    }
}
