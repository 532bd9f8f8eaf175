/*
 * Shows a one-time discounted coin offer and takes it through Google Play Billing until the coins
 * are credited. initData sets up billing, reads the caller's extras, plays a looping preview video
 * and fills in the price, either from the cached offer or from a server fetch. Tapping the buy
 * button starts the in-app purchase for a fixed product id. A successful purchase is consumed and
 * then signed through the view model. The sign result fires an AppsFlyer purchase event and
 * refreshes the user, and the refreshed user closes the page, sometimes after a notification
 * prompt. mPurchase is shared by the pending-purchase check on connect, the consume step and the
 * revenue event.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AFInAppEventType;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivitySpecialPurchaseBinding;
import com.ixvitix.sweet.manager.NativeBillingClientManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.NormalCommonDialog;
import com.ixvitix.sweet.ui.dialog.NotificationEnableDialog;
import com.ixvitix.sweet.ui.view.ViewHelper;
import com.ixvitix.sweet.utils.AppFlyerUtils;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.NotificationEnableUtils;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.nornetor.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.List;

/**
 * 特惠充值
 */
public class SpecialPurchaseActivity extends BaseActivity<BaseViewModel> implements NotificationEnableDialog.NotificationEnableDialogCallback, NormalCommonDialog.NormalCommonDialogCallback {

    /**
     * Source tag supplied by the caller; its only use is to decide whether the short-video
     * pay-success event is fired.
     */
    private String mSource;
    private ActivitySpecialPurchaseBinding mBinding;
    private MediaPlayer mMediaPlayer;
    /**
     * LiveDataBus channel given by the caller; when it is set, closing the page posts "close" on
     * it, and when it is null or empty nobody is told.
     */
    private String mDataBusKey;
    /**
     * Purchase being handled. It is set from the pending purchase found when billing connects, or
     * after a consume succeeds, and it is read by the confirm dialog and by the revenue event.
     */
    private Purchase mPurchase;


