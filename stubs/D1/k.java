package D1;

import java.util.List;

/**
 * Stand-in for Google Play Billing's PurchasesUpdatedListener under its R8 name: e = the result
 * of a purchase flow of D1.b_2.
 */
public interface k {
    void e(g_2 billingResult, List purchases);
}
