/*
 * Hosts the message tab: an IM conversation list, a horizontal strip of matched users, a
 * notification-permission banner and a looping promo image animation. A pull-to-refresh reloads
 * both the conversation list and the matched users; mCount counts how many of those two loads have
 * reported back, and the refresh indicator closes only after both have. User-detail requests share
 * one LiveData, so mFlag records whether the returned user opens the details screen (0) or starts
 * a call (1). A video call from the matched strip passes a chain of checks, permission handling
 * and a room-name request before inviteUser receives mAnchorUser. When
 * Constants.GOOGLE_PLAY_APPROVE is true, refresh, the matched strip and the conversation list are
 * not set up and only the empty view shows.
 */
package com.ixvitix.sweet.ui.fragment.message;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.YoYo;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.MatchedAdapter;
import com.ixvitix.sweet.animator.SpecialSalePicAnimator;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.FragmentConversationBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.tim.conversation.IMConversationListAdapter;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.NotificationEnableUtils;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.ixvitix.sweet.viewmodel.ConverstationViewModel;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc： 聊天页面
 */

public class ConversationFragment extends BaseFragment<ConverstationViewModel> {

    private FragmentConversationBinding mBinding;

    /**
     * 刷新标记
     */
    private boolean mRefreshing = false;

    /**
     * Number of refresh sources finished in the current cycle: reset to 0 in refreshData, then
     * incremented by the conversation load callback and by the matched-user observer, with 2
     * meaning both are done.
     */
    private final AtomicInteger mCount = new AtomicInteger(0);

    private MatchedAdapter mMatchedAdapter;
    //用户信息返回后的处理；0：跳转到默认详情页，1：发起通话
    private int mFlag;

    /**
     * User picked from the matched strip for a call, kept because the permission callback and the
     * room-name response arrive later and both need it.
     */
    private UserDetailsBean mAnchorUser;

