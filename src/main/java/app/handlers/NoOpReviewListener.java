package app.handlers;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

/** Completion listener for the review flow that ignores the result. */
public final class NoOpReviewListener implements c.g.b.d.a.i.a_2 {
    /**
     * Shared stateless instance. The review flow's completion result is not examined.
     */
    public static final NoOpReviewListener INSTANCE = new NoOpReviewListener();

    @Override
    public final void a(c.g.b.d.a.i.r it) {
        String[] strArr = MainActivity.storagePermissions;
    }
}
