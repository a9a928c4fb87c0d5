/*
 * Looks up an item layout's views once per holder, so a RecyclerView adapter can reuse them each
 * time it binds.
 */
package app.deleted.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretro.Unseen.NoLastSeen.R;

public class MediaViewHolder extends RecyclerView.ViewHolder {


    public ImageView thumb_nails;
    public ImageView ivThumbnail;
    public RelativeLayout lyt_parent;

    /**
     * The layout must define these ids; findViewById returns null for any id that is missing.
     */
    public MediaViewHolder(View view) {
        super(view);
        ImageView thumbnail = view.findViewById(R.id.image);
        thumb_nails = view.findViewById(R.id.thumb_nails);
        ImageView checkbox = view.findViewById(R.id.checkbox);
        ivThumbnail = view.findViewById(R.id.ivThumbnail);
        RelativeLayout lyt_checked = view.findViewById(R.id.lyt_checked);
        lyt_parent = view.findViewById(R.id.lyt_parent);

    }
}
