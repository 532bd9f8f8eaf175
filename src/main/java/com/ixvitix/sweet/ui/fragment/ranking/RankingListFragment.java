/*
 * Shows one ranking list for the user type passed in the arguments, with day, week and month
 * filters, pull-to-refresh and load-more. A filter tap or the first load calls autoRefresh, and
 * the refresh and load-more listeners call refreshData or loadMoreData, which set mRefreshing and
 * ask the view model for a page. The ranking observer reads mRefreshing to decide whether to
 * replace or append the adapter's rows, so the flag must be set before each request. Item taps
 * fetch a user's details, which the user observer opens, and the hide toggle sends a state update
 * whose message is shown as a toast.
 */
package com.ixvitix.sweet.ui.fragment.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.RankingListAdapter;
import com.ixvitix.sweet.bean.RankingBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.FragmentRankingListBinding;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.viewmodel.RankingListViewModel;

public class RankingListFragment extends BaseFragment<RankingListViewModel> {

    /**
     * Argument key for the user type; newInstance writes it and onCreate reads it.
     */
    private static final String USER_TYPE = "user_type";

    private FragmentRankingListBinding mBinding;
    private RankingListAdapter mRankingListAdapter;
    private boolean mRefreshing = false;
    /**
     * Selected date filter, sent as a string with each request; it starts at 0, so the day tab
     * counts as selected at first.
     */
    private int mDateType = 0; //day 0, week 1, month 2

    /**
     * Stays 0 when the arguments bundle is missing or has no user_type entry.
     */
    private int mUserType;

    public static RankingListFragment newInstance(int userType) {
        Bundle args = new Bundle();
        args.putInt(USER_TYPE, userType);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            mUserType = bundle.getInt(USER_TYPE, 0);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRankingListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        // All three filter listeners follow the same steps: ignore a tap on the filter already
        // selected, store its code, give only that tab the checked background and white text, grey
        // the other two, then reload from the top. For example, tapping week while on day sets
        // mDateType to 1, and the next request carries "1".
        mBinding.dayTypeTv.setOnClickListener(v->{
            // Returning early stops a tap on the current filter from reloading the same data.
            if (mDateType == 0) return;
            mDateType = 0;
            mBinding.dayTypeTv.setBackgroundResource(R.drawable.ranking_date_type_checked_bg);
            mBinding.weekTypeTv.setBackground(null);
            mBinding.monthTypeTv.setBackground(null);

            mBinding.dayTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            mBinding.weekTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));
            mBinding.monthTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));

            autoRefresh();
        });

        mBinding.weekTypeTv.setOnClickListener(v->{
            if (mDateType == 1) return;
            mDateType = 1;
            mBinding.weekTypeTv.setBackgroundResource(R.drawable.ranking_date_type_checked_bg);
            mBinding.dayTypeTv.setBackground(null);
            mBinding.monthTypeTv.setBackground(null);

            mBinding.weekTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            mBinding.dayTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));
            mBinding.monthTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));

            autoRefresh();
        });
        mBinding.monthTypeTv.setOnClickListener(v->{
            if (mDateType == 2) return;
            mDateType = 2;
            mBinding.monthTypeTv.setBackgroundResource(R.drawable.ranking_date_type_checked_bg);
            mBinding.dayTypeTv.setBackground(null);
            mBinding.weekTypeTv.setBackground(null);

            mBinding.monthTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            mBinding.dayTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));
            mBinding.weekTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));

            autoRefresh();
        });

        // Pull-down refreshes go through refreshData, and load-more requests go through
        // loadMoreData.
        mBinding.refreshLayout.setOnRefreshListener((refreshLayout)-> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener((refreshLayout)-> loadMoreData());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are registered again with the next view.
        mViewModel.getRankingLiveData().observe(getViewLifecycleOwner(), new Observer<RankingBean>() {
            @Override
            public void onChanged(RankingBean rankingBean) {
                // mRefreshing was set by the latest request. When it is true, the list is replaced
                // and the refresh indicator finishes; when it is false, the page is appended and
                // the load-more indicator finishes. Both finish calls pass 250.
                if (mRefreshing){
                    mRankingListAdapter.refreshData(rankingBean);
                    mBinding.refreshLayout.finishRefresh(250);
                }else{
                    mRankingListAdapter.addMoreData(rankingBean);
                    mBinding.refreshLayout.finishLoadMore(250);
                }

                // This runs after every result, so the empty view follows the adapter's count
                // whether rows were replaced or added.
                showEmptyView();
            }
        });
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // The loading dialog shown by getUserInfo is dismissed even when the result is
                // null; only a non-null result opens the details screen.
                dismssLoading();
                if (userDetailsBean != null){
                    UserDetailsActivity.startUserDetailsActivity(getActivity(), userDetailsBean);
                }
            }
        });
        mViewModel.getUpdateRankingStateLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored; anything else is shown as a toast.
                if (!TextUtils.isEmpty(message)){
                    toast(message);
                }
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        // The adapter must exist before autoRefresh runs, because autoRefresh reads its item
        // count.
        initRecyclerView();
        autoRefresh();
    }

    private void autoRefresh(){
        // The list scrolls back to the top only when it has rows, so new results start at the
        // first row; an empty adapter needs no scroll.
        if (mRankingListAdapter.getItemCount() > 0){
            mBinding.recyclerView.smoothScrollToPosition(0);
        }
        // The request itself is made by refreshData, which the refresh listener set in
        // initListener calls.
        mBinding.refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // The adapter is built with this fragment's user type and receives every page from the
        // ranking observer.
        mRankingListAdapter = new RankingListAdapter(mUserType);
        mRankingListAdapter.setItemClickListener(new RankingListAdapter.OnRankingItemClickListener() {
            @Override
            public void onRankingItemClick(RankingBean.RankingDataVosBean bean) {
                // The row's id is turned into a string for the user lookup.
                getUserInfo(""+bean.id);
            }

            @Override
            public void onSelfDataHiddenToggle(int type) {
                // The adapter's type goes straight to the view model; the reply arrives through
                // the update-state observer.
                updateRankingState(type);
            }
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mRankingListAdapter);
    }


    public int getUserType() {
        return mUserType;
    }

    /**
     * Both values are sent as decimal strings; for user type 1 on the month filter, the call is
     * refreshData("1", "2").
     */
    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData(getUserType()+"", mDateType+"");
    }

    private void loadMoreData(){
        // Clearing the flag before the request makes the observer append this page instead of
        // replacing the list.
        mRefreshing = false;
        mViewModel.loadMoreData(getUserType()+"", mDateType+"");
    }

    protected void showEmptyView(){
        // The empty view is visible only when the adapter has no items.
        mBinding.normalEmptyView.setVisibility(mRankingListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void getUserInfo(String targetUserId){
        // The empty first argument and the 1 are passed as they stand; the user-data observer
        // dismisses this loading dialog.
        showLoading();
        mViewModel.getUserInfo("", targetUserId, 1);

    }

    private void updateRankingState(int type){
        mViewModel.updateRankingState(type);
    }
}
