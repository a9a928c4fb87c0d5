package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.i.a.a.d.d.e_2;
import c.i.a.d_2;
import c.i.a.g_2;

/**
 * Stand-in for the image slider library's SliderView: shows one page of its adapter at a time.
 * Run (the code posts it on k after o ms, the inlined startAutoCycle) moves to the next page and
 * posts itself again, so the pages advance every scroll time; direction 2 (back and forth) turns
 * at either end, others wrap around to the first page.
 */
public class SliderView extends FrameLayout implements Runnable {
    public Handler k = new Handler(Looper.getMainLooper());
    /** Scroll time in ms. */
    public int o = 2000;

    private g_2 adapter;
    private int position;
    private int autoCycleDirection;
    private boolean backwards;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(g_2 adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    public void setIndicatorAnimation(e_2 animation) {
    }

    public void setSliderTransformAnimation(d_2 animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        o = seconds * 1000;
    }

    @Override
    public void run() {
        int count = adapter == null ? 0 : adapter.c();
        if (count > 1) {
            if (autoCycleDirection == 2) {
                if (position == count - 1) {
                    backwards = true;
                } else if (position == 0) {
                    backwards = false;
                }
                showPage(backwards ? position - 1 : position + 1);
            } else {
                showPage((position + 1) % count);
            }
        }
        k.postDelayed(this, o);
    }

    @Override
    protected void onDetachedFromWindow() {
        k.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private void showPage(int page) {
        position = page;
        removeAllViews();
        if (page < adapter.c()) {
            g_2.a_2 holder = adapter.onCreateViewHolder(this);
            adapter.p(holder, page);
            addView(holder.itemView);
        }
    }
}
