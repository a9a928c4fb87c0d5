/*
 * Runs PurchasePremActivity against a BillingClient whose owned purchases a test can seed;
 * tearDown clears them so no purchase carries into the next test. start() sets the screen up and
 * drains the main looper, so the product and purchase callbacks have run before any assertion.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorretro.Unseen.NoLastSeen.Activities.PurchasePremActivity;

import app.deleted.media.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void tearDown() {
        BillingClient.clearOwnedPurchasesForTest();
    }

    private static PurchasePremActivity start() {
        PurchasePremActivity activity = Robolectric.buildActivity(PurchasePremActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void acknowledgesAnOwnedPurchaseButAnUnverifiedOneRemovesNoAds() throws Exception {
        // An owned purchase that is not yet acknowledged: loading the screen acknowledges it, yet
        // the ads flag stays off because the signature does not verify.
        Purchase owned = new Purchase("{\"productId\":\"unseen.premium_offer_a\",\"purchaseToken\":\"tok-1\","
                + "\"purchaseState\":0,\"acknowledged\":false}", "sig");
        BillingClient.addOwnedPurchaseForTest(owned);
        PurchasePremActivity activity = start();

        // Once loading has finished, the progress bar is hidden and two products are listed.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(2, activity.productList.size());
        assertTrue(owned.isAcknowledged());
        // the app's key is empty here, so no signature verifies
        assertFalse(new SettingsStore(activity).getRemoveAds());
    }

    @Test
    public void offerPurchaseEndsUnpaidAndCloseButtonCloses() {
        PurchasePremActivity activity = start();

        // The offer purchase ends unpaid and leaves the screen open; only the close button
        // finishes the screen.
        activity.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new SettingsStore(activity).getRemoveAds());
        assertFalse(activity.isFinishing());

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
