/*
 * Runs the launch sequence. On first launch it records an event, then makes sure an advertising id
 * is stored before handling the storage permission and starting the shared startup work. That work
 * sends two requests, app version and common config, and starts a 1.8-second countdown. mCount
 * counts the two replies and mTimeFinish marks the end of the timer, so whichever of the three
 * finishes last calls autoLogin. autoLogin sends the user to the login entry or the main screen,
 * based on the stored token and the age of the last login.
 */
package com.ixvitix.sweet.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Observer;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.ixvitix.sweet.bean.AppVersionData;
import com.ixvitix.sweet.bean.CommonDataBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivitySplashBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.vector.update_app.utils.AppUpdateUtils;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashActivity extends BaseActivity<BaseViewModel> {

    private CountDownTimer mTimer;
    private boolean mTimeFinish;

    private ActivitySplashBinding mBinding;
    /**
     * Reaches 2 once both replies have arrived; it is read by both observers and by the timer.
     */
    private AtomicInteger mCount = new AtomicInteger(0);

    @Override
    protected void initView() {
        mBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Copies the server config into static Constants; a null reply falls back to built-in
        // defaults so startup still goes on.
        mViewModel.getCommonDataLiveData().observe(this, new Observer<CommonDataBean>() {
            @Override
            public void onChanged(CommonDataBean commonDataBean) {
                if (commonDataBean != null) {
                    Constants.MAIN_TAB_HIDEEN_INDEX = commonDataBean.mainTabHideenIndex;
                    Constants.CUSTOMER_SERVICE_IM_ID = commonDataBean.customerIMID;
                    Constants.SHOW_CALL_WAIT_FOLD = commonDataBean.showCallWaitFold;
                    Constants.FORCE_VIP = commonDataBean.forceVip;
                    Constants.SHOW_LUCKY_DRAW = commonDataBean.showLuckyDraw;
                } else {
                    Constants.MAIN_TAB_HIDEEN_INDEX = 2;
                    Constants.CUSTOMER_SERVICE_IM_ID = "sugar-user-im-sign-1050673";
                    Constants.SHOW_CALL_WAIT_FOLD = 0;
                    Constants.FORCE_VIP = 1;
                    Constants.SHOW_LUCKY_DRAW = 0;
                }
                // Each reply increments the counter once. Login fires here only if the timer has
                // already finished and this is the second reply; otherwise the timer's onFinish
                // handles it.
                int count = mCount.incrementAndGet();
                if (mTimeFinish && count == 2) {
                    autoLogin();
                }
            }
        });

        mViewModel.getAppVersionLiveData().observe(this, new Observer<AppVersionData>() {
            @Override
            public void onChanged(AppVersionData appVersionData) {
                if (appVersionData != null) {
                    boolean appInReview = appVersionData.appInReview == 1;
                    boolean buildCodeSame = Integer.parseInt(appVersionData.appBuildVersion) == AppUpdateUtils.getVersionCode(mContext);
                    // Approval mode is on when the server reports the app as in review and its
                    // build version equals the installed version code, or whenever
                    // checkMobileBrandIsGoogle is true. For example, appInReview 1 and
                    // appBuildVersion "57" on a build with code 57 turn it on.
                    Constants.GOOGLE_PLAY_APPROVE = (appInReview && buildCodeSame) || Constants.checkMobileBrandIsGoogle();
                } else {
                    Constants.GOOGLE_PLAY_APPROVE = Constants.checkMobileBrandIsGoogle();
                }
                int count = mCount.incrementAndGet();
                if (mTimeFinish && count == 2) {
                    autoLogin();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The flag is set before tracking, so the event is sent only once for as long as the
        // stored value lasts.
        if (!MMKVManager.getInstance().getBoolean("app_first_launch")) {
            MMKVManager.getInstance().putBoolean("app_first_launch", true);
            trackEvent("event_user_app_firstlaunch");
        }

        String googleAdId = MMKVManager.getInstance().getString("google_adid_key");
        // Without a stored id, the permission step waits until the id has been fetched; otherwise
        // it runs at once.
        if (TextUtils.isEmpty(googleAdId)) {
            getGoogleAdId();
        } else {
            if (hasSDCardPermission()) {
                doSDCardPermission();
            } else {
                requestSDCardPermission();
            }
        }
    }

    private void getGoogleAdId() {
        // The Adjust lookup starts on an IO thread, and its callback switches back to the main
        // thread because the permission check and UI come next.
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
                    @Override
                    public void onGoogleAdIdRead(final String googleAdId) {
                        //获取到Google广告ID后，切回主线程保存并继续启动流程
                        LoggerManager.getInstance().e("googleAdId = " + googleAdId);
                        ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                            MMKVManager.getInstance().putString("google_adid_key", googleAdId);
                            if (hasSDCardPermission()) {
                                doSDCardPermission();
                            } else {
                                requestSDCardPermission();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void doSDCardPermission() {
        // The permission outcome is stored, and startup continues whether it was granted or
        // denied.
        MMKVManager.getInstance().putBoolean("user_has_sdcard_permission", true);
        doStartLogic();
    }

    @Override
    protected void deniedSDCardPermission(List<String> permissions) {
        MMKVManager.getInstance().putBoolean("user_has_sdcard_permission", false);
        doStartLogic();
    }

    private void doStartLogic() {
        // These two tip flags are cleared on every launch.
        MMKVManager.getInstance().putBoolean("user_close_notification_tip", false);
        MMKVManager.getInstance().putBoolean("quickly_chat_tip", false);
        getAppVersionData();
        getCommonData();
        startDountDownTimer();
    }

    private void startDountDownTimer() {
        // 1800 ms with 1000 ms ticks, so onFinish runs after 1.8 s, which sets the minimum time
        // the splash is shown.
        mTimer = new CountDownTimer(1800, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LoggerManager.getInstance().d("倒计时: " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimeFinish = true;
                // If both replies have already arrived, the timer is the last to finish and logs
                // in; otherwise the second reply will.
                if (mCount.get() == 2) {
                    autoLogin();
                }
            }
        };
        mTimer.start();
    }

    private void getAppVersionData() {
        showLoading();
        mViewModel.getAppVersionData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling only while the timer is still running stops onFinish from navigating from a
        // destroyed activity.
        if (!mTimeFinish && mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void autoLogin() {
        String token = MMKVManager.getInstance().getString("user_token");
        if (TextUtils.isEmpty(token)) {
            gotoLogin();
            return;
        }
        long lastLoginTime = MMKVManager.getInstance().getLong("user_last_login_time");
        long nowTime = new Date().getTime();
        long value = nowTime - lastLoginTime;
        // Age of the last login in days. For example, 691,200,000 ms gives 8.0, which is over 7,
        // so the user logs in again; exactly 7.0 still goes to main.
        float day = value / 1000.00f / 60.00f / 60.00f / 24.00f;
        if (day > 7) {
            gotoLogin();
            return;
        }
        gotoMain();
    }

    private void gotoLogin() {
        // Both routes finish the splash, so pressing back from the next screen does not return to
        // it.
        FirstActivity.startFirstActivity(this);
        finish();
    }

    private void gotoMain() {
        MainActivity.startMainActivity(this);
        finish();
    }

    private void getCommonData() {
        mViewModel.getCommonData();
    }
}
