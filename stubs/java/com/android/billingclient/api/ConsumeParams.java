// Stand-in for Google Play Billing 3.x com.android.billingclient.api.ConsumeParams.
package com.android.billingclient.api;

public class ConsumeParams {

    final String mPurchaseToken;

    private ConsumeParams(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mPurchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            // Play Billing's build throws IllegalArgumentException without a token; this stub
            // doesn't check.
            return new ConsumeParams(mPurchaseToken);
        }
    }
}
