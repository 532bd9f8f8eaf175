// Stand-in for Google Play Billing 3.x com.android.billingclient.api.SkuDetails.
package com.android.billingclient.api;

public class SkuDetails {

    private final String mSku;
    private final String mPrice;

    SkuDetails(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    /**
     * The price here comes from the SKU name, not from Play.
     */
    public String getPrice() {
        return mPrice;
    }
}
