package app.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.data.base.Storable;

import com.lorretro.Unseen.NoLastSeen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Slider adapter whose items are drawable resource ids. Each page shows one image, and tapping a
 * page hands its position to ExitClickListener.
 */
public class ImageSliderAdapter extends c.i.a.g_2 {

    public List<Integer> items = new ArrayList<>();
    public Storable listener;



    /**
     * The context argument is not stored. The given list replaces the default empty one as is, so
     * it must not be null, since c() calls size() on it.
     */
    public ImageSliderAdapter(Context context, List<Integer> items,Storable listener) {
        this.listener= listener;
        this.items = items;
    }

    @Override
    public void p(c.i.a.g_2.a_2 holder, final int position) {
        // Assumes every holder passed in is a SliderViewHolder; any other type throws
        // ClassCastException.
        SliderViewHolder viewHolder = (SliderViewHolder) holder;
        View view = viewHolder.rootView;
        c.c.a.n.p retriever = c.c.a.b_2.c(view.getContext());
        c.c.a.i requestManager;
        // Resolve the request manager from the fragment or activity that hosts the view
        if (!c.c.a.s.j.h()) {
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = c.c.a.n.p.a(view.getContext());
            if (activity != null) {
                if (activity instanceof b.o.b.e_2) {
                    b.o.b.e_2 fragmentActivity = (b.o.b.e_2) activity;
                    // Cleared before being filled so no entries from an earlier bind can match
                    // this view tree.
                    retriever.p.clear();
                    c.c.a.n.p.c(fragmentActivity.t().K(), retriever.p);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up the view tree until a view owned by a fragment is found
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.p.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    // Cleared again so the map holds no views or fragments between binds.
                    retriever.p.clear();
                    if (fragment != null) {
                        Objects.requireNonNull(fragment.l(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (c.c.a.s.j.h()) {
                            requestManager = retriever.f(fragment.l().getApplicationContext());
                        } else {
                            if (fragment.g() != null) {
                                retriever.s.a(fragment.g());
                            }
                            b.o.b.r childFragmentManager = fragment.j();
                            Context fragmentContext = fragment.l();
                            View fragmentView;
                            boolean visible;
                            if (fragment.y() && !fragment.I && (fragmentView = fragment.O) != null
                                    && fragmentView.getWindowToken() != null && fragment.O.getVisibility() == View.VISIBLE) {
                                visible = true;
                            } else {
                                visible = false;
                            }
                            requestManager = retriever.k(fragmentContext, childFragmentManager, fragment, visible);
                        }
                    } else {
                        // No fragment owns the view, so the request is tied to the activity
                        // itself.
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    retriever.q.clear();
                    retriever.b(activity.getFragmentManager(), retriever.q);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    // Walk up the view tree until a view owned by a fragment is found
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.q.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.q.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!c.c.a.s.j.h()) {
                            if (fragment.getActivity() != null) {
                                retriever.s.a(fragment.getActivity());
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // The view's context yields no activity, so the application context is used.
                requestManager = retriever.f(view.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.f(view.getContext().getApplicationContext());
        }
        // position must be below items.size(), or get() throws.
        c.c.a.q.a_2 request = requestManager.n(items.get(position));
        c.c.a.q.a_2 transformed = request.n(c.c.a.m.w.c.l.a, new c.c.a.m.w.c.q());
        // Mark the transformation as scale-only
        transformed.I = true;
        ((c.c.a.h_2) transformed).w(viewHolder.imageView);

        // A new listener is created on each bind, carrying the position at bind time.
        viewHolder.rootView.setOnClickListener(new ExitClickListener(this, position));
    }


    @Override
    public int c() {
        return items.size();
    }

    public class SliderViewHolder extends c.i.a.g_2.a_2 {

        public View rootView;
        public ImageView imageView;

        public SliderViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_auto_image_slider);
            rootView = view;
        }


    }
}
