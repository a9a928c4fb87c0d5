/*
 * Hosts the IMO list: ImoObserver watches the view model's messages, refills items with the type 4
 * records and queues a ChatListUpdater on this fragment's worker. The fields are public so that
 * the observer and the task it queues can reach the views, preferences, executor and handler.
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

public class ImoUnseenFragment extends Fragment {
    public RecyclerView recyclerView;
    public ExecutorService executor;
    public SettingsStore prefs;
    public ArrayList<ChatMessage> items;
    public MessageViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public UserDataAdapter adapter;
    public Handler handler;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;

    /**
     * Items, executor and handler are created once per fragment instance rather than per view, so
     * they carry over when the view is re-created. The single thread runs queued tasks one at a
     * time, in the order they were queued.
     */
    public ImoUnseenFragment() {
        items = new ArrayList<>();
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.lorretro.Unseen.NoLastSeen.R.layout.fragment_imo_unseen, container, false);

        recyclerView = view.findViewById(com.lorretro.Unseen.NoLastSeen.R.id.rvImo);

        prefs = new SettingsStore(getContext());
        emptyLayout = view.findViewById(com.lorretro.Unseen.NoLastSeen.R.id.ll_no_message_found_imo);
        progressBar = view.findViewById(com.lorretro.Unseen.NoLastSeen.R.id.progressbarImo);
        RoomDB.getDatabase(getContext());
        // Passing this fragment as the owner gives it its own MessageViewModel, which is kept
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Registered only after the views and prefs are assigned, since the observer reads
        // progressBar and items.
        viewModel.messages.observe(getViewLifecycleOwner(),new ImoObserver(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // The worker thread ends with the fragment; its view, and so its observer, is gone by now.
        executor.shutdown();
        super.onDestroy();
    }
}