    /**
     * initData reads both extras back; a null source only skips the source event, and a null key
     * only skips the close notification.
     */
    public static void startSpecialPurchaseActvitity(Context context, String source, String liveDataKey) {
        Intent intent = new Intent(context, SpecialPurchaseActivity.class);
        intent.putExtra("intent_recharge_source", source);
        intent.putExtra("intent_recharge_live_data_key", liveDataKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate on every release except API 26 (O), where
        // the call is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        mBinding = ActivitySpecialPurchaseBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        // Back is ignored, so this button is the only user exit; it tells the caller before the
        // page finishes.
        mBinding.closeIv.setOnClickListener(v -> {
            sendChargeClose();
            finish();
        });

        mBinding.getNowTv.setOnClickListener(v -> {
            trackEvent("event_shownewuserPage_cickgetnow");
            purchase();
        });
    }

    private void sendChargeClose() {
        if (TextUtils.isEmpty(mDataBusKey)) {
            return;
        }
        LiveDataBus.get().with(mDataBusKey).setValue("close");
    }

    /**
     * Not calling super swallows the back press and keeps the page open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // The billing connection is ended on every destroy; the player is stopped only while it is
        // playing, then released, and nulling the field prevents a second release.
        NativeBillingClientManager.endConnection();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Last step of the purchase chain, reached through onGooglePaySignSuccess. If
        // notifications are off and rechargedCheck24Hour allows it, the enable dialog is shown
        // instead of finishing, and the check time is stored under "recharged_check" for the next
        // such decision.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetails) {
                dismssLoading();
                toast("120 " + getString(R.string.ohayoo_coins_received_tip));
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

        // Runs once the server has signed the purchase. It reports a fixed revenue of 0.8415 USD
        // with mPurchase's order id, which consumeAsync set just before signing, then refreshes
        // the user.
        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(mSource) && "event_shortvideo_clickUnlockbtn_thenPaySuccess".equalsIgnoreCase(mSource)) {
                    trackEvent("event_shortvideo_clickUnlockbtn_thenPaySuccess");
                }
                HashMap<String, Object> eventValue = new HashMap<>();
                double mDollar = 0.8415;
                eventValue.put("af_revenue", mDollar);
                eventValue.put("af_content_type", "google");
                eventValue.put("af_content_id", mPurchase.getOrderId());
                eventValue.put("af_currency", "USD");
                AppFlyerUtils.trackEvent(AFInAppEventType.PURCHASE, eventValue);
                LoggerManager.getInstance().d("appflyer SpecialPurchaseActivity rechargeCoins  = mPurchase.getOrderId() = " + mPurchase.getOrderId() + ", mDollar = " + mDollar);
                onGooglePaySignSuccess();
            }
        });

        // Reply to getChargePageInfoV3 from showCoinsPrice. It looks in newcomerList for the item
        // whose appleGoodsId matches the purchase product id, caches it in Constants.sSpecialConis
        // so later openings skip the fetch, and redraws the price. An empty list or no match
        // leaves the placeholders, and any exception, such as a null chargePageListVo, is only
        // printed.
        mViewModel.getRechargeLiveDataV3().observe(this, new Observer<CoinsStoreBean>() {
            @Override
            public void onChanged(CoinsStoreBean coinsStoreBean) {
                try {
                    CoinsStoreBean.ChargePageListVoBean chargePageListVo = coinsStoreBean.chargePageListVo;
                    List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> datas = chargePageListVo.newcomerList;
                    if (datas == null || datas.size() == 0) {
                        return;
                    }
                    for (CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBean : datas) {
                        if ("ohayoo.special.purchase.2.99".equalsIgnoreCase(coinsInfoBean.appleGoodsId)) {
                            Constants.sSpecialConis = coinsInfoBean;
                            showCoinsPrice();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {

        // In approval mode the page switches to a static cover and message and hides the coin
        // amount, unit, discount and message views; the video is also skipped further down.
        if (Constants.GOOGLE_PLAY_APPROVE) {
            mBinding.coverIv.setImageResource(R.drawable.special_approval_bg);
            mBinding.dialogMessageTv.setText(getString(R.string.special_purchase_tip_approval));
            mBinding.saleNewUserTopIc.setVisibility(View.INVISIBLE);
            mBinding.coinsTv.setVisibility(View.INVISIBLE);
            mBinding.coinsUnitLabel.setVisibility(View.INVISIBLE);
            mBinding.discountLayout.setVisibility(View.INVISIBLE);
            mBinding.dialogMessageTv.setVisibility(View.INVISIBLE);
        }

        // Billing is started first; its connection callback can raise the pending-purchase dialog
        // regardless of the rest of setup.
        initNativeBillingClientManager();
        mSource = getIntent().getStringExtra("intent_recharge_source");
        mDataBusKey = getIntent().getStringExtra("intent_recharge_live_data_key");
        trackEvent("event_messagePage_shownewuserPage");
        // Rounds the cover with an 8dp radius, converted to pixels.
        ViewHelper.setViewOutline(mBinding.coverIv, DensityUtil.dip2px(mContext, 8), 0);
        if (!Constants.GOOGLE_PLAY_APPROVE) {
            startLoadVideo();
        } else {
            mBinding.videoSurfaceView.setVisibility(View.GONE);
        }

        // setFlags replaces every paint flag, so anti-aliasing is passed along with the
        // strike-through that crosses out the original price.
        mBinding.originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        showCoinsPrice();
    }

    /**
     * With a cached offer the real values are shown. Otherwise it shows 120 coins at $0.99, shows
     * loading and requests the charge page, whose observer calls back here once the offer is
     * cached.
     */
    private void showCoinsPrice() {
        if (Constants.sSpecialConis != null) {
            mBinding.coinsTv.setText(Constants.sSpecialConis.coins + " ");
            mBinding.realPriceTv.setText("$" + Constants.sSpecialConis.dollarStr);
        } else {
            mBinding.coinsTv.setText("120 ");
            mBinding.realPriceTv.setText("$0.99");
            showLoading();
            mViewModel.getChargePageInfoV3();
        }
    }

    private void startLoadVideo() {
        // Points the player at the bundled raw resource android_special_item through an
        // android.resource URI.
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + "raw" + "/" + "android_special_item");
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, videoUri);
            // Playback starts only once the player is prepared, and it loops; preparation is not
            // started in this method.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    mMediaPlayer.start();
                }
            });

            mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    log("what = " + what + ", extra = " + extra);
                    log("MEDIA_INFO_VIDEO_RENDERING_START = " + MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START);
                    // When the first video frame renders, the static cover lying over the video is
                    // hidden; returning false leaves the info marked as unhandled.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) { //MEDIA_INFO_VIDEO_RENDERING_START = 3
                        if (mBinding.coverIv.getVisibility() == View.VISIBLE) {
                            mBinding.coverIv.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });

            float cornerSize = getResources().getDimension(R.dimen.qb_px_8);
            mBinding.videoSurfaceView.setCornerRadius(cornerSize, cornerSize, 0, 0);
            mBinding.videoSurfaceView.setMediaPlayer(mMediaPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNativeBillingClientManager() {
        NativeBillingClientManager.init(this, new NativeBillingClientManager.OnPurchaseCallBack() {
            @Override
            public void responseCode(BillingResult responseCode, int responseType) {
                // Any response other than OK shows the debug message and closes the page.
                if (responseType != BillingClient.BillingResponseCode.OK) {
                    toast(responseCode.getDebugMessage());
                    finish();
                }
            }

            @Override
            public void onPaySuccess(List<Purchase> purchases) {
                Log.d(TAG, "onPaySuccess: " + purchases);
                // Only the first purchase in the list is consumed; a null or empty list is
                // ignored.
                if (purchases == null || purchases.size() == 0) return;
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
                //查询是否有未完成消耗的购买记录
                List<Purchase> purchasesList = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                // A leftover purchase is kept in mPurchase and the user is asked to confirm;
                // onYesClick then consumes and signs it like a new purchase.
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
        // Confirming leads to onYesClick, which consumes mPurchase; cancelling does nothing.
        NormalCommonDialog.showDialogInActivity(getString(R.string.ohayoo_tip),
                getString(R.string.ohayoo_coins_unconfirm_msg),
                getString(R.string.ohayoo_diaog_sure),
                getString(R.string.dialog_cancel),
                true,
                1,
                getSupportFragmentManager(),
                "consume_tip_dialog");
    }

    private void consumeAsync(Purchase curPurchase) {
        // Loading stays up through consume and signing until the user observer hides it or the
        // consume fails.
        showLoading();
        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // Consume must succeed before signing. On OK the purchase is stored for the
                // revenue event and its sku, JSON form, signature and token go to googlePaySign.
                // Any other code hides loading, shows the error and closes the page.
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

    private void purchase() {
        // Same product id as the one matched in the charge page list. Loading covers the SKU query
        // and is hidden when the details arrive; the purchase result itself comes back through the
        // OnPurchaseCallBack registered in initNativeBillingClientManager.
        NativeBillingClientManager.startInAppPurchase("ohayoo.special.purchase.2.99", new NativeBillingClientManager.OnInAppPurchaseCallBack() {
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
            public void onFailed(int errorCode, String errMsg) {
                dismssLoading();
                // An error code of 0 only hides loading and keeps the page open; any other code
                // shows the message and closes the page.
                if (errorCode != 0) {
                    toast(errMsg);
                    finish();
                }
            }
        });
    }

    /**
     * 谷歌支付验签和发放货币商品成功
     */
    protected void onGooglePaySignSuccess() {
        // The reply to getUserInfo goes to the user observer, which finishes the flow.
        showLoading();
        mViewModel.getUserInfo("", "", 0);
    }

    @Override
    public void onOpenPermissionClick() {
        // Both notification-dialog buttons end the page; this one also opens the notification
        // settings.
        NotificationEnableUtils.goToSetting(mContext);
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onYesClick(int requestCode) {
        // Consumes the pending purchase found when billing connected; requestCode is not checked.
        consumeAsync(mPurchase);
    }

    @Override
    public void onCancelClick() {

    }
}
