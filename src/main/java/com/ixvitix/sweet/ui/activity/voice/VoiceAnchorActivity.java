/*
 * Lists voice-chat users in a two-column grid with pull-to-refresh and load-more, and turns a
 * call-button tap into a call. Refresh and load-more both ask the view model for pages of 5 and
 * share one list observer. The mRefreshing flag, set just before each request, tells that observer
 * whether to replace or append. A call tap stores the target in mToUserBean and requests a room
 * name. Success sends an invite, while code 503 opens the charge flow tied to a LiveDataBus key
 * whose events fetch a user and start a call through startMJCall.
 */
package com.ixvitix.sweet.ui.activity.voice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.VoiceUserListAdapter;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityVoiceAnchorBinding;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.ixvitix.sweet.viewmodel.VoiceAnchorViewModel;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.List;
import java.util.Map;

public class VoiceAnchorActivity extends BaseActivity<VoiceAnchorViewModel> {
    private ActivityVoiceAnchorBinding mBinding;
    /**
     * Written by refreshData and loadMoreData just before each request and read when the list
     * arrives, so results must come back in request order.
     */
    private boolean mRefreshing = false;
    private VoiceUserListAdapter mVoiceUserListAdapter;
    /**
     * The user whose call button was tapped last. The room-name observer reads it when the name
     * arrives, so it is set before getVoiceRoomName runs.
     */
    private UserDetailsBean mToUserBean;

    public static void startVoiceAnchorActivity(Context context) {
        Intent intent = new Intent(context, VoiceAnchorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityVoiceAnchorBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> {
            onBackPressed();
        });

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getUserListLiveData().observe(this, new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> userDetailsBeanList) {
                // Refresh replaces the adapter data and load-more appends to it. Each then stops
                // its own spinner after 250 ms.
                if (mRefreshing) {
                    mVoiceUserListAdapter.refreshListData(userDetailsBeanList);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mVoiceUserListAdapter.addListData(userDetailsBeanList);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                showEmptyView();
            }
        });

        mViewModel.getRoomNameLiveData().observe(this, new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> stringBaseResponse) {
                if (stringBaseResponse == null) {
                    return;
                }

                if (stringBaseResponse.isSuccess()) {
                    // Takes the "roomName" entry from the response map and invites the tapped user
                    // by their imUserMark.
                    String roomName = stringBaseResponse.getData().get("roomName");
                    inviteUser(1, mToUserBean.imUserMark, roomName, mToUserBean);
                } else {
                    dismssLoading();
                    toast(stringBaseResponse.getMsg());
                    // On 503 the toast is followed by the charge flow, which gets the same bus key
                    // this activity observes below. The new-user offer is not skipped and the
                    // video-call flag is set.
                    if (stringBaseResponse.getCode() == 503) {
                        getChargeData(false, true, "live_data_bus_voice_anchor_charge_close");
                    }
                }
            }
        });

        // Each event on this key runs getMJUserInfo, whose result comes back through one of the
        // two user observers below.
        LiveDataBus.get().with("live_data_bus_voice_anchor_charge_close").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getMJUserInfo();
            }
        });

        // Both user streams end the same way: a non-null user starts a call through startMJCall,
        // and null is ignored.
        mViewModel.getMJUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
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

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.voice_chat));
        trackEvent("event_arrive_voicechatPage");
        initRecyclerView();
        // autoRefresh fires the refresh listener after 100 ms, so the first page loads through
        // refreshData with mRefreshing true.
        mBinding.refreshLayout.autoRefresh(100);
    }

    private void initRecyclerView() {
        mVoiceUserListAdapter = new VoiceUserListAdapter();
        mVoiceUserListAdapter.setOnUserListItemClickListener(new VoiceUserListAdapter.OnUserListItemClickListener() {
            @Override
            public void onItemClick(UserDetailsBean bean, int position) {
                trackEvent("event_voicechatPage_clickheadbtn");
                UserDetailsActivity.startUserDetailsActivity(VoiceAnchorActivity.this, bean, 1);
            }

            @Override
            public void onCallButtonClick(UserDetailsBean bean, int position) {
                trackEvent("event_voicechatPage_clickVoicebtn");
                mToUserBean = bean;
                getVoiceRoomName(bean);
            }
        });

        // Two columns, with 10 dp and 40 dp converted to pixels for the spacing decoration.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 40), false));
        mBinding.recyclerView.setAdapter(mVoiceUserListAdapter);
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData(5);
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData(5);
    }

    protected void showEmptyView() {
        // Checked after every list update against the adapter's total count. An empty first
        // refresh shows the empty view, and any later page with items hides it.
        mBinding.normalEmptyView.setVisibility(mVoiceUserListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void getVoiceRoomName(UserDetailsBean bean) {
        // On failure the room-name observer dismisses this loading dialog. On success it hands on
        // to inviteUser.
        showLoading();
        mViewModel.getVoiceRoomName(bean.id + "", "0");
    }
}
