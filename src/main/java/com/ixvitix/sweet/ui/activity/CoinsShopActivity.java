/*
 * Runs a coin store screen that sells coin packs through Google Play Billing and then refreshes
 * the user's balance. The list of packs arrives in the launching intent. Tapping one starts a
 * purchase, a successful purchase is consumed, and the consumed purchase is sent to the view model
 * for server verification. When verification reports back, an AppsFlyer purchase event is logged
 * and the user profile is reloaded; its arrival ends the flow with a toast and then either a
 * notification prompt or finish. On billing connection, a leftover unconsumed purchase is offered
 * through a confirm dialog and goes down the same consume path, with mCoinsInfoBean and mPurchase
 * carrying pack and purchase between the asynchronous steps.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.CoinsShopBannerAdapter;
import com.ixvitix.sweet.adapter.CoinsShopListAdapter;
import com.ixvitix.sweet.bean.CoinsShopBannerBean;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityCoinsShopBinding;
import com.ixvitix.sweet.manager.NativeBillingClientManager;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.NormalCommonDialog;
import com.ixvitix.sweet.ui.dialog.NotificationEnableDialog;
import com.ixvitix.sweet.utils.AppFlyerUtils;
import com.ixvitix.sweet.utils.NotificationEnableUtils;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_toast.manager.ToastManager;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinsShopActivity extends BaseActivity<BaseViewModel> implements NotificationEnableDialog.NotificationEnableDialogCallback, NormalCommonDialog.NormalCommonDialogCallback {

    private ActivityCoinsShopBinding mBinding;
    /**
     * Holds the three fixed banner slides added in initBanner.
     */
    private List<CoinsShopBannerBean> mBannerDatas = new ArrayList<>(3);
    private CoinsShopListAdapter mCoinsShopListAdapter;
    /**
     * Pack the current purchase is for, set on item tap or when onYesClick matches a pending
     * purchase. It is read for the toast amount and the revenue value, and while null the revenue
     * event is skipped.
     */
    private CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean mCoinsInfoBean;
    /**
     * Purchase being processed: either the pending one found on connection, or the one whose
     * consumption just succeeded. Its order id goes into the AppsFlyer event.
     */
    private Purchase mPurchase;
    /**
     * Caller-supplied origin of the visit, read from the intent; only one value triggers an extra
     * tracking event after payment.
     */
    private String mSource;

    /**
     * 进入金币商店, 需要传递CoinsStoreBean参数
     *
     * @param coinsStoreBean 商店数据
     */
    public static void startCoinsShopActivity(Context activity, CoinsStoreBean coinsStoreBean, String source) {
        Intent intent = new Intent(activity, CoinsShopActivity.class);
        // These extra keys must match the ones read back in initData.
        intent.putExtra("intent_recharge_coins", coinsStoreBean);
        intent.putExtra("intent_recharge_source", source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks the screen to portrait on every Android version except 8.0 (API 26); this runs
        // before super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mBinding = ActivityCoinsShopBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initListener() {
        // Closing goes through this icon; the back key is ignored by onBackPressed below.
        mBinding.closeIv.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        // Ends the billing connection opened in initData, so each opening of the shop makes a
        // fresh connection.
        NativeBillingClientManager.endConnection();
        super.onDestroy();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Fires after onGooglePaySignSuccess reloads the profile, which is the end of a purchase.
        // It hides the loader left on since consumption began.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                dismssLoading();
                // For a 100-coin pack the toast reads "100 " followed by the received tip; with no
                // known pack the number is left out.
                toast((mCoinsInfoBean != null ? mCoinsInfoBean.coins + " " : "") + getString(R.string.ohayoo_coins_received_tip));
                // With notifications off, the prompt is shown only when rechargedCheck24Hour
                // allows it, and the check time is then stored under "recharged_check"; in every
                // other case the screen just closes.
                if (NotificationEnableUtils.areaNotificationsEnable(mContext)) {
                    finish();
                } else {
                    if (NotificationEnableUtils.rechargedCheck24Hour()) {
                        NotificationEnableDialog.showDialogInActivity(getSupportFragmentManager(), "dialog_notificaiton_enable_state");
                        NotificationEnableUtils.updateNotificationCheckTime("recharged_check");
                    } else {
                        finish();
                    }
                }
            }
        });
        // Fires when server verification succeeds, following the googlePaySign call in
        // consumeAsync.
        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(!TextUtils.isEmpty(mSource)){
                    if ("event_shortvideo_clickUnlockbtn_thenPaySuccess".equalsIgnoreCase(mSource)) {
                        trackEvent("event_shortvideo_clickUnlockbtn_thenPaySuccess");
                    }
                }

                // Without a known pack there is no price to report, so only the balance refresh
                // runs.
                if (mCoinsInfoBean == null) {
                    onGooglePaySignSuccess();
                    return;
                }

                //app内购成功,计算af_revenue
                Map<String, Object> eventValue = new HashMap<>();
                // Revenue is the pack's dollar price times 0.85; for example, a 4.99 pack reports
                // 4.2415 USD.
                eventValue.put(AFInAppEventParameterName.REVENUE, mCoinsInfoBean.dollar * 0.85);
                eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "google");
                // mPurchase was set in consumeAsync just before verification, so this order id
                // belongs to the verified purchase.
                eventValue.put(AFInAppEventParameterName.CONTENT_ID, mPurchase.getOrderId());
                eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
                AppFlyerUtils.trackEvent(AFInAppEventType.PURCHASE, eventValue);

                LoggerManager.getInstance().d("appflyer rechargeCoins " + " = mPurchase.getOrderId() = " + mPurchase.getOrderId() +
                        ", mDollar = " + mCoinsInfoBean.dollar);

                onGooglePaySignSuccess();
            }
        });
    }

    @Override
    protected void initData() {
        trackEvent("event_arrive_rechargePage");
        initNativeBillingClientManager();
        initBanner();
        // The balance comes from the locally stored user at open; this screen never rewrites the
        // text afterwards.
        UserDetailsBean userBean = UserManager.getUserFormLocal();
        mBinding.balanceTv.setText(userBean.coins + "");

        Intent data = getIntent();
        // Without an intent the screen closes; otherwise the list is built only from the pack data
        // passed by startCoinsShopActivity.
        if (data != null) {
            mCoinsStoreBean = data.getParcelableExtra("intent_recharge_coins");
            mSource = data.getStringExtra("intent_recharge_source");

            initRecyclerView();
        } else {
            finish();
        }
    }

    private void initBanner() {
        mBannerDatas.add(new CoinsShopBannerBean(R.drawable.coins_shop_video_ic, getString(R.string.coins_shop_video_content)));
        mBannerDatas.add(new CoinsShopBannerBean(R.drawable.coins_shop_msg_ic, getString(R.string.coins_shop_msg_content)));
        mBannerDatas.add(new CoinsShopBannerBean(R.drawable.coins_shop_gift_ic, getString(R.string.coins_shop_gift_content)));
        // Slides advance every 2000 ms, and the lifecycle observer ties the banner to this
        // activity.
        mBinding.banner.setAdapter(new CoinsShopBannerAdapter(mBannerDatas))
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(mContext))
                .setLoopTime(2000);
    }

    /**
     * 初始化内购客户端; 连接成功后查询未消耗的订单, 如有则提示用户确认消耗
     */
    private void initNativeBillingClientManager() {

        NativeBillingClientManager.init(this, new NativeBillingClientManager.OnPurchaseCallBack() {
            @Override
            public void responseCode(com.android.billingclient.api.BillingResult result, int responseCode) {
                // Any non-OK billing result shows its debug message and closes the shop.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    toast(result.getDebugMessage());
                    finish();
                }
            }

            @Override
            public void onPaySuccess(List<Purchase> purchases) {
                Log.d(TAG, "onPaySuccess: " + purchases);
                // Only the first purchase of a result is consumed; a null or empty list does
                // nothing.
                if (purchases != null && purchases.size() != 0) {
                    Purchase purchase = purchases.get(0);
                    consumeAsync(purchase);
                }
            }

            @Override
            public void onUserCancel() {
                toast(getString(R.string.dialog_cancel));
            }

        }, new NativeBillingClientManager.OnNativeBillingClientConnectionCallBack() {
            @Override
            public void onBillingServiceConnectionSuccess(com.android.billingclient.api.BillingResult result) {
                // Connection success is where leftover in-app purchases are looked for. Only the
                // first is kept, and the user must confirm before it is consumed.
                List<Purchase> purchasesList = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                if (purchasesList != null && purchasesList.size() > 0) {
                    mPurchase = purchasesList.get(0);
                    showConsumeTip();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void showConsumeTip() {
        // The yes and cancel buttons land in onYesClick and onCancelClick; the tag 1 passed here
        // is not checked there.
        NormalCommonDialog.showDialogInActivity(getString(R.string.ohayoo_tip), getString(R.string.ohayoo_coins_unconfirm_msg),
                getString(R.string.ohayoo_diaog_sure), getString(R.string.dialog_cancel), true, 1,
                getSupportFragmentManager(), "consume_tip_dialog");

    }

    private void consumeAsync(Purchase curPurchase) {
        // The loader stays on through consumption and verification. It is hidden here on failure,
        // or by the user-profile observer on success.
        showLoading();
        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String outToken) {
                // Consumption must succeed before verification. The purchase JSON, signature and
                // token are then submitted to the backend for signature checking.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //消耗商品成功,提交后台验签
                    log("onConsumeResponse 内购: 消耗商品成功purchaseToken = " + curPurchase.getPurchaseToken());
                    showLoading();
                    mPurchase = curPurchase;
                    mViewModel.googlePaySign(curPurchase.getSku(), new Gson().toJson(curPurchase), curPurchase.getSignature(), curPurchase.getPurchaseToken());
                } else {
                    // A failed consume closes the shop without verification, and no coins are
                    // granted on this path.
                    dismssLoading();
                    log("onConsumeResponse 消耗商品失败" + " responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }
        });
    }

    private void initRecyclerView() {
        // A missing or empty pack list shows a failure toast and closes the shop.
        List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> normalList = mCoinsStoreBean.chargePageListVo.normalList;
        if (normalList == null || normalList.size() == 0) {
            ToastManager.getInstance().show(getString(R.string.get_store_data_failed));
            finish();
            return;
        }
        mCoinsShopListAdapter = new CoinsShopListAdapter(normalList);
        mCoinsShopListAdapter.setListItemClickListener(new CoinsShopListAdapter.OnCoinsShopListItemClickListener() {
            @Override
            public void onCoinsShopItemClick(CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBean) {
                // The tapped pack is stored before the purchase starts, because the toast and
                // revenue step read it only after the asynchronous flow returns.
                mCoinsInfoBean = coinsInfoBean;
                // appleGoodsId serves as the Play product id, and onYesClick matches pending
                // purchases against the same field.
                NativeBillingClientManager.startInAppPurchase(coinsInfoBean.appleGoodsId, new NativeBillingClientManager.OnInAppPurchaseCallBack() {
                    @Override
                    public void onQuerySkuDetailAsync() {
                        showLoading();
                    }

                    @Override
                    public void onSkuDetailsResponse(List<SkuDetails> skuDetails) {
                        dismssLoading();
                    }

                    @Override
                    public void onLaunchingGooglePay() {
                        toast(getString(R.string.launch_gpay));
                    }

                    @Override
                    public void onFailed(int responseCode, String msg) {
                        dismssLoading();
                        // Only non-OK codes close the shop; an OK code here just hides the loader.
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            toast(msg);
                            finish();
                        }
                    }
                });
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_10), false));
        mBinding.recyclerView.setAdapter(mCoinsShopListAdapter);
    }

    /**
     * Reloads the user profile so the user observer can report the new coins. It runs whether or
     * not the AppsFlyer event was sent.
     */
    protected void onGooglePaySignSuccess() {
        showLoading();
        mViewModel.getUserInfo("", "", 0);//加载最新用户金币
    }

    @Override
    public void onOpenPermissionClick() {

        // Opens the system settings and closes the shop, since the purchase has already completed.
        NotificationEnableUtils.goToSetting(mContext);
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onYesClick(int tag) {
        // mPurchase holds the pending purchase found when the billing connection succeeded.
        // No item was tapped for it: the toast and the revenue read the pack it bought.
        for (CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBean : mCoinsStoreBean.chargePageListVo.normalList) {
            if (coinsInfoBean.appleGoodsId.equalsIgnoreCase(mPurchase.getSku())) {
                mCoinsInfoBean = coinsInfoBean;
            }
        }
        // Follows the same consume-and-verify path as a fresh purchase.
        consumeAsync(mPurchase);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onBackPressed() {
    }
}
