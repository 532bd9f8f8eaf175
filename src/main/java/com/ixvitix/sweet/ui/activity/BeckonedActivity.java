/*
 * Shows, in a two-column grid, the users who greeted or clicked the current user, paged by
 * pull-to-refresh and load-more through the view model's list LiveData. A shared mRefreshing flag,
 * set just before each request, decides whether the next emission replaces or extends the adapter.
 * Tapping an item's call button runs a chain of gates, then asks the view model for a room name
 * and, on success, invites the chosen user. A room-name failure with code 503 opens the charge
 * flow, and closing it leads through getMJUserInfo to startMJCall.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.UserListAdapter;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivityBeckonedBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.GreetingDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.ixvitix.sweet.viewmodel.BeckonedViewModel;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * Users who beckoned (greeted / clicked) me, in the same grid as SeenMeActivity.
 */
public class BeckonedActivity extends BaseActivity<BeckonedViewModel> {

    private ActivityBeckonedBinding mBinding;
    private UserListAdapter mUserListAdapter;
    /**
     * The user whose call button was tapped last. It must outlive the permission request, since
     * doAppAllPermission and the room-name observer both read it afterwards.
     */
    private UserDetailsBean mToUserBean;
    /**
     * True means the next list emission replaces the adapter data, false appends it. It is set
     * just before each request.
     */
    private boolean mRefreshing = false;

    public static void startBeckonedActivity(Context context) {
        Intent intent = new Intent(context, BeckonedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityBeckonedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
        // Both listeners go through methods that set mRefreshing before the request, so the list
        // observer knows how to apply the answer.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Every list emission goes to updateDatas, which applies it according to the mode of the
        // request in flight.
        mViewModel.getBeckonedLiveData().observe(this, new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> beanList) {
                updateDatas(beanList);
            }
        });

        // A null response is ignored. On success the "roomName" entry of the data map is used to
        // invite mToUserBean. On failure the loading dialog opened by getRoomName is closed and
        // the server message is toasted.
        mViewModel.getRoomNameLiveData().observe(this, new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> response) {
                if (null == response) {
                    return;
                }
                if (response.isSuccess()) {
                    String roomName = response.getData().get("roomName");
                    inviteUser(mToUserBean.imUserMark, roomName, mToUserBean);
                } else {
                    dismssLoading();
                    toast(response.getMsg());

                    // Code 503 also opens the charge flow, tagged with the bus key observed just
                    // below.
                    if (response.getCode() == 503) {
                        getChargeData(false, true, "live_data_bus_beckoned_charge_close");
                    }
                }
            }
        });

        // When the charge flow posts this key, getMJUserInfo is requested, and its answer arrives
        // through getMJUserLiveData.
        LiveDataBus.get().with("live_data_bus_beckoned_charge_close").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getMJUserInfo();
            }
        });

        mViewModel.getMJUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Both user observers start a call only for a non-null bean.
                if (userDetailsBean != null) {
                    startMJCall(mContext, userDetailsBean);
                }
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                if (userDetailsBean != null) {
                    startMJCall(mContext, userDetailsBean);
                }
            }
        });
    }

    /**
     * The 200 passed to finishRefresh and finishLoadMore delays closing the header or footer by
     * 200 ms. The empty view is re-evaluated on both paths, so an empty first page shows it.
     */
    private void updateDatas(List<UserDetailsBean> beanList) {
        if (mRefreshing) {
            mUserListAdapter.refreshListData(beanList);
            mBinding.refreshLayout.finishRefresh(200);
        } else {
            mUserListAdapter.addListData(beanList);
            mBinding.refreshLayout.finishLoadMore(200);
        }
        showEmptyView();
    }

    @Override
    protected void initData() {
        // No string resource exists for this title.
        mBinding.titlebar.setTitlebarTitle("Beckoned");
        initRecyclerView();
        // autoRefresh fires the refresh listener after 100 ms, so the first page loads through
        // refreshData with mRefreshing true.
        mBinding.refreshLayout.autoRefresh(100);
    }

    private void initRecyclerView() {
        mUserListAdapter = new UserListAdapter(0);
        mUserListAdapter.setOnUserListItemClickListener(new UserListAdapter.OnUserListItemClickListener() {
            @Override
            public void onItemClick(UserDetailsBean bean, int position) {
                UserDetailsActivity.startUserDetailsActivity(BeckonedActivity.this, bean);
            }

            @Override
            public void onGreetingButtonClick(UserDetailsBean bean, int position) {
                // Along with the greeting dialog, the click is reported to the server with the
                // user id turned into a string.
                GreetingDialog.showDialogInActivity(bean.avatar, getSupportFragmentManager(), "greeting_dialog");
                clickUser(bean.id + "");
            }

            @Override
            public void onMsgButtonClick(UserDetailsBean bean, int position) {
                ChatActivity.startChatActivityWithUserDetails(mContext, bean);
            }

            @Override
            public void onCallButtonClick(UserDetailsBean bean, int position) {
                // The gates run in order, and each one that applies returns before any call work:
                // the new-user dialog, then the last-step dialog for a non-VIP who has not seen
                // the first-buy tip, then a toast while sShowFoldWindow is set.
                if (checkNewUserSpecialDialog()) {
                    return;
                }

                if (!checkUserVip() && !MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip")) {
                    showLastStepDialog();
                    return;
                }

                if (Constants.sShowFoldWindow) {
                    toast(getString(R.string.call_again));
                    return;
                }

                // Stored before the permission check, because on a grant the flow resumes in
                // doAppAllPermission without the bean being passed along.
                mToUserBean = bean;
                if (!hasAppAllPermission()) {
                    requestAppAllPermission();
                } else {
                    getRoomName(bean);
                }
            }
        });
        // Two columns, with 10 dp converted to pixels for both spacing arguments of the
        // decoration.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), false));
        mBinding.recyclerView.setAdapter(mUserListAdapter);
    }

    @Override
    protected void doAppAllPermission() {
        // Resumes the call that was waiting for permissions, for the user saved in mToUserBean.
        getRoomName(mToUserBean);
    }

    @Override
    protected void deniedAppAllPermission(List<String> permissions) {
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", permissions);
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData();
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData();
    }

    private void getRoomName(UserDetailsBean bean) {
        // The room-name observer closes this loading dialog on failure.
        showLoading();
        mViewModel.getRoomName(bean.id + "", "0");
    }

    protected void showEmptyView() {
        // The empty view shows only when the adapter holds no items, whether after a refresh or a
        // load-more.
        mBinding.normalEmptyView.setVisibility(mUserListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void clickUser(String targetUserId) {
        mViewModel.clickUser(targetUserId);
    }
}
