/*
 * Turns one snapshot of Messenger records into the list on screen. On the worker it keeps one
 * record per contact name and orders them with ListDateComparator. A runnable posted to the main
 * thread then swaps in a new adapter, scrolls back to the saved row, wires tap and long-press
 * handling, and shows or hides the empty view. Since the host's executor has one thread, sorts
 * from successive updates post in order and the newest list is applied last.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;
import com.lorretro.Unseen.NoLastSeen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class MessengerSortTask implements Runnable {
    public final MessengerObserver observer;
    public final ArrayList<ChatMessage> items;
    public MessengerSortTask(final MessengerObserver observer) {
        this.observer = observer;
        // Copied on the main thread: the next update clears and refills host.items while this runs.
        items = new ArrayList<>(observer.host.items);
    }

    @Override
    public void run() {

        // keep one entry per contact name
        final LinkedHashMap<String, ChatMessage> uniqueContacts = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).name!=null) {
                // Records without a name are skipped. A repeated name overwrites the value but
                // keeps its first position, so A1, B, A2 becomes A2, B.
                uniqueContacts.put(items.get(i).name, items.get(i));
            }
        }
        // Made per run because SimpleDateFormat is not thread-safe. The pattern reads year, month,
        // day, a literal comma and 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd',' HH:mm:ss");
        final ArrayList<ChatMessage> contactsList = new ArrayList<>(uniqueContacts.values());
        // The sort is stable, so records the comparator calls equal stay in map order.
        Collections.sort(contactsList, new ListDateComparator(simpleDateFormat));

        // UI changes must run on the main thread, so the rest is posted to the handler on the main
        // looper.
        observer.host.handler.post(new Runnable() {
            @Override
            public void run() {
                observer.host.layoutManager = new LinearLayoutManager(observer.host.getContext());
                observer.host.recyclerView.setLayoutManager(observer.host.layoutManager);
                // Each update builds a new adapter, so both listeners are assigned again below.
                observer.host.adapter = new UserDataAdapter(observer.host.getContext(),contactsList);
                observer.host.recyclerView.setAdapter(observer.host.adapter);
                observer.host.progressBar.setVisibility(View.GONE);
                // One is subtracted from the saved position, so a saved 3 scrolls to row 2.
                if (contactsList.size() >= 0) {
                    // bring back the position saved on the last item click
                    observer.host.recyclerView.scrollToPosition(observer.host.prefs.prefs.getInt("msngrr_check", 0)-1);
                }
                observer.host.adapter.onItemClickListener = new UserDataAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view , int position, ChatMessage localMessageStruct) {
                        Intent localIntent = new Intent(observer.host.getActivity(), MyChatViewActivity.class);
                        localIntent.putExtra("profile_img", localMessageStruct.byteString);
                        localIntent.putExtra("my_title", localMessageStruct.titletext);
                        localIntent.putExtra("my_message", localMessageStruct.messagetext);
                        localIntent.putExtra("my_pack", localMessageStruct.packtext);
                        localIntent.putExtra("my_name", localMessageStruct.name);
                        localIntent.putExtra("my_datetime", localMessageStruct.datetime);
                        localIntent.putExtra("type", localMessageStruct.packType);
                        observer.host.viewModel.markDeleted(localMessageStruct.titletext);
                        // apply makes the position visible in memory at once, before
                        // startActivity, so the restore above reads it on the next update.
                        SharedPreferences.Editor editor = observer.host.prefs.prefs.edit();
                        editor.putInt("msngrr_check",  position);
                        editor.apply();
                        observer.host.startActivity(localIntent);
                    }
                };

                observer.host.adapter.onItemLongClickListener = new UserDataAdapter.ItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position, ChatMessage chatMessage) {
                        AlertDialog.Builder listAlert = new AlertDialog.Builder(observer.host.getContext());
                        listAlert.setCancelable(true);
                        // RemoveEntryFromThreadListener gets the host and the pressed record, and
                        // it is bound to the positive button only.
                        listAlert.setTitle(observer.host.getResources().getString(R.string.txt_alert))
                                .setMessage(observer.host.getResources().getString(R.string.txt_delete)).setPositiveButton(observer.host.getResources().getString(R.string.txt_yes), new RemoveEntryFromThreadListener(observer.host,chatMessage))
                                .setNegativeButton("NO", CancelOnClickListener.INSTANCE);
                        listAlert.create().show();
                    }
                };
                // The empty view follows the deduplicated list, so if every record lacks a name it
                // is still shown.
                if (contactsList.size() > 0) {
                    observer.host.emptyLayout.setVisibility(View.GONE);
                } else {
                    observer.host.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
