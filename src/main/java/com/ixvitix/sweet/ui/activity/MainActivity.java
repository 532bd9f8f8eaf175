package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.BackgroundInviteInfoBean;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivityMainBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.service.ForgroundService;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.fragment.account.AccountFragment;
import com.ixvitix.sweet.ui.fragment.discover.DiscoverFragment;
import com.ixvitix.sweet.ui.fragment.message.ConversationFragment;
import com.ixvitix.sweet.ui.fragment.ranking.TabRankingFragment;
import com.ixvitix.sweet.ui.fragment.slip.SlipFragment;
import com.ixvitix.sweet.ui.fragment.video.VideosFragment;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.ScreenUtil;
import com.ixvitix.sweet.utils.TUIKitUtils;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.onesignal.OneSignal;
import com.onesignal.shortcutbadger.ShortcutBadger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity<BaseViewModel> implements ConversationManagerKit.MessageUnreadWatcher {

    private static final String PRV_SELINDEX = "prev_selindex";

    private ActivityMainBinding mBinding;
    private int mIndex;
    private int mCurrentTabIndex;

    private Bundle mSavedInstanceState;
    private List<Fragment> mFragments;
    private TabType mTabType = TabType.TAB_TYPE_NONE;
    private long mExitTime = 0;
    private int mFlag = 0; // 0 to call, 1 to daily reward
    private float mFoldLayoutX;
    private float mFoldLayoutY;
    private float mFoldLayoutStartX;
    private float mFoldLayoutStartY;

    private enum TabType{
        TAB_TYPE_NONE,
        /** 发现 */
        TAB_TYPE_DISCOVER,
        /** 滑动 */
        TAB_TYPE_SLIP,
        /** 视频 */
        TAB_TYPE_VIDEOS,
        /** 排行 */
        TAB_TYPE_RANK,
        /** 信息 */
        TAB_TYPE_MSG,
        /** 我的 */
        TAB_TYPE_ACCOUNT
    }

    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void initView() {
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected void initListener() {
        mBinding.tabDiscoverLayout.setOnClickListener(mTabClickListener);
        mBinding.tabSlipLayout.setOnClickListener(mTabClickListener);
        mBinding.tabVideosLayout.setOnClickListener(mTabClickListener);
        mBinding.tabRankingLayout.setOnClickListener(mTabClickListener);
        mBinding.tabMsgLayout.setOnClickListener(mTabClickListener);
        mBinding.tabAccountLayout.setOnClickListener(mTabClickListener);
        mBinding.callFoldLayout.setOnClickListener(v -> {
            Constants.sShowFoldWindow = false;
            VideoCallActivity.startVideoCallActivity(mContext, Constants.sFoldCallType, Constants.sFoldInviteId, Constants.sFoldRoomName, Constants.sFoldToUser, false, true);
            hideFoldView();
        });
        mBinding.callFoldLayout.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mFoldLayoutX = motionEvent.getRawX();
                    mFoldLayoutY = motionEvent.getRawY();
                    mFoldLayoutStartX = motionEvent.getRawX();
                    mFoldLayoutStartY = motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offX = motionEvent.getRawX() - mFoldLayoutX;
                    float offY = motionEvent.getRawY() - mFoldLayoutY;
                    int l = (int) (view.getLeft() + offX);
                    int top = 0;
                    int r = (int) (view.getRight() + offX);
                    int b = 0;
                    top = (int) (view.getTop() + offY);
                    b = (int) (view.getBottom() + offY);
                    if (l < 0) {
                        l = 0;
                        r = view.getWidth();
                    }
                    if (r > ScreenUtil.getDisplayWidth(mContext)) {
                        l = ScreenUtil.getDisplayWidth(mContext) - view.getWidth();
                        r = ScreenUtil.getDisplayWidth(mContext);
                    }
                    if (top < 0) {
                        top = 0;
                        b = top + view.getHeight();
                    }
                    if (b > ScreenUtil.getDisplayHeight(mContext)) {
                        top = ScreenUtil.getDisplayHeight(mContext) - view.getHeight();
                        b = ScreenUtil.getDisplayHeight(mContext);
                    }
                    view.layout(l, top, r, b);
                    mFoldLayoutX = motionEvent.getRawX();
                    mFoldLayoutY = motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float endX = motionEvent.getRawX();
                    float endY = motionEvent.getRawY();
                    if(Math.abs(endX - mFoldLayoutStartX) < 3 && Math.abs(endY - mFoldLayoutStartY) < 3){
                        mBinding.callFoldLayout.performClick();
                        return true;
                    }
                    float sw = ScreenUtil.getDisplayWidth(mContext) *1.0f;
                    float vw = view.getWidth()*1.0f;
                    FrameLayout.LayoutParams layoutParams;
                    boolean toRight = view.getLeft()*1.0f + 0.5f*vw > sw*0.5f;
                    if(toRight){
                        view.layout((int)(sw - vw), view.getTop(), (int)(sw - vw+view.getWidth()), view.getBottom());
                        layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                        layoutParams.leftMargin = (int)(sw - vw);
                        layoutParams.gravity = Gravity.START;
                        layoutParams.topMargin = view.getTop();
                        view.setLayoutParams(layoutParams);
                    }else{
                        view.layout(0, view.getTop(), view.getWidth(), view.getBottom());
                        layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                        layoutParams.leftMargin = 0;
                        layoutParams.topMargin = view.getTop();
                        layoutParams.gravity = Gravity.START;
                        view.setLayoutParams(layoutParams);
                    }
                    break;
            }
            return true;
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getUserLiveData().observe(this, userBean -> {
            if(userBean != null && mFlag == 0) {
                startMJCall(mContext, userBean);
            }
        });
        mViewModel.getMJUserLiveData().observe(this, userBean -> {
            if (userBean != null && mFlag == 0) {
                startMJCall(mContext, userBean);
            }
        });
        mViewModel.getRechargeLiveDataV3().observe(this, rechargeBeanV3 -> {
            try {
                List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> newcomerList = rechargeBeanV3.chargePageListVo.newcomerList;
                if (newcomerList == null || newcomerList.size() == 0) {
                    return;
                }
                for (CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBean : newcomerList) {
                    if ("ohayoo.special.purchase.2.99".equalsIgnoreCase(coinsInfoBean.appleGoodsId)) {
                        Constants.sSpecialConis = coinsInfoBean;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        LiveDataBus.get().with("live_data_bus_details_back_key").observeForever(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mFlag = 0;
                    getMJUserInfo();
                }
            }
        });
        LiveDataBus.get().with("live_data_bus_video_call_fold").observeForever(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showFoldView(Constants.sFoldToUser);
                }
            }
        });
        LiveDataBus.get().with("live_data_bus_video_accept_main").observeForever(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!Constants.sShowFoldWindow) {
                    return;
                }
                Constants.sShowFoldWindow = false;
                VideoCallActivity.startVideoCallActivity(mContext, Constants.sFoldCallType, Constants.sFoldInviteId, Constants.sFoldRoomName, Constants.sFoldToUser, true, true);
                Constants.clearFoldInfo();
                hideFoldView();
            }
        });

        LiveDataBus.get().with("live_data_bus_video_refuse_main").observeForever(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!Constants.sShowFoldWindow) {
                    return;
                }
                Constants.sShowFoldWindow = false;
                mViewModel.leaveRoom(Constants.sFoldRoomName, 0);
                Constants.clearFoldInfo();
                hideFoldView();
            }
        });
        LiveDataBus.get().with("live_data_bus_video_timeout_main").observeForever(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!Constants.sShowFoldWindow) {
                    return;
                }
                Constants.sShowFoldWindow = false;
                mViewModel.leaveRoom(Constants.sFoldRoomName, 3);
                Constants.clearFoldInfo();
                hideFoldView();
            }
        });
        LiveDataBus.get().with("live_data_bus_daily_reward").observeForever(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                mFlag = 1;
                mViewModel.getUserInfo("", "", 0);
            }
        });
    }

    private void showFoldView(UserDetailsBean user) {
        mBinding.callFoldLayout.setVisibility(View.VISIBLE);
        mBinding.callFoldTv.setDot(3);
        ImageLoaderManager.getInstance().displayImageForView(mBinding.civOtherAvatar, user.avatar);
    }

    private void hideFoldView() {
        mBinding.callFoldLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if(!MMKVManager.getInstance().getBoolean("app_first_main_page")){
            MMKVManager.getInstance().putBoolean("app_first_main_page", true);
            trackEvent("event_user_firstarrive_mainPage");
        }
        startForgroundService();
        loginIM();
        initFragments();
        changeTabIcon(TabType.values()[mIndex + 1]);
        initOneSignal();
        hiddenTab();
        getChargePageInfoV3();
        handleIncomingCallIntent();
    }

    /**
     * Opens the incoming call that a call notification carries, while the invitation saved with it
     * is still open (a cancel or a timeout clears it).
     */
    private void handleIncomingCallIntent() {
        String inviteId = getIntent().getStringExtra("intent_invite_id");
        BackgroundInviteInfoBean inviteInfo = TUIKitUtils.getInviteInfo();
        if (inviteId == null || inviteInfo == null || !inviteId.equals(inviteInfo.inviteID)) {
            return;
        }
        TUIKitUtils.clearInviteInfo();
        VideoCallActivity.startVideoCallActivity(mContext, getIntent().getIntExtra("intent_call_type", 0),
                inviteInfo.inviteID, inviteInfo.roomName, inviteInfo.incomingUser);
    }

    private void hiddenTab() {
        if (Constants.GOOGLE_PLAY_APPROVE) {
            mBinding.tabVideosLayout.setVisibility(View.GONE);
            mBinding.tabRankingLayout.setVisibility(View.GONE);
        } else {
            if (Constants.MAIN_TAB_HIDEEN_INDEX == -1 || Constants.MAIN_TAB_HIDEEN_INDEX == 0) {

            } else {
                switch (Constants.MAIN_TAB_HIDEEN_INDEX) {
                    case 4:
                        mBinding.tabAccountLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        mBinding.tabMsgLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        mBinding.tabVideosLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        mBinding.tabSlipLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * 初始化OneSignal
     */
    protected void initOneSignal() {
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        UserDetailsBean userFormLocal = UserManager.getUserFormLocal();
        if (userFormLocal != null) {
            LoggerManager.getInstance().e("onesignal = " + userFormLocal.id);
            OneSignal.setExternalUserId("" + userFormLocal.id, new OneSignal.OSExternalUserIdUpdateCompletionHandler() {
                @Override
                public void onComplete(JSONObject jsonObject) {
                    LoggerManager.getInstance().e("onesignal results = " + jsonObject.toString());
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(MainActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        log("main onSaveInstanceState ...");
        outState.putInt(PRV_SELINDEX, mIndex);
        super.onSaveInstanceState(outState);
    }

    private void initFragments() {
        DiscoverFragment discoverFragment;
        SlipFragment slipFragment;
        VideosFragment videosFragment;
        TabRankingFragment tabRankingFragment;
        ConversationFragment conversationFragment;
        AccountFragment accountFragment;

        FragmentManager fm = getSupportFragmentManager();

        mFragments = new ArrayList<>(5);

        if (mSavedInstanceState != null) {
            toast("恢复");
            discoverFragment = (DiscoverFragment) fm.findFragmentByTag(DiscoverFragment.class.getName());
            slipFragment = (SlipFragment) fm.findFragmentByTag(SlipFragment.class.getName());
            videosFragment = (VideosFragment) fm.findFragmentByTag(VideosFragment.class.getName());
            tabRankingFragment = (TabRankingFragment) fm.findFragmentByTag(TabRankingFragment.class.getName());
            conversationFragment = (ConversationFragment) fm.findFragmentByTag(ConversationFragment.class.getName());
            accountFragment = (AccountFragment) fm.findFragmentByTag(AccountFragment.class.getName());
            mIndex = mSavedInstanceState.getInt(PRV_SELINDEX, 0);
            mCurrentTabIndex = mIndex;
        } else {
            discoverFragment = DiscoverFragment.newInstance();
            slipFragment = SlipFragment.newInstance();
            videosFragment = VideosFragment.newInstance();
            tabRankingFragment = TabRankingFragment.newInstance();
            conversationFragment = ConversationFragment.newInstance();
            accountFragment = AccountFragment.newInstance();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, discoverFragment, DiscoverFragment.class.getName())
                    .add(R.id.container, slipFragment, SlipFragment.class.getName())
                    .add(R.id.container, videosFragment, VideosFragment.class.getName())
                    .add(R.id.container, tabRankingFragment, TabRankingFragment.class.getName())
                    .add(R.id.container, conversationFragment, ConversationFragment.class.getName())
                    .add(R.id.container, accountFragment, AccountFragment.class.getName())
                    .hide(slipFragment)
                    .hide(videosFragment)
                    .hide(tabRankingFragment)
                    .hide(conversationFragment)
                    .hide(accountFragment)
                    .show(discoverFragment);
            ft.setMaxLifecycle(discoverFragment, Lifecycle.State.RESUMED);
            ft.setMaxLifecycle(slipFragment, Lifecycle.State.CREATED);
            ft.setMaxLifecycle(videosFragment, Lifecycle.State.CREATED);
            ft.setMaxLifecycle(tabRankingFragment, Lifecycle.State.CREATED);
            ft.setMaxLifecycle(conversationFragment, Lifecycle.State.CREATED);
            ft.setMaxLifecycle(accountFragment, Lifecycle.State.CREATED);

            ft.commit();
        }
        mFragments.add(discoverFragment);
        mFragments.add(slipFragment);
        mFragments.add(videosFragment);
        mFragments.add(tabRankingFragment);
        mFragments.add(conversationFragment);
        mFragments.add(accountFragment);
    }


    private View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tab_discover_layout:
                    changeTabIcon(TabType.TAB_TYPE_DISCOVER);
                    initStatusBar();
                    break;
                case R.id.tab_slip_layout:
                    changeTabIcon(TabType.TAB_TYPE_SLIP);
                    initStatusBar();
                    break;
                case R.id.tab_videos_layout:
                    changeTabIcon(TabType.TAB_TYPE_VIDEOS);
                    initStatusBar();
                    break;
                case R.id.tab_ranking_layout:
                    changeTabIcon(TabType.TAB_TYPE_RANK);
                    initStatusBar();
                    break;
                case R.id.tab_msg_layout:
                    changeTabIcon(TabType.TAB_TYPE_MSG);
                    initStatusBar();
                    break;
                case R.id.tab_account_layout:
                    changeTabIcon(TabType.TAB_TYPE_ACCOUNT);
                    changAccountImmersionBar();
                    break;
            }
        }
    };

    private void changAccountImmersionBar() {
        /** 这样设置，就会让内容和顶部相遇了 */
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    private void changeTabIcon(TabType tabType) {
        /** 点击当前已选中的Tab时不做处理 */
        if (mTabType == tabType) {
            return;
        }
        mTabType = tabType;
        switch (tabType) {
            case TAB_TYPE_DISCOVER:
                mBinding.tabStateIv.setImageResource(R.drawable.tab_slip_normal);
                mBinding.tabDiscoverIv.setImageResource(R.drawable.tab_discover_checked);
                mBinding.tabVideosIv.setImageResource(R.drawable.tab_video_normal);
                mBinding.tabRankingIv.setImageResource(R.drawable.tab_rank_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_message_normal);
                mBinding.tabAccountIv.setImageResource(R.drawable.tab_account_normal);

                mBinding.tabStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabDiscoverTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_lavender_indigo));
                mBinding.tabVideosTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabRankingTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabMsgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabAccountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mIndex = 0;
                changeFragment();
                break;
            case TAB_TYPE_SLIP:
                mBinding.tabStateIv.setImageResource(R.drawable.tab_slip_checked);
                mBinding.tabDiscoverIv.setImageResource(R.drawable.tab_discover_normal);
                mBinding.tabVideosIv.setImageResource(R.drawable.tab_video_normal);
                mBinding.tabRankingIv.setImageResource(R.drawable.tab_rank_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_message_normal);
                mBinding.tabAccountIv.setImageResource(R.drawable.tab_account_normal);

                mBinding.tabStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_lavender_indigo));
                mBinding.tabDiscoverTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabVideosTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabRankingTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabMsgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabAccountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mIndex = 1;
                changeFragment();
                break;
            case TAB_TYPE_VIDEOS:
                mBinding.tabStateIv.setImageResource(R.drawable.tab_slip_normal);
                mBinding.tabDiscoverIv.setImageResource(R.drawable.tab_discover_normal);
                mBinding.tabVideosIv.setImageResource(R.drawable.tab_video_checked);
                mBinding.tabRankingIv.setImageResource(R.drawable.tab_rank_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_message_normal);
                mBinding.tabAccountIv.setImageResource(R.drawable.tab_account_normal);

                mBinding.tabStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabDiscoverTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabVideosTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_lavender_indigo));
                mBinding.tabRankingTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabMsgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabAccountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mIndex = 2;
                changeFragment();
                break;
            case TAB_TYPE_RANK:
                mBinding.tabStateIv.setImageResource(R.drawable.tab_slip_normal);
                mBinding.tabDiscoverIv.setImageResource(R.drawable.tab_discover_normal);
                mBinding.tabVideosIv.setImageResource(R.drawable.tab_video_normal);
                mBinding.tabRankingIv.setImageResource(R.drawable.tab_rank_checked);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_message_normal);
                mBinding.tabAccountIv.setImageResource(R.drawable.tab_account_normal);

                mBinding.tabStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabDiscoverTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabVideosTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabRankingTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_lavender_indigo));
                mBinding.tabMsgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabAccountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mIndex = 3;
                changeFragment();
                break;
            case TAB_TYPE_MSG:
                mBinding.tabStateIv.setImageResource(R.drawable.tab_slip_normal);
                mBinding.tabDiscoverIv.setImageResource(R.drawable.tab_discover_normal);
                mBinding.tabVideosIv.setImageResource(R.drawable.tab_video_normal);
                mBinding.tabRankingIv.setImageResource(R.drawable.tab_rank_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_message_checked);
                mBinding.tabAccountIv.setImageResource(R.drawable.tab_account_normal);

                mBinding.tabStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabDiscoverTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabVideosTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabRankingTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabMsgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_lavender_indigo));
                mBinding.tabAccountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mIndex = 4;
                changeFragment();
                break;
            case TAB_TYPE_ACCOUNT:
                mBinding.tabStateIv.setImageResource(R.drawable.tab_slip_normal);
                mBinding.tabDiscoverIv.setImageResource(R.drawable.tab_discover_normal);
                mBinding.tabVideosIv.setImageResource(R.drawable.tab_video_normal);
                mBinding.tabRankingIv.setImageResource(R.drawable.tab_rank_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_message_normal);
                mBinding.tabAccountIv.setImageResource(R.drawable.tab_account_checked);

                mBinding.tabStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabDiscoverTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabVideosTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabRankingTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabMsgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
                mBinding.tabAccountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_lavender_indigo));
                mIndex = 5;
                changeFragment();
                break;
        }
    }

    private void changeFragment() {
        if (mCurrentTabIndex != mIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragmentFrom = mFragments.get(mCurrentTabIndex);
            transaction.hide(fragmentFrom);
            Fragment fragmentTo = mFragments.get(mIndex);
            if (!fragmentTo.isAdded()) {
                transaction.add(R.id.container, fragmentTo);
            }
            transaction.show(fragmentTo);
            transaction.setMaxLifecycle(fragmentFrom, Lifecycle.State.STARTED);
            transaction.setMaxLifecycle(fragmentTo, Lifecycle.State.RESUMED);
            transaction.commit();
        }
        mCurrentTabIndex = mIndex;
    }

    public void exitAPP() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            toast(getString(R.string.app_exit));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //return为true为拦截
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            exitAPP();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startForgroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, ForgroundService.class));
        } else {
            startService(new Intent(this, ForgroundService.class));
        }
    }

    private void loginIM() {
        UserDetailsBean userFormLocal = UserManager.getUserFormLocal();
        TUIKit.login(userFormLocal.imUserMark, userFormLocal.userSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                MMKVManager.getInstance().putLong("im_login_time", System.currentTimeMillis());
                Constants.IMInfo.sIMLogined = true;
                LoggerManager.getInstance().d("IM 登录成功");
                ConversationManagerKit.getInstance().addUnreadWatcher(MainActivity.this);
                markC2CMessageAsRead("administrator");
                ConversationManagerKit.getInstance().loadConversation(null);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Constants.IMInfo.sIMLogined = false;
                toast("IM login failed, try again");
                LoggerManager.getInstance().d("IM 登录失败- errCode = " + errCode + ", errMsg = " + errMsg);
            }
        });
    }

    @Override
    public void updateUnread(int count) {
        if(Constants.GOOGLE_PLAY_APPROVE){
            count = 0;
        }
        if (count > 0) {
            mBinding.msgCountTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.msgCountTv.setVisibility(View.GONE);
        }
        String countStr = count + "";
        if (count > 99) {
            countStr = "99+";
        }
        mBinding.msgCountTv.setText(countStr);

        try {
            if (count > 0) {
                if(count > 99) {
                    count = 99;
                }
                LoggerManager.getInstance().e("Build.MANUFACTURER = " + Build.MANUFACTURER);
                ShortcutBadger.applyCount(mContext, count);
            } else {
                ShortcutBadger.removeCount(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent getMainActivityHandleIncomingCallIntent(Context context, int callType, String inviteId, String roomName, UserDetailsBean userDetailsBean) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("intent_call_type", callType);
        intent.putExtra("intent_invite_id", inviteId);
        intent.putExtra("intent_room_name", roomName);
        intent.putExtra("intent_video_call_user", userDetailsBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 获取充值页信息，用于找出特价商品
     */
    private void getChargePageInfoV3() {
        mViewModel.getChargePageInfoV3();
    }


}
