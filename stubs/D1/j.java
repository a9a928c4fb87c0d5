package D1;

import java.util.List;

/**
 * Stand-in for Google Play Billing's PurchasesResponseListener under its R8 name: a = the owned
 * purchases (com.android.billingclient.api.Purchase) a query of D1.b_2.c found.
 */
public interface j {
    void a(g_2 billingResult, List purchases);
}
