/*
 * Shows one discover tab: a two-column grid of users for the query type passed in its arguments,
 * with pull-to-refresh and load-more both going through UserListViewModel. Both flows deliver
 * results through a single LiveData, and mRefreshing decides whether a result replaces the
 * adapter's data or is appended to it. A call tap passes a chain of early-return checks, records
 * the target user in mToUserBean and requests a room name; on success that user is invited. A 503
 * failure opens a charge flow, and when the charge close event arrives on LiveDataBus the fragment
 * calls getMJUserInfo. Two fragment-scoped observers start a call whenever either user LiveData
 * emits a non-null user.
 */
package com.ixvitix.sweet.ui.fragment.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.UserListAdapter;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.FragmentUserListBinding;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.ui.dialog.GreetingDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.ixvitix.sweet.viewmodel.UserListViewModel;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.List;
import java.util.Map;

public class UserListFragment extends BaseFragment<UserListViewModel> {

    private static final String CHANNEL_NAME = "channel_name";
    private static final String QUERY_TYPE = "query_type";

    private FragmentUserListBinding mBinding;
    private UserListAdapter mUserListAdapter;
    /**
     * Set just before each request and read when the result arrives: true for a refresh, false for
     * load-more.
     */
    private boolean mRefreshing = false;

    private String mChannelName;
    /**
     * Defaults to 4 when the argument is missing, the same type DiscoverFragment gives to
     * positions from 4 up; getUserType passes it to every list request.
     */
    private int mQyeryType;

    /**
     * Recorded on a call tap so that both the permission-granted callback and the room-name
     * observer know which user to call.
     */
    private UserDetailsBean mToUserBean;

    /**
     * The two call observers below outlive the view, so they are registered only once.
     */
    private boolean mCallObserversAdded = false;

    //滑动状态管理
    private int mScrollYUp;
    private int mScrollYDown;

