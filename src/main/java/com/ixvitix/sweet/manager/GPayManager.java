/*
 * Wraps the Play Billing client in a single shared instance that connects, queries purchases,
 * launches in-app purchases and consumes them, reporting each outcome to one optional
 * GPayManagerListener. initGPayUtils must run first: it builds mClient and starts the connection,
 * and the asynchronous setup callback sets mConnected. pay and queryPurchases do nothing, or
 * return an empty list, until mConnected is true, while consumeAsync only needs mClient to exist.
 * A purchase runs pay, then the SKU detail query, then launchBillingFlow. The result arrives at
 * mPurchasesUpdatedListener, which hands paid purchases to the listener so it can call
 * consumeAsync.
 */
package com.ixvitix.sweet.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixvitix.sweet.R;

import java.util.ArrayList;
import java.util.List;

public class GPayManager {

    private static final String TAG = "GPayUitls";

    /**
     * The holder class is initialised on first access, so the instance is created once, when
     * getInstance is first called.
     */
    private static class SingletonHolder {
        public static final GPayManager sInstance = new GPayManager();
    }

    /**
     * Purchase, SKU-query and launch errors all arrive through onFailed. Consume errors arrive
     * separately through onConsumeFailed.
     */
    public interface GPayManagerListener {
        void onFailed(int errcode, String errorMsg);

        void onPurchaseSuccess(Purchase purchase);

        void onUserCanceled();

        void onBillingServiceDisconnected();

        void onConsumeSuccess(Purchase purchase);

        void onConsumeFailed(int errcode, String errorMsg);

        void onQuerySkuDetailAsync();

        void onSkuDetailsResponse(SkuDetails skuDetails);

        void onLaunchingGooglePay();

        void onBillingSetupFinished(BillingResult billingResult);
    }

    private BillingClient mClient;
    private GPayManagerListener mGPayManagerListener;

    /**
     * Set by the setup callback, cleared on disconnect and by endConnection. It gates pay and
     * queryPurchases.
     */
    private boolean mConnected;

    public boolean isConnected() {
        return mConnected;
    }

    private GPayManager() {

    }

