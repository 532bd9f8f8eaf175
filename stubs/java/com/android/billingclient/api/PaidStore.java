// Test-only part of the Google Play Billing stand-in: the purchases of the paid mode (see BillingClient.sPaid).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Package-private: only a test class in com.android.billingclient.api can create one. */
final class PaidStore {

    private final Map<String, Purchase> mUnconsumed = new LinkedHashMap<>();

    synchronized Purchase buy(String sku) {
        Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
        mUnconsumed.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    synchronized List<Purchase> unconsumed() {
        return new ArrayList<>(mUnconsumed.values());
    }

    synchronized boolean consume(String token) {
        return token != null && mUnconsumed.remove(token) != null;
    }
}
