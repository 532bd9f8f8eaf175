package com.android.billingclient.api;

/**
 * Test-only switch of the billing stand-in: from a test, Google Play answers paid (see BillingClient.sPaid).
 */
public final class PaidPlay {

    private PaidPlay() {
    }

    public static void set(boolean paid) {
        BillingClient.sPaid = paid ? new PaidStore() : null;
    }
}
