/*
 * Hosts the Messenger list. MessengerObserver keeps the type 2 records in items and queues a
 * MessengerSortTask, which dedupes and sorts them on the worker and posts the adapter swap to the
 * main thread. Views, preferences, executor and handler are public fields so those two classes can
 * use them.
 */
package app.chat.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;
import app.deleted.media.MessageViewModel;
import app.deleted.media.SettingsStore;

import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessengerUnseenFragment extends Fragment {
    public ExecutorService executor;
    public RecyclerView recyclerView;
    public SettingsStore prefs;
    public ArrayList<ChatMessage> items;
    public MessageViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public UserDataAdapter adapter;
    public Handler handler;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;

    /**
     * Built once per fragment, not per view, so the list, the worker and the main-thread handler
     * outlast a view re-creation. The single-thread executor keeps queued sorts in submission
     * order.
     */
    public MessengerUnseenFragment() {
        items = new ArrayList<>();
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.lorretro.Unseen.NoLastSeen.R.layout.fragment_messenger_unseen, container, false);
        recyclerView = view.findViewById(com.lorretro.Unseen.NoLastSeen.R.id.rvMessenger);
        emptyLayout = view.findViewById(com.lorretro.Unseen.NoLastSeen.R.id.ll_no_message_found_messenger);
        RoomDB.getDatabase(getContext());
        progressBar = view.findViewById(com.lorretro.Unseen.NoLastSeen.R.id.progressbarMessngr);

        prefs = new SettingsStore(getContext());
        // Owned by this fragment, so the view model is kept across configuration changes.
        this.viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Registered after recyclerView, emptyLayout, progressBar and prefs are set, since the
        // observer and its sort task read all of them.
        viewModel.messages.observe(getViewLifecycleOwner(), new MessengerObserver(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // The worker thread ends with the fragment; its view, and so its observer, is gone by now.
        executor.shutdown();
        super.onDestroy();
    }
}
