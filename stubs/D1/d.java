package D1;

/**
 * Stand-in for Google Play Billing's BillingClientStateListener under the R8-built client D1.b_2
 * (b_2.d = startConnection).
 */
public interface d {
    void onBillingSetupFinished(g_2 billingResult);

    void onBillingServiceDisconnected();
}
