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

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of image items. Each cell shows the image and passes clicks to an optional listener.
 */
public class ImageAdapter extends RecyclerView.Adapter {

    public final List<MediaItem> items;
    public OnImageClickListener listener = null;
    public Context context;

    public ImageAdapter(List<MediaItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_images_layout, viewGroup, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        final MediaItem item = items.get(i);

        // The list handed in is the activity's ArrayList, passed on with the position.
        mediaViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;

                listener.onItemClick(view, i, (ArrayList<MediaItem>) items);
            }
        });

        mediaViewHolder.lyt_parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener == null) return false;

                listener.onItemLongClick(view, i);
                return true;
            }
        });

        if (item.file != null && context != null) {
            Glide.with(context).load(item.file).centerCrop().into(mediaViewHolder.ivThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnImageClickListener {
        void onItemClick(View view, int position, ArrayList<MediaItem> mediaItems);

        void onItemLongClick(View view, int position);
    }
}
