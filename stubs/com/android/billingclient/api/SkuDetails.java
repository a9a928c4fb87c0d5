package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's SkuDetails: the details of one product, as JSON. The stand-in
 * client builds them from the query (product id and type only; there is no store to price them).
 */
public class SkuDetails {
    private final String originalJson;

    SkuDetails(String originalJson) {
        this.originalJson = originalJson;
    }
}
