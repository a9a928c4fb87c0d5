/*
 * Shows media items as thumbnails, loading each item's file with Glide and centerCrop. Taps and
 * long presses on a row go to an optional listener, together with the item and the position it was
 * bound at.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.deleted.media.MediaItem;
import app.deleted.media.MediaViewHolder;

import com.lorretro.Unseen.NoLastSeen.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    public final List<MediaItem> items;
    public VideoItemListener listener = null;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created; onBindViewHolder checks it before loading.
     */
    public Context context;

    public VideoAdapter(List<MediaItem> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_videos_layout, viewGroup, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        final MediaItem item = items.get(i);

        mediaViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;

                // i is the position captured when the row was bound, not read at tap time.
                listener.onItemClick(view, item, i);
            }
        });

        mediaViewHolder.lyt_parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a listener the long press is not consumed, so the view's default
                // handling still applies.
                if (listener == null) return false;

                listener.onItemLongClick(view, item, i);
                return true;
            }
        });

        // A null file loads nothing, leaving the thumbnail as the reused row last showed it.
        if (item.file != null && context != null) {
            Glide.with(context).load(item.file).centerCrop().into(mediaViewHolder.thumb_nails);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface VideoItemListener {
        void onItemClick(View view, MediaItem item, int position);

        void onItemLongClick(View view, MediaItem item, int position);
    }
}
