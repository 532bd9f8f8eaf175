// Stand-in for Google Play Billing 3.x com.android.billingclient.api.Purchase (plain fields, so Gson gives a readable JSON).
package com.android.billingclient.api;

import java.util.List;
import java.util.Random;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String orderId;
    private final String productId;
    private final long purchaseTime;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;
    /** Nothing can sign here, so it is empty; transient keeps it out of the Gson JSON, like the real purchase data. */
    private final transient String signature = "";

    /**
     * Each stub purchase is PURCHASED, unacknowledged, stamped with the current time and a random
     * order id, whereas the real Purchase reads all of these from the JSON that Play returns.
     */
    Purchase(String sku, String purchaseToken) {
        Random random = new Random();
        this.orderId = String.format("GPA.%04d-%04d-%04d-%05d", random.nextInt(10000), random.nextInt(10000),
                random.nextInt(10000), random.nextInt(100000));
        this.productId = sku;
        this.purchaseTime = System.currentTimeMillis();
        this.purchaseState = PurchaseState.PURCHASED;
        this.purchaseToken = purchaseToken;
        this.acknowledged = false;
    }

    public String getSku() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            mBillingResult = billingResult;
            mPurchases = purchases;
        }

        public int getResponseCode() {
            return mBillingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}
