package c.i.a;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the image slider library's SliderViewAdapter under its obfuscated name: c =
 * getCount, p = onBindViewHolder, onCreateViewHolder makes a page's view holder (a_2 = its
 * ViewHolder).
 */
public abstract class g_2 {
    public abstract a_2 onCreateViewHolder(ViewGroup parent);

    public abstract void p(a_2 holder, int position);

    public abstract int c();

    public static class a_2 {
        public final View itemView;

        public a_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