    public static UserListFragment newInstance(String channelName, int type) {
        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putString(CHANNEL_NAME, channelName);
        args.putInt(QUERY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An empty default name matches none of the channel checks in onResume, so no arrival
            // event is sent for it.
            mChannelName = bundle.getString(CHANNEL_NAME, "");
            mQyeryType = bundle.getInt(QUERY_TYPE, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentUserListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(layout -> {
            refreshData();
        });

        mBinding.refreshLayout.setOnLoadMoreListener(layout -> {
            loadMoreData();
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // A refresh replaces the adapter's data and a load-more appends to it; either way the
        // layout's indicator closes after a 250 ms delay. The empty view is then updated from the
        // adapter's new item count.
        mViewModel.getUserListLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> userDetailsBeans) {
                if (mRefreshing) {
                    mUserListAdapter.refreshListData(userDetailsBeans);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mUserListAdapter.addListData(userDetailsBeans);
                    mBinding.refreshLayout.finishLoadMore(250);
                }

                showEmptyView();
            }
        });

        // Null is ignored. On success, the "roomName" entry of the data map is used to invite
        // mToUserBean. On failure, the loading dialog closes and the message is shown; code 503
        // also starts the charge flow with the bus key that the next observer listens on.
        mViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> mapBaseResponse) {
                if (mapBaseResponse == null) {
                    return;
                }

                if (mapBaseResponse.isSuccess()) {
                    String roomName = mapBaseResponse.getData().get("roomName");
                    inviteUser(mToUserBean.imUserMark, roomName, mToUserBean);
                } else {
                    //隐藏加载框
                    dismssLoading();
                    toast(mapBaseResponse.getMsg());

                    if (mapBaseResponse.getCode() == 503) {
                        getChargeData(false, true, "live_data_bus_user_list_charge_close");
                    }
                }
            }
        });

        // The charge flow posts to this key when it closes, and each post triggers getMJUserInfo.
        LiveDataBus.get().with("live_data_bus_user_list_charge_close").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getMJUserInfo();
            }
        });

        if (mCallObserversAdded) {
            return;
        }
        // The flag lives in the fragment instance, so when the view is recreated, initObserver
        // returns here and does not add the fragment-scoped observers a second time.
        mCallObserversAdded = true;

        // Either user LiveData can start a call; null values are skipped.
        mViewModel.getMJUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBeans) {
                if (userDetailsBeans != null) {
                    startMJCall(getContext(), userDetailsBeans);
                }
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBeans) {
                if (userDetailsBeans != null) {
                    startMJCall(getContext(), userDetailsBeans);
                }
            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // autoRefresh fires the refresh listener, which sets mRefreshing to true, so the first
        // page replaces rather than appends.
        mBinding.refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        mUserListAdapter = new UserListAdapter(0);
        mUserListAdapter.setOnUserListItemClickListener(new UserListAdapter.OnUserListItemClickListener() {

            @Override
            public void onItemClick(UserDetailsBean user, int position) {
                //打开详情
                UserDetailsActivity.startUserDetailsActivity(getActivity(), user);
            }

            @Override
            public void onGreetingButtonClick(UserDetailsBean user, int position) {
                trackEvent("event_discoverpage_clickbeckonedBtn");
                // The greeting dialog is hosted by the parent fragment, and the click is reported
                // with the user id turned into a string.
                GreetingDialog.showDialogInFragment(user.avatar, getParentFragment(), 1000, "greeting_dialog");
                clickUser(user.id + "");
            }

            @Override
            public void onCallButtonClick(UserDetailsBean user, int position) {
                // Each guard returns early, in order: new-user dialog, the one-time VIP tip for
                // non-VIP users, and an open fold window. Only a tap that passes all three records
                // mToUserBean and goes on to the permission check.
                if (checkNewUserSpecialDialog()) return;

                if (!checkUserVip() && !MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip")) {
                    //show last step dialog
                    showLastStepDialog(getParentFragmentManager(), UserListFragment.this);
                    return;
                }

                if (Constants.sShowFoldWindow) {
                    toast(getString(R.string.call_again));
                    return;
                }
                mToUserBean = user;

                //检查权限
                if (!hasAppAllPermission()) {
                    requestAppAllPermission();
                    return;
                }
                trackEvent("event_discoverpage_clickvideoBtn");
                getRoomName(user);
            }

            @Override
            public void onMsgButtonClick(UserDetailsBean user, int position) {

            }
        });

        // Two columns with 10 dp spacing, converted to pixels for the current display.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 10), false));
        mBinding.recyclerView.setAdapter(mUserListAdapter);
    }

    @Override
    protected void doAppAllPermission() {
        //执行用户的音视频通话操作
        getRoomName(mToUserBean);
    }

    @Override
    protected void deniedAppAllPermission(List<String> permissionList) {
        // Lists the denied permissions in a dialog hosted by the activity's fragment manager.
        PermissionRequiredDialog.showDialogInActivity(getActivity().getSupportFragmentManager(),
                "permission_dialog", permissionList);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数据
    ///////////////////////////////////////////////////////////////////////////
    public int getUserType() {
        return mQyeryType;
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData(getUserType());
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData(getUserType());
    }

    protected void showEmptyView() {
        // The empty view is visible exactly when the adapter holds zero items after a result,
        // including after a refresh that returns nothing.
        mBinding.normalEmptyView.setVisibility(mUserListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 房间操作：获取房间
    ///////////////////////////////////////////////////////////////////////////
    private void getRoomName(UserDetailsBean user) {
        //显示加载框
        showLoading();
        // The loading dialog shown here is closed by the room-name observer when the request
        // fails.
        mViewModel.getRoomName(user.id + "", "0");
    }

    private void clickUser(String userId) {
        mViewModel.clickUser(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGreetingRecord();
        // Channel names are compared case-insensitively with string resources. The sexy and hot
        // channels send the same event, the cutie and suggest channels send the same event, and a
        // name that matches none of them sends nothing.
        if (getString(R.string.discover_channel_new).equalsIgnoreCase(mChannelName)) {
            trackEvent("event_discoverpage_arrivenew");
        } else if (getString(R.string.discover_channel_sexy).equalsIgnoreCase(mChannelName)
                || getString(R.string.discover_channel_hot).equalsIgnoreCase(mChannelName)) {
            trackEvent("event_discoverpage_arrivesexy");
        } else if (getString(R.string.discover_channel_cutie).equalsIgnoreCase(mChannelName)
                || getString(R.string.discover_channel_suggest).equalsIgnoreCase(mChannelName)) {
            trackEvent("event_discoverpage_arrivecutie");
        } else if (getString(R.string.discover_channel_active).equalsIgnoreCase(mChannelName)) {
            trackEvent("event_discoverpage_arriveavtive");
        }
    }

    private void updateGreetingRecord() {
        // Called on every resume, so the greeting state shown in the list is refreshed whenever
        // the tab comes back into view.
        mUserListAdapter.refreshGreetingRecord();
    }
}
