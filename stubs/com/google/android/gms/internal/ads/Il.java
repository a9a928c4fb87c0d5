package com.google.android.gms.internal.ads;

import D1.b_2;
import D1.d;
import D1.g_2;
import D1.j;
import D1.m_2;

/**
 * Stand-in for an R8-merged class (kept under an ads-internal name) holding the splash screen's
 * billing-state listener: once the billing client D1.b_2 is set up (OK), it queries the owned
 * in-app purchases for the given listener; a lost connection does nothing.
 */
public class Il implements d {
    private final b_2 client;
    private final j listener;

    public Il(b_2 client, j listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(g_2 billingResult) {
        if (billingResult.b == 0) {
            m_2 params = new m_2();
            params.b = "inapp";
            client.c(params.a(), listener);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
