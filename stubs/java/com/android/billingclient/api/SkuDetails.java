// Stand-in for Google Play Billing 3.x com.android.billingclient.api.SkuDetails.
package com.android.billingclient.api;

public class SkuDetails {

    private final String mSku;
    private final String mPrice;
    private final String mType;

    SkuDetails(String sku, String price, String type) {
        mSku = sku;
        mPrice = price;
        mType = type;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }
}
