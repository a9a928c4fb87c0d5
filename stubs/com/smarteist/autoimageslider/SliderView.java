/*
 * Shows one adapter page at a time, cycling by self-rescheduling until detached; it takes no
 * swipes and draws no indicator.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Stand-in for the image slider library's SliderView: shows one page of its adapter at a time.
 * Once startAutoCycle is called, it moves to the next page every scroll time; direction
 * AUTO_CYCLE_DIRECTION_BACK_AND_FORTH turns at either end, others wrap around to the first page.
 */
public class SliderView extends FrameLayout implements Runnable {
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scrollTimeMillis = 2000;
    private SliderViewAdapter adapter;
    private int position;
    private int autoCycleDirection;
    private boolean backwards;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /**
     * Ignored here, so pages change without the library's transform.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, scrollTimeMillis);
    }

    @Override
    public void run() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                if (position == count - 1) {
                    backwards = true;
                } else if (position == 0) {
                    backwards = false;
                }
                showPage(backwards ? position - 1 : position + 1);
            } else {
                // Other directions all step forward here, even the library's leftward one.
                showPage((position + 1) % count);
            }
        }
        handler.postDelayed(this, scrollTimeMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private void showPage(int page) {
        position = page;
        removeAllViews();
        if (page < adapter.getCount()) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, page);
            addView(holder.itemView);
        }
    }
}
