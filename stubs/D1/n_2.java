package D1;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import java.util.concurrent.Callable;

/**
 * Stand-in for Google Play Billing's acknowledge call under its R8 name (the lambda with id 3):
 * acknowledges the purchase with the token of the params on the client and reports the result to
 * the listener's b.
 */
public class n_2 implements Callable<Object> {
    private final b_2 client;
    private final a_2 params;
    private final c listener;

    public n_2(b_2 client, a_2 params, c listener, int id) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.B).build(),
                result -> listener.b(new g_2(result.getResponseCode())));
        return null;
    }
}