    //会话列表数据变化时刷新空视图
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            IMConversationListAdapter adapter = (IMConversationListAdapter) mBinding.conversationLayout.getConversationList().getAdapter();
            adapter.checkConversationInfo();
            boolean isEmpty = adapter.getItemCount() == 0;
            showEmptyView(isEmpty);
        }
    };

    /**
     * Handle to the current promo animation, used to test whether it is running and to stop it.
     */
    private YoYo.YoYoString mYoYoString;
    private static final int SPECIAL_ANIM_CODE = 300;
    /**
     * Main-looper handler that restarts the promo animation; the animation's onEnd posts
     * SPECIAL_ANIM_CODE with a 2-second delay, which forms the loop.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SPECIAL_ANIM_CODE) {
                startSpecialSaleAnim();
            }
        }
    };

    public ConversationFragment() {
        // Required empty public constructor
    }

    public static ConversationFragment newInstance() {
        Bundle args = new Bundle();
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentConversationBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    /**
     * 初始化控制器
     */
    @Override
    protected void initObserver() {
        super.initObserver();

        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                dismssLoading();
                // getUserDetailsInfo sets 0 and the charge-close bus event sets 1; any other value
                // only hides the loading state.
                if (mFlag == 0) {
                    UserDetailsActivity.startUserDetailsActivity(getActivity(), userDetailsBean);
                } else if (mFlag == 1) {
                    startMJCall(getContext(), userDetailsBean);
                }
            }
        });

        mViewModel.getMatchUserLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> userDetailsBeans) {
                // A null or empty list keeps the previous matched users but still counts as a
                // finished load, so a refresh can close even when nothing matched.
                if (userDetailsBeans != null && userDetailsBeans.size() > 0) {
                    mMatchedAdapter.bindUserData(userDetailsBeans);
                    changeMatchUserVisibility();
                }
                mCount.incrementAndGet();
                finishRefresh();
            }
        });

        mViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> mapBaseResponse) {
                if (mapBaseResponse == null)
                    return;

                if (mapBaseResponse.isSuccess()) {
                    // The "roomName" entry of the response data is sent with the chosen user's
                    // imUserMark to inviteUser.
                    String room_name = mapBaseResponse.getData().get("roomName");
                    inviteUser(mAnchorUser.imUserMark, room_name, mAnchorUser);
                } else {
                    dismssLoading();
                    toast(mapBaseResponse.getMsg());

                    if (mapBaseResponse.getCode() == 503) {
                        // This key must equal the one observed on LiveDataBus below, whose handler
                        // sets mFlag to 1 and calls getMJUserInfo.
                        getChargeData(false, true, "live_data_bus_conversation_charge_close");
                    }
                }
            }
        });

        LiveDataBus.get().with("live_data_bus_conversation_charge_close").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mFlag = 1;
                getMJUserInfo();
            }
        });

        mViewModel.getMJUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // A null user is ignored, so no call starts without details.
                if (userDetailsBean != null) {
                    startMJCall(getContext(), userDetailsBean);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());

        mBinding.specialSaleIv.setOnClickListener(v -> {
            trackEvent("event_messagePage_clickfornewBtn");
            SpecialPurchaseActivity.startSpecialPurchaseActvitity(getContext(), mSource, "");
        });

        mBinding.notificationLayout.setOnClickListener(v -> NotificationEnableUtils.goToSetting(getContext()));

        mBinding.closeNotificationIv.setOnClickListener(v -> {
            mBinding.notificationLayout.setVisibility(View.GONE);
            MMKVManager.getInstance().putBoolean("user_close_notification_tip", true);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onFirstLoad() {
        // With the flag false the matched strip is built and loaded; with it true, pull-to-refresh
        // is switched off and the strip hidden.
        if (!Constants.GOOGLE_PLAY_APPROVE) {
            initMatchedUser();
        } else {
            mBinding.refreshLayout.setEnableRefresh(false);
            mBinding.matchedUserLayout.setVisibility(View.GONE);
        }
        initConversationData();

        // Starts the promo loop 300 ms after the first load; startSpecialSaleAnim does nothing if
        // the image is GONE.
        mBinding.specialSaleIv.postDelayed(() -> startYYStringAnim(), 300);
    }

    private void checkNotification() {
        // The banner shows only when system notifications are off and the user has not closed it,
        // since the close button stores true under this key. Running on every resume hides it once
        // notifications are enabled in settings.
        boolean isNotification = MMKVManager.getInstance().getBoolean("user_close_notification_tip");

        if (!NotificationEnableUtils.areaNotificationsEnable(getContext()) && !isNotification) {
            mBinding.notificationLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.notificationLayout.setVisibility(View.GONE);
        }
    }

    private void initConversationData() {
        mBinding.conversationLayout.getTitleBar().setVisibility(View.GONE);

        if (Constants.GOOGLE_PLAY_APPROVE) {
            showEmptyView(true);
            return;
        }

        mBinding.conversationLayout.initDefault(mAdapterDataObserver, new IMConversationListAdapter.OnAvatarClickListener() {
            @Override
            public void OnAvatarClick(ConversationInfo info, int position) {
                // Conversations whose id or title is "administrator" are skipped; others request
                // user details with mFlag set to 0.
                if (!info.getId().equals("administrator")
                        && !info.getTitle().equals("administrator")) {
                    System.out.println("conversation 获取用户信息...");
                    getUserDetailsInfo(info.getId());
                }
            }
        });

        mBinding.conversationLayout.getConversationList().setItemAvatarRadius((int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_28));
        mBinding.conversationLayout.getConversationList().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                ChatActivity.startChatActivityWithConverstationInfo(getContext(), messageInfo);
            }
        });
    }

    private void initMatchedUser() {
        mMatchedAdapter = new MatchedAdapter();
        mMatchedAdapter.setUserItemCallback(new MatchedAdapter.OnMatchedUserItemCallback() {
            @Override
            public void onItemClick(UserDetailsBean info) {
                trackEvent("event_messagePage_matchpage_userinfo");
                UserDetailsActivity.startUserDetailsActivity(getActivity(), info);
            }

            @Override
            public void onVideoButtonClick(UserDetailsBean info) {
                //新用户特惠
                if (checkNewUserSpecialDialog()) {
                    return;
                }

                if (!checkUserVip()
                        && !MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip")) {
                    showLastStepDialog(getParentFragmentManager(), ConversationFragment.this);
                    return;
                }

                if (Constants.sShowFoldWindow) {
                    toast(getString(R.string.call_again));
                    return;
                }

                trackEvent("event_messagePage_matched_clickVideo");

                // Stored before the permission check so doAppAllPermission can continue with the
                // same user once permissions are granted.
                mAnchorUser = info;
                if (!hasAppAllPermission()) {
                    requestAppAllPermission();
                    return;
                }

                getRoomName(info);
            }
        });

        mBinding.matchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.matchRecyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.qb_px_5), 0, false));
        mBinding.matchRecyclerView.setAdapter(mMatchedAdapter);

        changeMatchUserVisibility();

        getMatchUsers();
    }

    @Override
    protected void doAppAllPermission() {
        // Resumes the call flow interrupted in onVideoButtonClick, using the stored mAnchorUser.
        getRoomName(mAnchorUser);
    }

    @Override
    protected void deniedAppAllPermission(List<String> permissions) {
        PermissionRequiredDialog.showDialogInActivity(getActivity().getSupportFragmentManager(), "permission_dialog", permissions);
    }

    private void showEmptyView(boolean isEmpty) {
        mBinding.normalEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so the binding and its layout are still reachable.
        mBinding.conversationLayout.unregisterAdapterDataObserver();
        super.onDestroyView();
    }

    private void getUserDetailsInfo(String userId) {
        mFlag = 0;
        mViewModel.showLoading();
        mViewModel.getUserInfo(userId, "", 1);
    }

    //刷新
    private void refreshData() {
        mRefreshing = true;
        // Reset before starting both loads. Example: the conversation load succeeds and mCount
        // becomes 1, so nothing happens; the matched list then arrives, making it 2, and the
        // indicator closes after 200 ms. Errors count too, so a failed load does not leave the
        // indicator spinning.
        mCount.set(0);
        mBinding.conversationLayout.getConversationList().getAdapter();

        ConversationManagerKit.getInstance()
                .loadConversation(new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        mCount.incrementAndGet();
                        finishRefresh();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastLongMessage("load conversation failed");
                        mCount.incrementAndGet();
                        finishRefresh();
                    }
                });

        getMatchUsers();
    }

    private void finishRefresh() {
        // Uses >= rather than == since the initial matched-user load also increments the count
        // without a reset.
        if (mCount.get() >= 2) {
            mBinding.refreshLayout.finishRefresh(200);
        }
    }

    private void changeMatchUserVisibility() {
        // The strip is visible only while the adapter holds at least one user.
        mBinding.matchedUserLayout.setVisibility(mMatchedAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void getMatchUsers() {
        mViewModel.getAnchorMatchedList();
    }

    private void getRoomName(UserDetailsBean userDetailsBean) {
        showLoading();
        mViewModel.getRoomName("" + userDetailsBean.id, "0");
    }

    @Override
    public void onResume() {
        super.onResume();

        trackEvent("event_arrive_messagePage");

        // Runs on every resume: when isNewOne is not 1 the image is hidden and the animation loop
        // stopped.
        showSpecialSale();

        checkNotification();
    }

    private void showSpecialSale() {
        if (UserManager.getUserFormLocal().isNewOne == 1) {
            mBinding.specialSaleIv.setVisibility(View.VISIBLE);
        } else {
            mBinding.specialSaleIv.setVisibility(View.GONE);
            stopYYStringAnim();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the animation and drops any queued restart so the handler does not start a new
        // cycle after destruction.
        stopYYStringAnim();
        super.onDestroy();

    }

    private void startYYStringAnim() {
        // Avoids a second, overlapping animation while one is still running.
        if (mYoYoString != null && mYoYoString.isRunning()) {
            return;
        }

        startSpecialSaleAnim();
    }

    private void stopYYStringAnim() {
        // Stopping the current animation runs its onEnd, which queues a restart, so the queued
        // restart message is removed after it; that ends the loop.
        if (mYoYoString != null && mYoYoString.isRunning()) {
            mYoYoString.stop();
        }
        if (mHandler.hasMessages(SPECIAL_ANIM_CODE)) {
            mHandler.removeMessages(SPECIAL_ANIM_CODE);
        }
    }

    private void startSpecialSaleAnim() {
        // The loop ends here too: once the image is GONE, no animation starts and no restart is
        // scheduled.
        if (mBinding.specialSaleIv.getVisibility() == View.GONE) {
            return;
        }

        // Each cycle plays SpecialSalePicAnimator for 600 ms with repeat(1) and linear
        // interpolation, and its onEnd schedules the next cycle 2000 ms later through mHandler.
        mYoYoString = YoYo.with(new SpecialSalePicAnimator()).duration(600).repeat(1).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new LinearInterpolator()).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                mHandler.sendEmptyMessageDelayed(SPECIAL_ANIM_CODE, 2 * 1000);
            }
        }).playOn(mBinding.specialSaleIv);
    }
}
