package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.deleted.media.MediaItem;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenImageActivity;

import java.util.List;

/**
 * One full-screen page per image. The image is fitted to the screen size the activity measured
 * (height, then width, in pixels).
 */
public class ImagePagerAdapter extends PagerAdapter {

    public final FullScreenImageActivity activity;
    public final List<MediaItem> items;
    public final int height;
    public final int width;

    public ImagePagerAdapter(FullScreenImageActivity activity, List<MediaItem> items, int height, int width) {
        this.activity = activity;
        this.items = items;
        this.height = height;
        this.width = width;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load(items.get(position).file).override(width, height).fitCenter().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
