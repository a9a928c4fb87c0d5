package D1;

/**
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener under its R8 name:
 * b = the result of an acknowledgement.
 */
public interface c {
    void b(g_2 billingResult);
}
