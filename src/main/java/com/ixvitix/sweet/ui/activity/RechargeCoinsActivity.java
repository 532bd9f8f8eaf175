/*
 * Sells coin packs through Google Play billing and has the server credit them. The caller passes a
 * tip message, the coin store data, a source tag and a show-all flag as extras. initData reads
 * these, connects billing and fills the pack list. Tapping a pack starts a purchase, which is
 * consumed and then sent to the view model for signing. The signed result fires an attribution
 * event and a user refresh, which ends in a toast and then either closes the page or shows a
 * notification prompt. A leftover unconsumed purchase found when billing connects is offered for
 * consumption through a confirm dialog.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.RechargeListAdapter;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityRechargeCoinsBinding;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mCoinsInfoBean and mPurchase carry the chosen pack and its purchase across the asynchronous
 * billing, signing and user-refresh callbacks, and the Google Pay observer dereferences both, so
 * they must be set before a sign result arrives.
 */
public class RechargeCoinsActivity extends BaseActivity<BaseViewModel> implements NotificationEnableDialog.NotificationEnableDialogCallback, NormalCommonDialog.NormalCommonDialogCallback {

    private ActivityRechargeCoinsBinding mBinding;
    private String mTipessage;
    private RechargeListAdapter mRehcargeListAdapter;
    /**
     * When true, the adapter is built with show-all on and the other-amount button starts hidden;
     * otherwise that button expands the list once.
     */
    private boolean mShowAll;
    private String mSource;
    private CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean mCoinsInfoBean;
    private Purchase mPurchase;

    public static void startRechargeCoinsActivity(Context context, String tipMessage, CoinsStoreBean coinsStoreBean, String source) {
        // Convenience overload that opens the page with show-all off.
        startRechargeCoinsActivity(context, tipMessage, coinsStoreBean, source, false);
    }

