/*
 * Starts MainActivity with the storage permissions granted and the notification listener enabled
 * in secure settings, then checks the remove-ads purchase, the restore of an owned purchase,
 * SignatureVerifier, the rate-us fallback and the start-up update check. The database is replaced
 * before each test and owned purchases are cleared after it. start() idles for 200 ms after setup,
 * so the billing, review and update callbacks have been delivered before any assertion reads
 * toasts, flags or started intents.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import app.deleted.media.SettingsStore;
import app.security.SignatureVerifier;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void grantAccess() {
        TestUtil.freshDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions);
        // The setting holds package/class component names; listing the app's listener here makes
        // it count as enabled.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                "com.lorretro.Unseen.NoLastSeen/com.lorretro.Unseen.NoLastSeen.Services.NotificationListener");
    }

    @After
    public void ownNothing() {
        BillingClient.clearOwnedPurchasesForTest();
    }

    MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.idleFor(200);
        return a;
    }

    @Test
    public void removeAdsPurchaseEndsUnpaidAndShowsItsError() {
        MainActivity a = start();
        a.findViewById(R.id.rel_removeAd).performClick();
        TestUtil.idleFor(200);
        // A failed purchase shows a toast that starts with "Error ", leaves the flag false and
        // keeps the ad frame visible.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error "));
        assertFalse(new SettingsStore(a).getRemoveAds());
        assertEquals(View.VISIBLE, a.adFrame.getVisibility());
    }

    @Test
    public void restoredPurchaseFailingTheSignatureCheckRemovesNoAds() throws Exception {
        // A restored purchase whose signature does not verify gives exactly this toast and does
        // not turn the ads flag on.
        String json = "{\"productId\":\"unseen.removead_01\",\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":true}";
        BillingClient.addOwnedPurchaseForTest(new Purchase(json, "c2lnbmF0dXJl"));
        MainActivity a = start();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(new SettingsStore(a).getRemoveAds());
    }

    @Test
    public void signatureCheckPassesOnlyTheDataSignedWithTheKey() throws Exception {
        // A fresh RSA pair is used: the public key is passed X.509-encoded in Base64, and the data
        // is signed with SHA1withRSA over the same bytes that verify() checks.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);
        String json = "{\"productId\":\"unseen.removead_01\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        assertTrue(SignatureVerifier.verify(key, json, signature));
        // Changing the purchase state in the signed data must fail, and so must a signature that
        // is not Base64; both return false rather than throw.
        assertFalse(SignatureVerifier.verify(key, json.replace("0}", "1}"), signature));
        assertFalse(SignatureVerifier.verify(key, json, "not base64!"));
    }

    @Test
    public void rateUsFallsBackToTheStorePage() {
        MainActivity a = start();
        // With no review info loaded, the rate-us click opens the market details page for this
        // package instead.
        assertNull(a.reviewInfo);
        a.findViewById(R.id.rel_rateus).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
    }

    @Test
    public void updateCheckAtStartFindsNoUpdate() {
        MainActivity a = start();
        assertNull(shadowOf(a).getNextStartedActivity());
        // a failed update flow is told and checked again, still finding none
        a.onActivityResult(123, 1, null);
        TestUtil.idleFor(200);
        // The toast reports the result code it was given, and the check that runs again still
        // starts nothing.
        assertEquals("Update Failed! Result Code: 1", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
