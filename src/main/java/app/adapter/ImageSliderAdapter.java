/*
 * Feeds a list of integer items to an auto image slider, one page per item. onCreateViewHolder
 * inflates each page and keeps its ImageView in the holder. onBindViewHolder has Glide load the
 * page's item into that view, scaled with fitCenter, and gives the page an ExitClickListener built
 * from this adapter and the page position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.data.base.Storable;

import com.lorretro.Unseen.NoLastSeen.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {

    /**
     * Each entry is passed to Glide's load(), which treats an Integer as a drawable resource id;
     * getCount() reports its size.
     */
    public List<Integer> items = new ArrayList<>();
    /**
     * Not read by this class's own methods; it stays reachable through any reference to the
     * adapter.
     */
    public Storable listener;



    /**
     * The context argument is not stored. The given list replaces the default empty one as is, so
     * it must not be null, since getCount() calls size() on it.
     */
    public ImageSliderAdapter(Context context, List<Integer> items,Storable listener) {
        this.listener= listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, final int position) {
        View view = viewHolder.rootView;
        Glide.with(view).load(items.get(position)).fitCenter().into(viewHolder.imageView);

        // A new listener is made on every bind, so a reused page carries its current position
        // rather than the one it was first bound at.
        viewHolder.rootView.setOnClickListener(new ExitClickListener(this, position));
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false);
        return new SliderViewHolder(view);
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        public View rootView;
        public ImageView imageView;

        public SliderViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_auto_image_slider);
            rootView = view;
        }


    }
}
