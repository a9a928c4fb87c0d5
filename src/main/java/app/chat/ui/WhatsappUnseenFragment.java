/*
 * Shows the WhatsApp list, doing all work inside its observer. Type 1 records go into items, are
 * cut to one per contact name, sorted with ArchiveDateComparator and handed to a new adapter whose
 * tap and long-press listeners are ChatItemClickListener and ChatItemLongClickListener. Those
 * listeners reach back into this fragment's public prefs, viewModel and resources.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;
import app.deleted.media.MessageViewModel;
import app.deleted.media.SettingsStore;

import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;
import com.lorretro.Unseen.NoLastSeen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class WhatsappUnseenFragment extends Fragment {

    public ArrayList<ChatMessage> items = new ArrayList<>();
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;

    public RecyclerView recyclerView;
    public SettingsStore prefs;
    public LinearLayoutManager layoutManager;
    public MessageViewModel viewModel;
    public UserDataAdapter adapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.fragment_whatsapp_unseen, container, false);

        recyclerView = view.findViewById(R.id.rvWapp);
        emptyLayout = view.findViewById(
                R.id.ll_no_message_found_wapp);
        RoomDB.getDatabase(getContext());

        prefs = new SettingsStore(getContext());
        progressBar = view.findViewById(
                R.id.progressbarWapp);
        // Scoped to this fragment, so the view model survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(
                MessageViewModel.class);
        // Observed after every view and prefs are set, because the callback uses all of them.
        viewModel.messages.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List<ChatMessage> robophonemodels = (List<ChatMessage>) o;
                if (robophonemodels != null) {
                    // items is only a filter stage; the adapter is given contactsList, not items.
                    items.clear();
                    progressBar.setVisibility(View.VISIBLE);
                    for (ChatMessage messageRecord : robophonemodels) {
                        if (messageRecord.packType == 1) {
                            ChatMessage localChatMessage = messageRecord;
                            items.add(localChatMessage);
                        }
                    }

                    // keep one entry per contact name
                    final LinkedHashMap<String, ChatMessage> uniqueContacts = new LinkedHashMap<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).name != null) {
                            // Null names are skipped. A repeated name replaces the stored record
                            // but keeps its first slot, so A1, B, A2 leave A2, B.
                            uniqueContacts.put(items.get(i).name, items.get(i));
                        }
                    }
                    // A new format is made per update. The pattern is year, month, day, a literal
                    // comma, then 24-hour time, and Collections.sort keeps map order for ties.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd',' HH:mm:ss");
                    final ArrayList<ChatMessage> contactsList = new ArrayList<>(uniqueContacts.values());
                    Collections.sort(contactsList, new ArchiveDateComparator(simpleDateFormat));

                    // No worker or handler here: the views are set directly inside the callback.
                    layoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new UserDataAdapter(getContext() ,contactsList);
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                    // Restores the position that ChatItemClickListener saved under wtsapp_check,
                    // minus one: a saved 7 scrolls to row 6.
                    if (contactsList.size() >= 0) {
                        // bring back the position saved on the last item click
                        recyclerView.scrollToPosition(prefs.prefs.getInt("wtsapp_check", 0)-1);
                    }

                    // Each new adapter gets fresh listeners. They keep this fragment and get the
                    // row's position and record from the adapter's call.
                    adapter.onItemClickListener = new ChatItemClickListener(WhatsappUnseenFragment.this);

                    adapter.onItemLongClickListener = new ChatItemLongClickListener(WhatsappUnseenFragment.this);
                }

                // This runs even when the list is null. The empty view then follows the adapter's
                // deduplicated list kept from the previous update.
                if(adapter!=null&&adapter.getItemCount()>0){
                    emptyLayout.setVisibility(View.GONE);
                }else{
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
