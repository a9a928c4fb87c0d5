package S4;

import com.lorretro.Unseen.NoLastSeen.Activities.PurchasePremActivity;

/**
 * id 0: connects the premium screen's billing client again.
 */
public class ScheduleRetryTask implements Runnable {
    public final Object host;
    public final int id;

    public ScheduleRetryTask(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void run() {
        PurchasePremActivity activity = (PurchasePremActivity) host;
        activity.billingClient.d(new WindowHelper(1, activity));
    }
}
