/*
 * Turns a SKU details query result into a Play billing purchase. onSkuDetailsResponse checks the
 * query's response code, takes the first returned SKU, validates it and fills a flow-parameter
 * object. It then checks the activity's billing client's feature flags, builds a bundle of extra
 * parameters and runs a buy-intent request with a five-second limit. A successful response
 * launches ProxyBillingActivity with the returned pending intent. The client-side checks, a
 * non-zero buy response, a timeout and any other exception each produce a result object that is
 * passed to billingClient.e instead.
 */
package app.handlers;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launches the Google Play billing flow for the first SKU returned by a SKU details query.
 */
public final class PurchaseFlow {
    public final MainActivity activity;

    public PurchaseFlow(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with the query's result and SKU list; a non-zero result code shows a short toast with
     * the result's message and stops, a null or empty list shows "Purchase Item not Found", and
     * only the first element is bought.
     */
    public final void onSkuDetailsResponse(c.b.a.a.g_2 billingResult, List skuDetailsList) {
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        // Field a holds the response code and b the debug message, as the error result built
        // further down shows; any non-zero code aborts before the list is read.
        if (billingResult.a != 0) {
            Toast.makeText(
                    mainActivity.getApplicationContext(),
                    " Error " + billingResult.b,
                    0
            )
                    .show();
            return;
        }

        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            // Only the first SKU is used and later entries are ignored; the raw list is cast, so a
            // non-SkuDetails element throws ClassCastException.
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
            selectedSkus.add(skuDetails);

            // Validate the SKUs before building the flow parameters
            if (selectedSkus.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            // Each entry must be non-null; a null SKU makes the IllegalArgumentException propagate
            // out of this callback rather than becoming a billing result.
            int count = selectedSkus.size();
            for (int i = 0; i < count; i++) {
                if (selectedSkus.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // Multi-SKU lists must share one type and one package name, except that a
            // play_pass_subs SKU on either side of a comparison is exempt. Index 0 is compared
            // with itself, which always passes. Example: types inapp and subs throw, while
            // play_pass_subs and inapp pass.
            if (selectedSkus.size() > 1) {
                SkuDetails first = selectedSkus.get(0);
                String firstType = first.b();
                int typeCount = selectedSkus.size();
                for (int i = 0; i < typeCount; i++) {
                    SkuDetails other = selectedSkus.get(i);
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                            && !firstType.equals(other.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = first.c();
                int packageCount = selectedSkus.size();
                for (int i = 0; i < packageCount; i++) {
                    SkuDetails other = selectedSkus.get(i);
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                            && !firstPackage.equals(other.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            c.b.a.a.f_2 flowParams = new c.b.a.a.f_2();
            // Flag a is true whenever the first SKU's c() string is non-empty; because it feeds
            // hasExtraParams below, such a SKU needs billingClient.j, or the launch stops with
            // result m.g.
            flowParams.a = !selectedSkus.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.d = null;
            flowParams.c = null;
            // The remaining fields are cleared: e is the proration mode, which goes into the
            // bundle only when non-zero, and g selects the vr flag and the choice between API
            // versions 7 and 6.
            flowParams.e = 0;
            flowParams.f = selectedSkus;
            flowParams.g = false;

            // The cast assumes MainActivity.billingClient holds a c.b.a.a.d_2; anything else
            // throws ClassCastException here.
            c.b.a.a.d_2 billingClient = (c.b.a.a.d_2) mainActivity.billingClient;
            c.b.a.a.g_2 result;
            // Labelled blocks stand in for early returns: break report jumps to reporting the
            // chosen result, break disconnected falls through to set m.l first, and the plain
            // returns skip reporting altogether.
            report:
            {
                disconnected:
                {
                    // Everything below runs only when billingClient.a() is true; otherwise control
                    // leaves the inner block and reports m.l.
                    if (billingClient.a()) {
                        ArrayList skuList = new ArrayList<>();
                        // Copies the selected SKUs so the checks and bundle work on a list
                        // separate from flowParams.f; firstSku and its type drive the remaining
                        // decisions.
                        skuList.addAll(flowParams.f);
                        SkuDetails firstSku = (SkuDetails) skuList.get(0);
                        String skuType = firstSku.b();
                        // The checks run in a fixed order, and the first one that fails picks the
                        // reported result: subscriptions need h, extra params need j, and more
                        // than one SKU needs o.
                        if (skuType.equals("subs") && !billingClient.h) {
                            c.g.b.b.h.g.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                            result = c.b.a.a.m.n;
                            break report;
                        }
                        boolean hasExtraParams = flowParams.g || flowParams.b != null || flowParams.d != null
                                || flowParams.e != 0 || flowParams.a;
                        if (hasExtraParams && !billingClient.j) {
                            c.g.b.b.h.g.a_2.f("BillingClient",
                                    "Current client doesn't support extra params for buy intent.");
                            result = c.b.a.a.m.g;
                            break report;
                        }
                        if (skuList.size() > 1 && !billingClient.o) {
                            c.g.b.b.h.g.a_2.f("BillingClient",
                                    "Current client doesn't support multi-item purchases.");
                            result = c.b.a.a.m.o;
                            break report;
                        }

                        // Joins the SKUs' string forms with commas for the log and timeout
                        // messages; for two SKUs A and B the text is "A, B", for one it is just A.
                        String skusText = "";
                        for (int i = 0; i < skuList.size(); i++) {
                            skusText = String.valueOf(skusText) + String.valueOf(skuList.get(i));
                            if (i < skuList.size() - 1) {
                                skusText = String.valueOf(skusText).concat(", ");
                            }
                        }
                        c.g.b.b.h.g.a_2.e("BillingClient",
                                "Constructing buy intent for " + skusText + ", item type: " + skuType);

                        Callable callable;
                        // With j set, this path builds a Bundle of extras and picks an API
                        // version; without it the c.b.a.a.s request is used with only the SKU and
                        // its type.
                        if (billingClient.j) {
                            Bundle extraParams = new Bundle();
                            // In this branch the library version string from billingClient.b is
                            // always included; the remaining keys are added only when their values
                            // are non-empty or non-zero.
                            extraParams.putString("playBillingLibraryVersion", billingClient.b);
                            int prorationMode = flowParams.e;
                            if (prorationMode != 0) {
                                extraParams.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(flowParams.b)) {
                                extraParams.putString("accountId", flowParams.b);
                            }
                            if (!TextUtils.isEmpty(flowParams.d)) {
                                extraParams.putString("obfuscatedProfileId", flowParams.d);
                            }
                            if (flowParams.g) {
                                extraParams.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(flowParams.c)) {
                                extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }
                            // Pending purchases are flagged only when both k and p are set on the
                            // client.
                            if (billingClient.k && billingClient.p) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }

                            // The offer lists stay index-aligned with the SKU list, so empty
                            // strings and zero types are still added; the has flags record whether
                            // any entry carries a real value, and a list is sent only then.
                            // skuDetailsTokens differs: it collects only non-empty tokens.
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocids = new ArrayList<>();
                            int skuCount = skuList.size();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocid = false;
                            for (int i = 0; i < skuCount; i++) {
                                SkuDetails details = (SkuDetails) skuList.get(i);
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = "";
                                // offer_id_token comes from a fresh parse of the SKU's a string,
                                // while the other fields come from its b JSON object; a parse
                                // failure keeps the empty default.
                                try {
                                    offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                } catch (JSONException e) {
                                    // Unparsable JSON leaves the token empty
                                }
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocid = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                serializedDocids.add(serializedDocid);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            // Offer ID tokens are accepted only when m_2 is set on the client;
                            // otherwise the launch stops with result m.h before any request is
                            // made.
                            if (hasOfferIdToken) {
                                if (!billingClient.m_2) {
                                    result = c.b.a.a.m.h;
                                    break report;
                                }
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocid) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                            }
                            // Records whether the first SKU's c() string went into the bundle as
                            // skuPackageName; the choice of API version 15 below depends on it.
                            boolean hasSkuPackageName;
                            if (!TextUtils.isEmpty(firstSku.c())) {
                                extraParams.putString("skuPackageName", firstSku.c());
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }
                            // The first SKU goes to the request on its own, so only entries from
                            // index 1 onward are listed as additional SKUs with their types, each
                            // list sized to the count minus one.
                            if (skuList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                for (int i = 1; i < skuList.size(); i++) {
                                    additionalSkus.add(((SkuDetails) skuList.get(i)).a());
                                    additionalSkuTypes.add(((SkuDetails) skuList.get(i)).b());
                                }
                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // A PROXY_PACKAGE extra on the intent that launched the activity is
                            // forwarded with that package's versionName; an uninstalled package is
                            // recorded as "package not found" instead of failing the launch.
                            if (!TextUtils.isEmpty(mainActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = mainActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", proxyPackage);
                                try {
                                    extraParams.putString("proxyPackageVersion",
                                            billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The API version depends on client flags: n together with a package
                            // name gives 15, otherwise k gives 9, otherwise 7 when g is set and 6
                            // when it is not. Example: with n false and k true the result is 9,
                            // whatever the package name.
                            int apiVersion;
                            if (billingClient.n && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (billingClient.k) {
                                apiVersion = 9;
                            } else {
                                apiVersion = flowParams.g ? 7 : 6;
                            }
                            callable = new c.b.a.a.x(billingClient, apiVersion, firstSku, skuType, flowParams, extraParams);
                        } else {
                            callable = new c.b.a.a.s(billingClient, firstSku, skuType);
                        }

                        // The request runs through billingClient.g with a 5000 ms argument, and
                        // the wait below uses the same 5000 ms limit, so a slow response shows up
                        // as TimeoutException.
                        Future future = billingClient.g(callable, 5000L, null, billingClient.c_4);
                        try {
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // The response code and debug message are read from the returned
                            // Bundle; a non-zero code is wrapped in a new result and handed to
                            // billingClient.e, and the method returns without launching anything.
                            int responseCode = c.g.b.b.h.g.a_2.a(response, "BillingClient");
                            String debugMessage = c.g.b.b.h.g.a_2.d(response, "BillingClient");
                            if (responseCode != 0) {
                                c.g.b.b.h.g.a_2.f("BillingClient",
                                        "Unable to buy item, Error response code: " + responseCode);
                                c.b.a.a.g_2 errorResult = new c.b.a.a.g_2();
                                errorResult.a = responseCode;
                                errorResult.b = debugMessage;
                                billingClient.e(errorResult);
                                return;
                            }
                            // On code 0, the BUY_INTENT pending intent from the bundle is passed
                            // to ProxyBillingActivity, which is started from the activity.
                            Intent intent = new Intent(mainActivity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            mainActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            c.g.b.b.h.g.a_2.f("BillingClient",
                                    "Time out while launching billing flow: ; for sku: " + skusText
                                            + "; try to reconnect");
                            result = c.b.a.a.m.m;
                            break report;
                        } catch (Exception e) {
                            c.g.b.b.h.g.a_2.f("BillingClient",
                                    "Exception while launching billing flow: ; for sku: " + skusText
                                            + "; try to reconnect");
                            break disconnected;
                        }
                        c.b.a.a.g_2 okResult = c.b.a.a.m.k;
                        return;
                    }
                }
                result = c.b.a.a.m.l;
            }
            // This is the single reporting point for every labelled-break path: the chosen result
            // goes to billingClient.e, and the method returns before the not-found toast.
            billingClient.e(result);
            return;
        }

        // Reached only when the SKU list is null or empty; a duration of 0 gives a short toast.
        Toast.makeText(
                mainActivity.getApplicationContext(),
                "Purchase Item not Found",
                0
        ).show();
    }
}
