package com.ixvitix.sweet.manager;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.nornetor.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static face of GPayManager for the pay screens: init in onCreate, endConnection in onDestroy.
 * The Activity passed to init is kept for launching the purchase flow, and GPayManager's single
 * listener is turned into the three callbacks below.
 */
public class NativeBillingClientManager {

    private static Activity sActivity;
    private static OnPurchaseCallBack sPurchaseCallBack;
    private static OnNativeBillingClientConnectionCallBack sConnectionCallBack;
    // The purchase request in progress; it also gets the failures of the launched flow.
    private static OnInAppPurchaseCallBack sInAppPurchaseCallBack;

    /**
     * Setup and purchase results, for the screen that called init.
     */
    public interface OnPurchaseCallBack {
        // Every setup result; a code other than OK means billing cannot be used.
        void responseCode(BillingResult billingResult, int responseCode);

        // Paid purchases, still to be consumed and signed by the screen.
        void onPaySuccess(List<Purchase> purchases);

        void onUserCancel();
    }

    public interface OnNativeBillingClientConnectionCallBack {
        void onBillingServiceConnectionSuccess(BillingResult billingResult);

        void onBillingServiceDisconnected();
    }

    /**
     * Steps of one startInAppPurchase: SKU query, its answer, then the launched flow or a failure.
     */
    public interface OnInAppPurchaseCallBack {
        void onQuerySkuDetailAsync();

        void onSkuDetailsResponse(List<SkuDetails> skuDetailsList);

        void onLaunchingGooglePay();

        void onFailed(int responseCode, String msg);
    }

    private static final GPayManager.GPayManagerListener sGPayManagerListener = new GPayManager.GPayManagerListener() {
        @Override
        public void onFailed(int errcode, String errorMsg) {
            if (sInAppPurchaseCallBack != null) {
                sInAppPurchaseCallBack.onFailed(errcode, errorMsg);
            }
        }

        @Override
        public void onPurchaseSuccess(Purchase purchase) {
            if (sPurchaseCallBack != null) {
                sPurchaseCallBack.onPaySuccess(Collections.singletonList(purchase));
            }
        }

        @Override
        public void onUserCanceled() {
            if (sPurchaseCallBack != null) {
                sPurchaseCallBack.onUserCancel();
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            if (sConnectionCallBack != null) {
                sConnectionCallBack.onBillingServiceDisconnected();
            }
        }

        // Consume results go to the listener given to consumeAsync; these only log.
        @Override
        public void onConsumeSuccess(Purchase purchase) {
            LoggerManager.getInstance().d("billing consume success, orderId = " + purchase.getOrderId());
        }

        @Override
        public void onConsumeFailed(int errcode, String errorMsg) {
            LoggerManager.getInstance().e("billing consume failed, code = " + errcode + ", msg = " + errorMsg);
        }

        @Override
        public void onQuerySkuDetailAsync() {
            if (sInAppPurchaseCallBack != null) {
                sInAppPurchaseCallBack.onQuerySkuDetailAsync();
            }
        }

        @Override
        public void onSkuDetailsResponse(SkuDetails skuDetails) {
            if (sInAppPurchaseCallBack != null) {
                // GPayManager hands on the first SKU found, or null when none was.
                List<SkuDetails> skuDetailsList = new ArrayList<>();
                if (skuDetails != null) {
                    skuDetailsList.add(skuDetails);
                }
                sInAppPurchaseCallBack.onSkuDetailsResponse(skuDetailsList);
            }
        }

        @Override
        public void onLaunchingGooglePay() {
            if (sInAppPurchaseCallBack != null) {
                sInAppPurchaseCallBack.onLaunchingGooglePay();
            }
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (sPurchaseCallBack != null) {
                sPurchaseCallBack.responseCode(billingResult, billingResult.getResponseCode());
            }
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && sConnectionCallBack != null) {
                sConnectionCallBack.onBillingServiceConnectionSuccess(billingResult);
            }
        }
    };

    /**
     * Connects for activity. A connection left open by another screen is closed first.
     */
    public static void init(Activity activity, OnPurchaseCallBack purchaseCallBack,
                            OnNativeBillingClientConnectionCallBack connectionCallBack) {
        GPayManager gPayManager = GPayManager.getInstance();
        gPayManager.endConnection();
        sActivity = activity;
        sPurchaseCallBack = purchaseCallBack;
        sConnectionCallBack = connectionCallBack;
        sInAppPurchaseCallBack = null;
        gPayManager.setGPayManagerListener(sGPayManagerListener);
        gPayManager.initGPayUtils(activity);
    }

    /**
     * Called from onDestroy. It is skipped while the kept Activity is still alive, i.e. when the
     * next pay screen already called init before the previous one was destroyed.
     */
    public static void endConnection() {
        if (sActivity != null && !sActivity.isDestroyed()) {
            return;
        }
        GPayManager gPayManager = GPayManager.getInstance();
        gPayManager.endConnection();
        gPayManager.setGPayManagerListener(null);
        sActivity = null;
        sPurchaseCallBack = null;
        sConnectionCallBack = null;
        sInAppPurchaseCallBack = null;
    }

    public static boolean getServiceConnected() {
        return GPayManager.getInstance().isConnected();
    }

    /**
     * Paid purchases not consumed yet; empty when there are none or billing is not connected.
     */
    public static List<Purchase> queryPurchases(String skuType) {
        return GPayManager.getInstance().queryPurchases(skuType);
    }

    public static void consumeAsync(Purchase purchase, ConsumeResponseListener listener) {
        GPayManager.getInstance().consumeAsync(purchase, listener);
    }

    /**
     * Queries sku and launches the Google Play flow; the outcome of the flow comes to the
     * OnPurchaseCallBack given to init. Unconnected, callBack fails at once.
     */
    public static void startInAppPurchase(String sku, OnInAppPurchaseCallBack callBack) {
        sInAppPurchaseCallBack = callBack;
        if (sActivity == null || !getServiceConnected()) {
            if (callBack != null) {
                callBack.onFailed(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Google Play services not available");
            }
            return;
        }
        GPayManager.getInstance().purchaseInApp(sActivity, sku);
    }
}
