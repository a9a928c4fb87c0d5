package com.google.android.gms.internal.ads;

import D1.b_2;
import D1.c;
import D1.g_2;

/**
 * Stand-in for an R8-merged class (kept under an ads-internal name) holding the billing library's
 * acknowledge timeout (id 2): when an acknowledgement of D1.b_2 does not finish in time, the
 * listener gets SERVICE_TIMEOUT (-3).
 */
public class nB implements Runnable {
    private final c listener;

    public nB(b_2 client, int id, c listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b(new g_2(-3));
    }
}
