/*
 * Worker for the Imo tab's list. It is built on the main thread from an ImoObserver and snapshots
 * the host fragment's items. When run, it reduces them to one row per name, sorts them newest
 * first and posts back through the host's handler to install a new adapter and its click handlers.
 * Every view, preference and view model it touches belongs to observer.host, so those host fields
 * must be set before this runs.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;
import app.handlers.DismissDialogButtonListener;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;
import com.lorretro.Unseen.NoLastSeen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * The Imo tab's worker, as MessengerSortTask: one row per contact name (the last record wins),
 * newest first, then the views are set on the main thread. The clicked position is kept under
 * "imoo_check".
 */
public class ChatListUpdater implements Runnable {
    public final ImoObserver observer;
    public final ArrayList<ChatMessage> items;

    public ChatListUpdater(final ImoObserver observer) {
        this.observer = observer;
        // Copied on the main thread: the next update clears and refills host.items while this runs.
        items = new ArrayList<>(observer.host.items);
    }

    @Override
    public void run() {
        // Later rows replace earlier ones under the same name while keeping the first position;
        // rows with a null name are skipped.
        final LinkedHashMap<String, ChatMessage> uniqueContacts = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).name != null) {
                uniqueContacts.put(items.get(i).name, items.get(i));
            }
        }
        // Matches the "yyyy MM dd, HH:mm:ss" text NotificationListener stores; one format per run,
        // since SimpleDateFormat is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd',' HH:mm:ss");
        final ArrayList<ChatMessage> contactsList = new ArrayList<>(uniqueContacts.values());
        Collections.sort(contactsList, new ArchiveDateComparator(simpleDateFormat));

        // Only the main thread may touch views, so building the list goes through the host's
        // main-looper handler.
        observer.host.handler.post(new Runnable() {
            @Override
            public void run() {
                observer.host.layoutManager = new LinearLayoutManager(observer.host.getContext());
                observer.host.recyclerView.setLayoutManager(observer.host.layoutManager);
                // A new adapter per run replaces the whole list; the click handlers below are set
                // on that adapter after setAdapter.
                observer.host.adapter = new UserDataAdapter(observer.host.getContext(), contactsList);
                observer.host.recyclerView.setAdapter(observer.host.adapter);
                observer.host.progressBar.setVisibility(View.GONE);
                // Reads the Imo tab's own key with default 0, so before any click the argument is
                // -1; after one it is one before the last clicked row.
                observer.host.recyclerView.scrollToPosition(observer.host.prefs.prefs.getInt("imoo_check", 0) - 1);
                observer.host.adapter.onItemClickListener = new UserDataAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ChatMessage localMessageStruct) {
                        Intent localIntent = new Intent(observer.host.getActivity(), MyChatViewActivity.class);
                        localIntent.putExtra("profile_img", localMessageStruct.byteString);
                        localIntent.putExtra("my_title", localMessageStruct.titletext);
                        localIntent.putExtra("my_message", localMessageStruct.messagetext);
                        localIntent.putExtra("my_pack", localMessageStruct.packtext);
                        localIntent.putExtra("my_name", localMessageStruct.name);
                        localIntent.putExtra("my_datetime", localMessageStruct.datetime);
                        localIntent.putExtra("type", localMessageStruct.packType);
                        observer.host.viewModel.markDeleted(localMessageStruct.titletext);
                        // Saves the clicked position under the same key the scroll above reads,
                        // before the chat opens; apply writes in the background.
                        SharedPreferences.Editor editor = observer.host.prefs.prefs.edit();
                        editor.putInt("imoo_check", position);
                        editor.apply();
                        observer.host.startActivity(localIntent);
                    }
                };
                observer.host.adapter.onItemLongClickListener = new UserDataAdapter.ItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position, final ChatMessage chatMessage) {
                        AlertDialog.Builder listAlert = new AlertDialog.Builder(observer.host.getContext());
                        listAlert.setCancelable(true);
                        listAlert.setTitle(observer.host.getResources().getString(R.string.txt_alert))
                                .setMessage(observer.host.getResources().getString(R.string.txt_delete)).setPositiveButton(observer.host.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes every row with this title; the tab refreshes by
                                        // itself when the table changes.
                                        observer.host.viewModel.deleteByTitle(chatMessage.titletext);
                                    }
                                })
                                .setNegativeButton("NO", DismissDialogButtonListener.INSTANCE);
                        listAlert.create().show();
                    }
                };
                // The empty-state layout shows only when no named rows remain.
                if (contactsList.size() > 0) {
                    observer.host.emptyLayout.setVisibility(View.GONE);
                } else {
                    observer.host.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
