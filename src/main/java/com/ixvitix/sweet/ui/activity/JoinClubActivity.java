/*
 * Sells a club membership through Google Play in-app billing. Store items are filtered to three
 * product ids, sorted by price and shown as swipeable banner pages, while a looping background
 * video plays. Tapping the price buys the item on the selected page. A successful purchase is
 * consumed and sent to googlePaySign; its result logs an AppsFlyer purchase event and reloads user
 * info, which ends the flow. When billing connects, any unconsumed in-app purchase is offered for
 * consumption through a confirm dialog. The observers rely on mCurClubBean and mPurchase being set
 * before they run.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.JoinClubBannerAdapter;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.JoinClubBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityVipShopBinding;
import com.ixvitix.sweet.manager.NativeBillingClientManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.NormalCommonDialog;
import com.ixvitix.sweet.ui.dialog.NotificationEnableDialog;
import com.ixvitix.sweet.utils.AppFlyerUtils;
import com.ixvitix.sweet.utils.NotificationEnableUtils;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_toast.manager.ToastManager;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinClubActivity extends BaseActivity<BaseViewModel> implements NormalCommonDialog.NormalCommonDialogCallback {
    private ActivityVipShopBinding mBinding;
    /**
     * Club items built from the filtered store list, indexed by banner page position.
     */
    private List<JoinClubBean> mClubBeans;
    /**
     * Item on the selected banner page; startPay buys its googleGoodsId and the sign observer
     * reads its dollar price for the revenue value.
     */
    private JoinClubBean mCurClubBean;
    /**
     * Purchase being processed: either a pending purchase found when billing connects or the
     * purchase just consumed. The sign observer reads its order id.
     */
    private Purchase mPurchase;

    public static void startJoinClubActivity(Context context) {
        context.startActivity(new Intent(context, JoinClubActivity.class));
    }

    @Override
    protected void initView() {
        mBinding = ActivityVipShopBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Final step of a purchase, reached after onGooglePaySignSuccess reloads user info. If
        // notifications are enabled the screen closes. Otherwise the enable dialog is shown when
        // rechargedCheck24Hour returns true, and the "recharged_check" time is updated right after
        // showing it; if it returns false the screen just closes.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                dismssLoading();
                toast(getString(R.string.success));
                if(NotificationEnableUtils.areaNotificationsEnable(mContext)) {
                    finish();
                } else {
                    if(NotificationEnableUtils.rechargedCheck24Hour()) {
                        NotificationEnableDialog.showDialogInActivity(getSupportFragmentManager(), "dialog_notificaiton_enable_state");
                        NotificationEnableUtils.updateNotificationCheckTime("recharged_check");
                    } else {
                        finish();
                    }
                }
            }
        });

        // Runs once the server has signed a consumed purchase. Revenue is the item's dollar price
        // times 0.85, so 4.99 gives about 4.24 USD. The order id comes from mPurchase, which
        // consumeAsync sets before calling googlePaySign.
        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String googlePayBean) {
                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put(AFInAppEventParameterName.REVENUE, mCurClubBean.dollar * 0.85);
                eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, "google");
                eventValues.put(AFInAppEventParameterName.CONTENT_ID, mPurchase.getOrderId());
                eventValues.put(AFInAppEventParameterName.CURRENCY, "USD");
                AppFlyerUtils.trackEvent(AFInAppEventType.PURCHASE, eventValues);
                LoggerManager.getInstance().d("appflyer rechargeCoins  = mPurchase.getOrderId() = "+mPurchase.getOrderId()+", mDollar = "+mCurClubBean.dollar);
                onGooglePaySignSuccess();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.closeIv.setOnClickListener((view) -> {
            finish();
        });
        mBinding.priceLayout.setOnClickListener((view) -> {
            startPay();
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the billing connection opened in initNativeBillingClientManager before the
        // activity is torn down.
        NativeBillingClientManager.endConnection();
        super.onDestroy();
    }
    @Override
    protected void initData() {
        // Billing is connected first so a pending purchase can be detected while the store data
        // loads.
        initNativeBillingClientManager();
        startLoadVideo();
        getChargeData(true, false, "");
        // The close button stays hidden for the first 3 seconds, and the back key is ignored, so
        // the user cannot leave before then.
        mBinding.closeIv.postDelayed(() -> {
            mBinding.closeIv.setVisibility(View.VISIBLE);
        }, 3000);
    }

    @Override
    protected void handleRechargeData(CoinsStoreBean coinsStoreBean) {
        // Only normalList is used; a null or empty list shows an error toast and closes the
        // screen.
        List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> goodsBeans = coinsStoreBean.chargePageListVo.normalList;
        if (goodsBeans == null || goodsBeans.size() == 0) {
            ToastManager.getInstance().show(getString(R.string.get_store_data_failed));
            finish();
            return;
        }
        List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> joinClubList = new ArrayList<>();
        // Keeps only items whose appleGoodsId equals one of the three listed ids, ignoring case.
        for(CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBean : goodsBeans) {
            if(coinsInfoBean.appleGoodsId.equalsIgnoreCase("ohayoo.purchase.4.99")
                    || coinsInfoBean.appleGoodsId.equalsIgnoreCase("ohayoo.purchase.19.99")
                    || coinsInfoBean.appleGoodsId.equalsIgnoreCase("ohayoo.purchase.49.99")) {
                joinClubList.add(coinsInfoBean);
            }
        }
        // Sorts ascending by dollar, so the cheapest item comes first. Items with equal prices
        // keep their relative order because Collections.sort is stable.
        Collections.sort(joinClubList, new Comparator<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean>() {
            @Override
            public int compare(CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean o1, CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean o2) {
                if (o1.dollar > o2.dollar) {
                    return 1;
                } else if (o1.dollar < o2.dollar) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        initBanner(joinClubList);
    }

    private void initBanner(List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> coinsInfoBeans) {
        // Strikes through the original price so it reads as a crossed-out former price.
        mBinding.originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mClubBeans = JoinClubBean.getJoinClubBeans(coinsInfoBeans);
        // Shows the first page's price at once, since onPageSelected only fires on a page change.
        // This also sets mCurClubBean before the price layout becomes visible and tappable.
        showPriceInfo(mClubBeans.get(0));
        // Auto-looping is off, so pages change only when swiped. Each selection updates both the
        // displayed price and the item to buy.
        mBinding.banner.setAdapter(new JoinClubBannerAdapter(mClubBeans))
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(mContext))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        showPriceInfo(mClubBeans.get(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .isAutoLoop(false);
        // The price button is revealed only after mCurClubBean has a value.
        mBinding.priceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Records the item to buy and shows its prices. For example, realPrice 4.99 with originPrice
     * 9.99 shows "$4.99" and a struck-through "$9.99", while originPrice 0 hides the second label.
     */
    private void showPriceInfo(JoinClubBean clubBean) {
        mCurClubBean = clubBean;
        mBinding.realPriceTv.setText("$"+clubBean.realPrice);
        if(clubBean.originPrice > 0){
            mBinding.originPriceTv.setVisibility(View.VISIBLE);
            mBinding.originPriceTv.setText("$"+clubBean.originPrice);
        } else {
            mBinding.originPriceTv.setVisibility(View.GONE);
        }
    }

    private void startLoadVideo() {
        // Plays the bundled raw resource join_club, addressed as an android.resource URI built
        // from this package name.
        String VIDEO_URI = "android.resource://" + getPackageName() + "/raw/join_club";
        Uri uri = Uri.parse(VIDEO_URI);
        try {
            mBinding.videoSurfaceView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is enabled once prepared, so the background video repeats until the
                    // activity ends.
                    mp.setLooping(true);
                    mBinding.videoSurfaceView.start();
                }
            });
            mBinding.videoSurfaceView.setVideoURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads user info behind a loading indicator. The result arrives in the user observer, which
     * either closes the screen or prompts for notifications.
     */
    protected void onGooglePaySignSuccess() {
        showLoading();
        mViewModel.getUserInfo("","",0);
    }

    private void initNativeBillingClientManager() {
        NativeBillingClientManager.init(this, new NativeBillingClientManager.OnPurchaseCallBack() {
            @Override
            public void responseCode(BillingResult responseCode, int code) {
                // Any non-zero code, that is anything other than OK in Play Billing, shows the
                // debug message and closes the screen.
                if(code != 0) {
                    toast(responseCode.getDebugMessage());
                    finish();
                }
            }

            @Override
            public void onPaySuccess(List<Purchase> purchases) {
                Log.d(TAG, "onPaySuccess: "+purchases);
                // Only the first purchase in the update is consumed; a null or empty list does
                // nothing.
                if (purchases == null || purchases.size() == 0) {
                    return;
                }
                Purchase curPurchase = purchases.get(0);
                consumeAsync(curPurchase);
            }

            @Override
            public void onUserCancel() {
                toast(getString(R.string.dialog_cancel));
            }
        }, new NativeBillingClientManager.OnNativeBillingClientConnectionCallBack() {
            @Override
            public void onBillingServiceConnectionSuccess(BillingResult billingResult) {
                // On connect, checks for an in-app purchase that is still owned. The first one
                // found becomes mPurchase, and the user is asked to confirm consuming it.
                List<Purchase> inAppPurchases = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                if (inAppPurchases != null && inAppPurchases.size() > 0) {
                    mPurchase = inAppPurchases.get(0);
                    showConsumeTip();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void startPay() {
        // Buys the item on the current banner page. A loading indicator covers the SKU lookup, and
        // a non-zero failure code shows the message and closes the screen.
        NativeBillingClientManager.startInAppPurchase(mCurClubBean.googleGoodsId, new NativeBillingClientManager.OnInAppPurchaseCallBack() {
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
            public void onFailed(int responseCode, String errorMsg) {
                dismssLoading();
                if(responseCode != 0) {
                    toast(errorMsg);
                    finish();
                }
            }
        });
    }

    private void showConsumeTip() {
        // Confirm dialog for a pending purchase. Its yes button reaches onYesClick, which consumes
        // mPurchase.
        NormalCommonDialog.showDialogInActivity(getString(R.string.ohayoo_tip),
                getString(R.string.ohayoo_coins_unconfirm_msg),
                getString(R.string.ohayoo_diaog_sure),
                getString(R.string.dialog_cancel), true, 1, getSupportFragmentManager(), "consume_tip_dialog");
    }

    /**
     * Consumes a purchase so the product can be bought again. On success it hands the sku, the
     * purchase as JSON, the signature and the token to googlePaySign, with "1" as the last
     * argument. On failure the loading indicator is hidden, the debug message is shown and the
     * screen closes.
     */
    private void consumeAsync(Purchase curPurchase) {
        showLoading();
        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onConsumeResponse 内购: 消耗商品成功" + "purchaseToken = " + curPurchase.getPurchaseToken());
                    showLoading();
                    // Must be set before googlePaySign, because the sign observer reads the order
                    // id from mPurchase.
                    mPurchase = curPurchase;
                    mViewModel.googlePaySign(curPurchase.getSku(), new Gson().toJson(curPurchase), curPurchase.getSignature(), curPurchase.getPurchaseToken(), "1");
                } else {
                    dismssLoading();
                    log("onConsumeResponse 消耗商品失败 responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }
        });
    }

    /**
     * Dismissing the consume prompt leaves the pending purchase unconsumed, so the purchase query
     * on the next billing connection here finds it again.
     */
    @Override
    public void onCancelClick() {

    }

    @Override
    public void onYesClick(int requestCode) {
        consumeAsync(mPurchase);
    }

    /**
     * Left empty so the back key does nothing; the screen closes only through the close icon or
     * the flows that call finish.
     */
    @Override
    public void onBackPressed() {

    }
}
