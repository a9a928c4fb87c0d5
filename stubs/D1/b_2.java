package D1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import z4.ExecutorProvider;

/**
 * Stand-in for Google Play Billing's BillingClientImpl under its R8 name, as the newer screens
 * (splash, premium) use it. It is the same store as the real-named BillingClient it extends, so
 * it answers unpaid the same way: d = startConnection (OK), a = isReady, c = query owned purchases
 * (none, unless a test added one with BillingClient.addOwnedPurchaseForTest), h = run a call of
 * the client (on the main thread) with a timeout, e = its handler, g = the result when a call
 * can't be run, i = log an event, l = acknowledging is supported. Purchase flows report to the
 * D1.k listener given here.
 */
public class b_2 extends BillingClient {
    public boolean l = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(ExecutorProvider executorProvider, Context context, final k purchasesUpdatedListener) {
        super(context, (result, purchases) -> purchasesUpdatedListener.e(new g_2(result.getResponseCode()), purchases));
    }

    public boolean a() {
        return isReady();
    }

    public void d(final D1.d listener) {
        startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                listener.onBillingSetupFinished(new g_2(billingResult.getResponseCode()));
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.onBillingServiceDisconnected();
            }
        });
    }

    public void c(m_2 params, final j listener) {
        final boolean connected = isReady();
        final List purchases = connected ? queryPurchases(params.b).getPurchasesList() : new ArrayList();
        handler.post(() -> listener.a(connected ? new g_2(0) : u_2.j, purchases));
    }

    public Future h(Callable callable, long timeoutMs, final Runnable onTimeout, Handler callbackHandler) {
        final FutureTask task = new FutureTask(callable);
        handler.post(task);
        callbackHandler.postDelayed(() -> {
            if (!task.isDone()) {
                task.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return task;
    }

    public Handler e() {
        return handler;
    }

    public g_2 g() {
        return u_2.j;
    }

    public void i(Object logEvent) {
        Log.d("BillingClient", String.valueOf(logEvent));
    }
}
