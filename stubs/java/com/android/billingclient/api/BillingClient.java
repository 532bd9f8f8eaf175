// Stand-in for Google Play Billing 3.x com.android.billingclient.api.BillingClient (no Play Store on the JVM).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Connects at once and answers every query, but a purchase is never paid: launchBillingFlow hands
 * the PurchasesUpdatedListener USER_CANCELED with no purchase, and queryPurchases holds nothing.
 * Callbacks are posted to the main looper, as the real client delivers them (under Robolectric they
 * run when the main looper idles).
 *
 * Test-only paid hook: {@link #sPaid} is package-private, so only a class in this package (a test
 * under src/test/java/com/android/billingclient/api) can set it; nothing in the app or its settings
 * reaches it. {@code BillingClient.sPaid = new PaidStore();} switches every client to paid:
 * launchBillingFlow then delivers OK with a PURCHASED Purchase for the SKU (fresh UUID token),
 * queryPurchases lists the unconsumed ones, and consumeAsync answers OK with the token and removes
 * it. {@code BillingClient.sPaid = null;} goes back to unpaid. The store is shared by all clients,
 * like purchases owned by the one Play account.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** Unconsumed purchases of the paid mode; null means unpaid. Set only by tests in this package. */
    static PaidStore sPaid;

    private final PurchasesUpdatedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;
    private boolean mClosed;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (mListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(mListener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        mClosed = false;
        mHandler.post(() -> {
            if (mClosed) {
                return;
            }
            mReady = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        mReady = false;
        mClosed = true;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        mHandler.post(() -> {
            if (!mReady) {
                listener.onSkuDetailsResponse(disconnected(), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.mSkus) {
                details.add(new SkuDetails(sku, priceOf(sku)));
            }
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mReady) {
            return disconnected();
        }
        String sku = params.mSkuDetails.getSku();
        mHandler.post(() -> {
            if (!mReady) {
                return;
            }
            PaidStore paid = sPaid;
            if (paid == null) {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "Payment not completed"), null);
            } else {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(paid.buy(sku)));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!mReady) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        PaidStore paid = sPaid;
        List<Purchase> purchases = paid == null ? new ArrayList<>() : paid.unconsumed();
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.mPurchaseToken;
        mHandler.post(() -> {
            if (!mReady) {
                listener.onConsumeResponse(disconnected(), token);
                return;
            }
            PaidStore paid = sPaid;
            if (paid != null && paid.consume(token)) {
                listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), token);
            } else {
                listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), token);
            }
        });
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
    }

    /** "ohayoo.purchase.4.99" costs "$4.99"; a SKU without a trailing price costs "$0.99". */
    private static String priceOf(String sku) {
        Matcher m = Pattern.compile("(\\d+\\.\\d{2})$").matcher(sku);
        return "$" + (m.find() ? m.group(1) : "0.99");
    }
}