    public static void startRechargeCoinsActivity(Context context, String tipMessage, CoinsStoreBean coinsStoreBean, String source, boolean showAll) {
        // These extra keys must match the ones read back in initData.
        Intent intent = new Intent(context, RechargeCoinsActivity.class);
        intent.putExtra("intent_recharge_msg", tipMessage);
        intent.putExtra("intent_recharge_coins", coinsStoreBean);
        intent.putExtra("intent_recharge_source", source);
        intent.putExtra("intent_recharge_show_all", showAll);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested on every API level except 26 (O), and the request is made before
        // the base onCreate runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mBinding = ActivityRechargeCoinsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initListener() {
        // The top indicator and the close icon are the only user exits, because the back key is
        // ignored.
        mBinding.topIndicatorLayout.setOnClickListener(v -> finish());
        mBinding.closeIv.setOnClickListener(v -> finish());
        mBinding.otherAmountTv.setOnClickListener(v -> {
            trackEvent("event_rechargePage_clickOther");
            // The list expands once, and hiding the button prevents a second expand.
            mRehcargeListAdapter.showMoreRechargeData();
            mBinding.otherAmountTv.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection opened in initNativeBillingClientManager when the page
        // goes away.
        NativeBillingClientManager.endConnection();
        super.onDestroy();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Last step of a purchase: the refreshed user arrives after
                // onGooglePaySignSuccess, so its loading is dismissed and the coin count of the
                // chosen pack is toasted.
                dismssLoading();
                toast(mCoinsInfoBean.coins + " " + getString(R.string.ohayoo_coins_received_tip));

                // With notifications off, the enable prompt appears only when rechargedCheck24Hour
                // allows it, and the check time is stamped right away so a later purchase inside
                // that window just closes the page.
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

        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // This extra event fires only when the page was opened from the short-video unlock
                // flow, matched case-insensitively.
                if (!TextUtils.isEmpty(mSource) && "event_shortvideo_clickUnlockbtn_thenPaySuccess".equalsIgnoreCase(mSource)) {
                    trackEvent("event_shortvideo_clickUnlockbtn_thenPaySuccess");
                }

                Map<String, Object> eventValues = new HashMap<String, Object>();
                // Reported revenue is 85% of the pack's dollar price, keyed by the Play order id;
                // for example, a 4.99 pack reports 4.2415 USD.
                eventValues.put("af_revenue", mCoinsInfoBean.dollar * 0.85);
                eventValues.put("af_content_type", "google");
                eventValues.put("af_content_id", mPurchase.getOrderId());
                eventValues.put("af_currency", "USD");
                AppFlyerUtils.trackEvent("af_purchase", eventValues);
                LoggerManager.getInstance().d("appflyer rechargeCoins  = mPurchase.getOrderId() = " + mPurchase.getOrderId() + ", mDollar = " + mCoinsInfoBean.dollar);

                // The sign succeeded, so the user is refreshed to pick up the new balance.
                onGooglePaySignSuccess();
            }
        });
    }

    @Override
    protected void initData() {
        trackEvent("event_arrive_rechargePage");
        initNativeBillingClientManager();

        // The balance shown comes from the locally cached user.
        UserDetailsBean bean = UserManager.getUserFormLocal();
        mBinding.balanceTv.setText(bean.coins + "");

        Intent intent = getIntent();
        if (null != intent) {
            mTipessage = intent.getStringExtra("intent_recharge_msg");
            // The store bean travels as a Parcelable extra, and initRecyclerView reads its normal
            // list.
            mCoinsStoreBean = intent.getParcelableExtra("intent_recharge_coins");
            mSource = intent.getStringExtra("intent_recharge_source");
            mShowAll = intent.getBooleanExtra("intent_recharge_show_all", false);
            mBinding.dialogMessageTv.setText(mTipessage);

            if (mShowAll) {
                mBinding.otherAmountTv.setVisibility(View.GONE);
            }
            initRecyclerView();
        } else {
            // Without an intent there is no store data to show, so the page closes.
            finish();
        }
    }

    private void initNativeBillingClientManager() {
        // The purchase callback handles results of a launched purchase, and the connection
        // callback checks for leftovers once billing is ready.
        NativeBillingClientManager.init(this, new NativeBillingClientManager.OnPurchaseCallBack() {
            @Override
            public void responseCode(BillingResult billingResult, int code) {
                // Any non-OK billing response shows its debug message and closes the page.
                if (code != BillingClient.BillingResponseCode.OK) {
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }

            @Override
            public void onPaySuccess(List<Purchase> purchases) {
                Log.d(TAG, "onPaySuccess: " + purchases);
                // A null or empty list is ignored; otherwise only the first purchase is consumed.
                if (purchases == null || purchases.size() == 0) {
                    return;
                }
                Purchase purchase = purchases.get(0);
                consumeAsync(purchase);
            }

            @Override
            public void onUserCancel() {
                toast(getString(R.string.dialog_cancel));
            }
        }, new NativeBillingClientManager.OnNativeBillingClientConnectionCallBack() {
            @Override
            public void onBillingServiceConnectionSuccess(BillingResult billingResult) {
                // Runs right after connecting, and the first in-app purchase found is kept in
                // mPurchase so onYesClick can consume it.
                List<Purchase> purchases = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                if (purchases != null && purchases.size() > 0) {
                    // A purchase is still unconsumed; ask the user before consuming it.
                    mPurchase = purchases.get(0);
                    showConsumeTip();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void showConsumeTip() {
        // This activity implements the dialog's callback, and its onYesClick consumes mPurchase.
        NormalCommonDialog.showDialogInActivity(
                getString(R.string.ohayoo_tip),
                getString(R.string.ohayoo_coins_unconfirm_msg),
                getString(R.string.ohayoo_diaog_sure),
                getString(R.string.dialog_cancel),
                true,
                1,
                getSupportFragmentManager(),
                "consume_tip_dialog"
        );
    }

    private void consumeAsync(final Purchase curPurchase) {
        showLoading();
        // Consuming comes before the server sign request. On OK, the purchase becomes mPurchase
        // and its sku, Gson JSON, signature and token go to googlePaySign, whose result reaches
        // the Google Pay observer. Any failure dismisses loading, toasts and closes the page.
        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onConsumeResponse 内购: 消耗商品成功purchaseToken = " + curPurchase.getPurchaseToken());
                    showLoading();
                    mPurchase = curPurchase;
                    mViewModel.googlePaySign(curPurchase.getSku(), new Gson().toJson(curPurchase), curPurchase.getSignature(), curPurchase.getPurchaseToken());
                } else {
                    dismssLoading();
                    log("onConsumeResponse 消耗商品失败 responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }
        });
    }

    private void initRecyclerView() {
        // An empty or missing normal list leaves nothing to sell, so the user is told and the page
        // closes before any adapter is built.
        List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> list = mCoinsStoreBean.chargePageListVo.normalList;
        if (null == list || list.size() == 0) {
            ToastManager.getInstance().show(getString(R.string.get_store_data_failed));
            finish();
            return;
        }

        mRehcargeListAdapter = new RechargeListAdapter(list, mShowAll);
        mRehcargeListAdapter.setListItemClickListener(new RechargeListAdapter.OnRechargeListItemClickListener() {
            @Override
            public void onRechargeItemClick(CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean) {
                // The tapped pack is remembered for the later success toast and revenue event, and
                // its appleGoodsId serves as the Play product id.
                mCoinsInfoBean = bean;
                // Loading is shown while product details are queried and cleared once they arrive
                // or the request fails.
                NativeBillingClientManager.startInAppPurchase(bean.appleGoodsId, new NativeBillingClientManager.OnInAppPurchaseCallBack() {
                    @Override
                    public void onQuerySkuDetailAsync() {
                        showLoading();
                    }

                    @Override
                    public void onSkuDetailsResponse(List<SkuDetails> skuDetailsList) {
                        dismssLoading();
                    }

                    @Override
                    public void onLaunchingGooglePay() {
                        toast(getString(R.string.launch_gpay));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismssLoading();
                        // onFailed with an OK code only clears the loading and keeps the page
                        // open.
                        if (BillingClient.BillingResponseCode.OK != code) {
                            toast(msg);
                            finish();
                        }
                    }
                });
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(0, (int) (getResources().getDimension(R.dimen.qb_px_10)), false));
        mBinding.recyclerView.setAdapter(mRehcargeListAdapter);
    }

    /**
     * Back is ignored, so a purchase in progress cannot be left with the back key.
     */
    @Override
    public void onBackPressed() {
    }

    protected void onGooglePaySignSuccess() {
        // This user fetch feeds the user observer in initObserver, which reports the credited
        // coins.
        showLoading();
        mViewModel.getUserInfo("", "", 0);
    }

    @Override
    public void onOpenPermissionClick() {
        // Opens the notification settings and closes the page, and either dialog button ends the
        // flow.
        NotificationEnableUtils.goToSetting(mContext);
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onYesClick(int selectType) {
        // Consumes the leftover purchase found at connection time and continues into the usual
        // sign-and-credit chain.
        consumeAsync(mPurchase);
    }

    /**
     * Cancel leaves the purchase unconsumed and the page open.
     */
    @Override
    public void onCancelClick() {
    }
}
