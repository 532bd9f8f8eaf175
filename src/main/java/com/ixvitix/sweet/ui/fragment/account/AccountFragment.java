package com.ixvitix.sweet.ui.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.FragmentAccountBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.BeckonedActivity;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.CoinsHistoryActivity;
import com.ixvitix.sweet.ui.activity.CoinsShopActivity;
import com.ixvitix.sweet.ui.activity.EditProfileActivity;
import com.ixvitix.sweet.ui.activity.FriendsActivity;
import com.ixvitix.sweet.ui.activity.JoinClubActivity;
import com.ixvitix.sweet.ui.activity.LotteryActivity;
import com.ixvitix.sweet.ui.activity.SeenMeActivity;
import com.ixvitix.sweet.ui.activity.SettingActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.ui.dialog.MemberFeatureDialog;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.viewmodel.AccountViewModel;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_logger.manager.LoggerManager;

import java.util.Locale;

public class AccountFragment extends BaseFragment<AccountViewModel> implements MemberFeatureDialog.DialogMemberFeatureDialogCallback {

    private FragmentAccountBinding mBinding;
    private UserDetailsBean mUserBean;
    private int mUserInfoFlag;
    private UserDetailsBean mCustomerServiceBean;
    private boolean mLoadingUserInfo;

    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAccountBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                mLoadingUserInfo = false;
                if (mUserInfoFlag == 1) {
                    mUserBean = userDetailsBean;
                    showUserData();
                    finishRefresh();
                } else if (mUserInfoFlag == 2) {
                    mCustomerServiceBean = userDetailsBean;
                    ChatActivity.startChatActivityWithUserDetails(getContext(), userDetailsBean);
                } else if (mUserInfoFlag == 3) {
                    startMJCall(getContext(), userDetailsBean);
                }
            }
        });

        mViewModel.getVisitorsNumLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showSeenMeNewView(integer);
            }
        });

        // Refresh the customer service unread badge when a message from customer service arrives
        LiveDataBus.get()
                .with("live_data_im_receive_new_message_key")
                .observe(getViewLifecycleOwner(), new Observer<V2TIMMessage>() {
                    @Override
                    public void onChanged(V2TIMMessage v2TIMMessage) {
                        if (TextUtils.isEmpty(Constants.CUSTOMER_SERVICE_IM_ID)) {
                            return;
                        }
                        if (v2TIMMessage.getUserID().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
                            mBinding.getRoot().postDelayed(() -> {
                                loadUnReadOnlineServiceMsg();
                            }, 1000);
                        }
                    }
                });

        // Recharge page closed from this screen
        LiveDataBus.get()
                .with("live_data_bus_account_charge_close")
                .observe(getViewLifecycleOwner(), new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        mUserInfoFlag = 3;
                        getMJUserInfo();
                    }
                });

        ((AccountViewModel) mViewModel).getMJUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                if (userDetailsBean != null) {
                    startMJCall(getContext(), userDetailsBean);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    protected void initListener() {
        mBinding.coinsHistoryLayout.setOnClickListener(l -> {
            trackEvent("event_mepage_clickrecoinhistoryBtn");
            CoinsHistoryActivity.startCoinsHistoryActivity(getContext());
        });

        mBinding.userInfoLayout.setOnClickListener(l -> {
            trackEvent("event_mepage_clickeditbtn");
            EditProfileActivity.startEditProfileActivity(getContext());
        });

        mBinding.beckonedLayout.setOnClickListener(l -> {
            boolean vip = checkUserVip();
            if (vip) {
                trackEvent("event_mepage_clickbeckonedbtn");
                BeckonedActivity.startBeckonedActivity(getContext());
            } else {
                showMemberFeatureDialog(getParentFragmentManager(), this);
            }
        });

        mBinding.friendLayout.setOnClickListener(l -> {
            boolean vip = checkUserVip();
            if (vip) {
                trackEvent("event_mepage_clickfriendbtn");
                FriendsActivity.startFriendsActivity(getContext());
            } else {
                showMemberFeatureDialog(getParentFragmentManager(), this);
            }
        });

        mBinding.seenMeLayout.setOnClickListener(l -> {
            boolean vip = checkUserVip();
            if (vip) {
                trackEvent("event_mepage_clickseenmebtn");
                SeenMeActivity.startSeenMeActivity(getContext(), 1);
            } else {
                showMemberFeatureDialog(getParentFragmentManager(), this);
            }
        });

        mBinding.balanceRechargeLayout.setOnClickListener(l -> {
            trackEvent("event_mepage_clickrechargeBtn");
            getChargeData(true, true, "live_data_bus_account_charge_close");
        });

        mBinding.settingLayout.setOnClickListener(l -> {
            trackEvent("event_mepage_clicksettingbtn");
            SettingActivity.startSettingActivity(getContext());
        });

        mBinding.lotteryLayout.setOnClickListener(l -> {
            LotteryActivity.startLotteryActivity(getContext());
        });

        mBinding.customerServiceLayout.setOnClickListener(l -> {
            if (mLoadingUserInfo) {
                return;
            }
            if (mCustomerServiceBean != null) {
                ChatActivity.startChatActivityWithUserDetails(getContext(), mCustomerServiceBean);
            } else {
                if (!TextUtils.isEmpty(Constants.CUSTOMER_SERVICE_IM_ID)) {
                    getCustomServiceData();
                } else {
                    toast(getString(R.string.ohayoo_customer_service_busy));
                }
            }
        });

        mBinding.clubLayout.setOnClickListener(l -> {
            JoinClubActivity.startJoinClubActivity(getContext());
        });

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
    }

    protected void showMemberFeatureDialog(FragmentManager fragmentManager, Fragment fragment) {
        MemberFeatureDialog.showDialogInFragment("member_feature_dialog",
                fragmentManager, fragment, 1003);
    }

    @Override
    public void onMemberFeatureJoinNowClick() {
        JoinClubActivity.startJoinClubActivity(getContext());
    }

    @Override
    public void onMemberFeatureCloseClick() {

    }

    @Override
    protected void initData() {
        mBinding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        LoggerManager.getInstance().e(TAG + " onFirstLoad");
        mUserBean =  UserManager.getUserFormLocal();
        showUserData();
        mBinding.refreshLayout.autoRefresh(100);
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
        // Align the nickname to the reading direction of the current locale
        if (isRtl) {
            mBinding.nicknameTv.setGravity(Gravity.END);
        } else {
            mBinding.nicknameTv.setGravity(Gravity.START);
        }
    }

    private void loadUnReadOnlineServiceMsg() {
        if (TextUtils.isEmpty(Constants.CUSTOMER_SERVICE_IM_ID)) {
            return;
        }
        String conversationID = "c2c" + "_" + Constants.CUSTOMER_SERVICE_IM_ID;
        V2TIMManager.getConversationManager().getConversation(conversationID, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
                mBinding.unreadMsgIv.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                long unread = v2TIMConversation.getUnreadCount();
                if (unread > 0) {
                    mBinding.unreadMsgIv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.unreadMsgIv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showUserData() {
        if (mUserBean == null) {
            return;
        }
        ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, mUserBean.avatar, true);
        mBinding.nicknameTv.setText(mUserBean.name);
        ImageLoaderManager.getInstance().displayImageForView(mBinding.nationalIv, mUserBean.nationFlag);
        mBinding.nationalNameAndAgetv.setText(mUserBean.nation + ", " + mUserBean.age + getString(R.string.account_age_suffix));
        mBinding.likedTotalCountTv.setText("" + mUserBean.clickedUserNum);
        mBinding.likedNewTv.setText("");
        mBinding.friendTotalCountTv.setText("" + mUserBean.followings);
        mBinding.friendsNewTv.setText("");
        mBinding.seenMeCountTv.setText("" + mUserBean.visitors);
        mBinding.balanceTv.setText("" + mUserBean.coins);
        int vip = mUserBean.isVip;
        if (vip == 1) {
            mBinding.clubIv.setVisibility(View.VISIBLE);
            String vipMark = mUserBean.vipMark;

            if ("ohayoo.joinclub.4.99".equalsIgnoreCase(vipMark)) {
                mBinding.clubTv.setText(getString(R.string.join_club_vip1_title) + " >");
                mBinding.clubIv.setImageResource(R.drawable.account_vip_ic);
            } else if ("ohayoo.joinclub.19.99".equalsIgnoreCase(vipMark)) {
                mBinding.clubTv.setText(getString(R.string.join_club_vip2_title) + " >");
                mBinding.clubIv.setImageResource(R.drawable.account_vip_intermediate);
            } else if ("ohayoo.joinclub.49.99".equalsIgnoreCase(vipMark)) {
                mBinding.clubTv.setText(getString(R.string.join_club_vip3_title) + " >");
                mBinding.clubIv.setImageResource(R.drawable.account_vip_advanced);
            }
        } else {
            mBinding.clubIv.setVisibility(View.GONE);
            mBinding.clubTv.setText(getString(R.string.join_club));
        }
    }

    private void finishRefresh() {
        mBinding.refreshLayout.finishRefresh(100);
    }

    private void refreshData() {
        getSelfData();
    }

    private void getSelfData() {
        if (mLoadingUserInfo) {
            return;
        }
        mLoadingUserInfo = true;
        mUserInfoFlag = 1;
        mViewModel.getUserInfo("", "", 0);
    }

    private void getCustomServiceData() {
        if (mLoadingUserInfo) {
            return;
        }
        mLoadingUserInfo = true;
        mUserInfoFlag = 2;
        showLoading();
        mViewModel.getUserInfo(Constants.CUSTOMER_SERVICE_IM_ID, "", 1);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackEvent("event_arrive_mepage");

        mUserBean =  UserManager.getUserFormLocal();
        showUserData();
        getVisitorsNum();
        loadUnReadOnlineServiceMsg();
    }

    private void getVisitorsNum() {
        mViewModel.getVisitorsNum();
    }

    private void showSeenMeNewView(Integer visitors) {
        if (visitors != null && visitors > 0) {
            mBinding.seenMeNewTv.setVisibility(View.VISIBLE);
            mBinding.seenMeNewTv.setText("" + visitors);
        } else {
            mBinding.seenMeNewTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleRechargeData(CoinsStoreBean bean) {
        CoinsShopActivity.startCoinsShopActivity(getContext(), bean, mSource);
    }

}
