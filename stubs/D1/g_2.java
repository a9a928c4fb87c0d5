package D1;

/**
 * Stand-in for Google Play Billing's BillingResult under its R8 name: b = the response code
 * (0 OK, 3 billing unavailable, ...).
 */
public class g_2 {
    public final int b;

    public g_2(int responseCode) {
        this.b = responseCode;
    }
}