    public synchronized static GPayManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Receives the outcome of billing flows. Only an OK code with a non-null list counts as
     * success, and each PURCHASED entry is reported separately: two paid purchases give two
     * onPurchaseSuccess calls, while pending ones are skipped without any callback.
     */
    private PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
            if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                log("onPurchasesUpdated 购买成功, purchases.size = " + purchases.size());
                for (Purchase purchase : purchases) {
                    // 只有已付款的才交给监听者消耗; a pending one cannot be consumed yet
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        onPurchaseSuccess(purchase);
                    }
                }
            } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // 处理用户取消的情况。
                log("onPurchasesUpdated 用户取消购买");
                onUserCanceled();
            } else {
                // 处理任何其他的错误代码。
                log("onPurchasesUpdated responseCode = " + responseCode.getResponseCode() + ", errorMsg = " + responseCode.getDebugMessage());
                onFailed(responseCode.getResponseCode(), responseCode.getDebugMessage());
            }
        }
    };

    /**
     * Null or empty messages are dropped; all others are logged at error level under TAG.
     */
    private void log(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(TAG, msg);
    }

    //谷歌支付初始化工具
    public void initGPayUtils(Context context) {
        // Because pending purchases are enabled, purchases may arrive not yet paid, which is why
        // both purchase paths filter on PURCHASED.
        mClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(mPurchasesUpdatedListener).build();
        startConnection();
    }

    // 发起与Google Play的连接
    private void startConnection() {
        // The connection completes asynchronously; mConnected stays false until setup reports OK.
        mClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // setup完毕
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onBillingSetupFinished 谷歌pay连接成功");
                    mConnected = true;
                } else {
                    mConnected = false;
                    log("onBillingSetupFinished 谷歌pay连接失败, responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                }
                // The listener hears the setup result whether it succeeded or failed, so it can
                // check the code itself.
                if (mGPayManagerListener != null) {
                    mGPayManagerListener.onBillingSetupFinished(billingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // 尝试重新启动连接
                log("onBillingServiceDisconnected 谷歌pay连接断开");
                // Reconnects immediately each time the service drops, with no delay or retry
                // limit, then marks the manager disconnected and tells the listener.
                startConnection();
                mConnected = false;
                GPayManager.this.onBillingServiceDisconnected();
            }
        });
    }

    // 查询尚未被确认的商品
    public List<Purchase> queryPurchases(String skuType) {
        // The result is never null: an empty list means not connected, a failed query, or nothing
        // paid.
        List<Purchase> purchased = new ArrayList<>();
        if (!isConnected()) {
            return purchased;
        }
        // A synchronous call whose result is read at once, unlike the other client calls here.
        Purchase.PurchasesResult purchasesResult = mClient.queryPurchases(skuType);
        int responseCode = purchasesResult.getResponseCode();
        List<Purchase> purchases = purchasesResult.getPurchasesList();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // 只有已付款的才能消耗
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased.add(purchase);
                }
            }
        }
        return purchased;
    }

    // 消耗购买; responseListener (may be null) gets the result too. Unconnected, the client answers SERVICE_DISCONNECTED
    public void consumeAsync(Purchase purchase, ConsumeResponseListener responseListener) {
        // Before initGPayUtils this returns silently, and neither the manager's listener nor
        // responseListener hears anything.
        if (mClient == null) {
            return;
        }
        log("consumeAsync 消耗商品");
        // The consumption is identified only by the purchase's token.
        final ConsumeParams outToken = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mClient.consumeAsync(outToken, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onConsumeResponse 消耗商品成功");
                    // The manager's listener is told before responseListener, on success and on
                    // failure alike.
                    onConsumeSuccess(purchase);
                } else {
                    log("onConsumeResponse 消耗商品失败 responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                    onConsumeFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
                if (responseListener != null) {
                    responseListener.onConsumeResponse(billingResult, outToken);
                }
            }
        });
    }

    /**
     * Shared purchase path for a given SKU type. When not connected it returns without calling any
     * listener method, so the caller gets no feedback.
     */
    private void pay(final Activity activity, String skuId, final String type) {
        if (!isConnected()) {
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        final SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(type)
                .build();

        // The listener learns the query has started before the request is sent.
        onQuerySkuDetailAsync();
        mClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // 处理结果
                SkuDetails skuDetails = null;
                // onSkuDetailsResponse receives the first detail or null before the result code is
                // checked, so it is also called on errors.
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    skuDetails = skuDetailsList.get(0);
                }
                onSkuDetailsAsyncResponse(skuDetails);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        // One billing flow is launched per returned detail. The list was requested
                        // for a single skuId.
                        for (SkuDetails skuDetail : skuDetailsList) {
                            String sku = skuDetail.getSku();
                            String price = skuDetail.getPrice();
                            log("pay Sku=" + sku + ",price=" + price);
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetail)
                                    .build();
                            // OK here means only that the purchase screen opened, not that payment
                            // happened.
                            int responseCode = mClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                // 等待 PurchasesUpdatedListener 回调
                                log("pay 成功启动google支付");
                                onLaunchingGooglePay();
                            } else {
                                log("pay 启动google支付失败,code=" + responseCode);
                                // The message comes from an app string resource, not from the
                                // billing debug message.
                                onFailed(responseCode, activity.getString(R.string.launch_google_pay_failed));
                            }
                        }
                    } else {
                        log("pay 查询sku列表为空");
                        // The query succeeded, so onFailed gets the OK code (0) together with the
                        // no_sku message.
                        onFailed(billingResult.getResponseCode(), activity.getString(R.string.no_sku));
                    }
                } else {
                    log("pay 查询sku详情失败 responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                    onFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        });
    }

    // 断开与Google Play的连接
    public void endConnection() {
        // Can be called before initGPayUtils. Since startConnection is private, only initGPayUtils
        // can connect again afterwards.
        if (mClient != null) {
            mClient.endConnection();
        }
        mConnected = false;
    }

    // 内购商品
    public void purchaseInApp(Activity activity, String skuId) {
        log("purchaseInApp 内购商品id = " + skuId);
        // Only the in-app type is exposed; pay itself accepts any SKU type.
        pay(activity, skuId, BillingClient.SkuType.INAPP);
    }

    /**
     * Holds a single listener: a new one replaces the old, and null silences every callback.
     */
    public void setGPayManagerListener(GPayManagerListener gPayManagerListener) {
        this.mGPayManagerListener = gPayManagerListener;
    }

    /**
     * Each forwarding helper does nothing when no listener is set, so events before
     * setGPayManagerListener are lost.
     */
    private void onPurchaseSuccess(Purchase purchase) {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onPurchaseSuccess(purchase);
        }
    }

    private void onUserCanceled() {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onUserCanceled();
        }
    }

    private void onBillingServiceDisconnected() {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onBillingServiceDisconnected();
        }
    }

    private void onConsumeSuccess(Purchase purchase) {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onConsumeSuccess(purchase);
        }
    }

    private void onConsumeFailed(int errcode, String errorMsg) {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onConsumeFailed(errcode, errorMsg);
        }
    }

    private void onFailed(int errcode, String errorMsg) {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onFailed(errcode, errorMsg);
        }
    }

    private void onQuerySkuDetailAsync() {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onQuerySkuDetailAsync();
        }
    }

    private void onSkuDetailsAsyncResponse(SkuDetails skuDetails) {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onSkuDetailsResponse(skuDetails);
        }
    }

    private void onLaunchingGooglePay() {
        if (mGPayManagerListener != null) {
            mGPayManagerListener.onLaunchingGooglePay();
        }
    }
}
