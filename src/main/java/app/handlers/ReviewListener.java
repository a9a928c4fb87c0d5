/*
 * Handles the result of a review-info request. When task.d() is true, the returned ReviewInfo is
 * stored on MainActivity and the in-app review is launched through PlayCoreDialogWrapperActivity;
 * otherwise the app's Play Store listing is opened instead. The resulting review task gets
 * NoOpReviewListener attached, so its outcome is ignored.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import app.deleted.media.MediaPaths;

import java.util.Objects;

/**
 * Receives the completion callback for review flow
 */
public final class ReviewListener implements c.g.b.d.a.i.a_2 {
    public final MainActivity activity;

    public ReviewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.g.b.d.a.i.r task) {
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        if (task.d()) {
            // The stored reviewInfo is read straight back; MainActivity.reviewManager must be
            // non-null, or requireNonNull throws.
            mainActivity.reviewInfo = (ReviewInfo) task.c();
            c.g.b.d.a.g.f_2 f = mainActivity.reviewManager;
            ReviewInfo reviewInfo = mainActivity.reviewInfo;
            Objects.requireNonNull(f);
            c.g.b.d.a.i.r taskCompl;
            // When reviewInfo.b() is true, no dialog is shown and an already-completed task with a
            // null result is used instead.
            if (reviewInfo.b()) {
                taskCompl = new c.g.b.d.a.i.r();
                taskCompl.f((Object) null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                MainActivity mainActivity1 = activity;
                // The dialog activity receives the confirmation intent, the current system UI
                // visibility flags of the activity's window, and a result receiver tied to a
                // completion source whose task is the one returned.
                intent.putExtra("window_flags", mainActivity1.getWindow().getDecorView().getWindowSystemUiVisibility());
                c.g.b.d.a.i.n taskCompletionSource = new c.g.b.d.a.i.n<>();
                intent.putExtra("result_receiver", new c.g.b.d.a.g.e_2(f.b, taskCompletionSource));
                mainActivity1.startActivity(intent);
                taskCompl = taskCompletionSource.a;
            }
            taskCompl.a(NoOpReviewListener.INSTANCE);
        } else {
            MainActivity mainActivity2 = activity;
            String packageName = mainActivity2.getPackageName();
            boolean enabled = MediaPaths.enabled;

            // The market: scheme is tried first; if no app handles it, ActivityNotFoundException
            // triggers the fallback to the Play Store web page for the same package name.
            try {
                mainActivity2.startActivity(
                        new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + packageName)
                        )
                );
            } catch (ActivityNotFoundException unused) {
                mainActivity2.startActivity(
                        new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                        )
                );
            }
        }
    }
}
