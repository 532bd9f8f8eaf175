package com.android.billingclient.api;

/**
 * Test-only switch of the Play Billing stand-in (its paid hook is package-private): paid, back to
 * unpaid, and a purchase left unconsumed as if the app had stopped before consuming it.
 */
public final class PaidBilling {

    private PaidBilling() {
    }

    public static void on() {
        BillingClient.sPaid = new PaidStore();
    }

    public static void off() {
        BillingClient.sPaid = null;
    }

    /** A paid purchase of sku that no one consumed yet; billing must be on. */
    public static String leaveUnconsumed(String sku) {
        return BillingClient.sPaid.buy(sku).getPurchaseToken();
    }
}
