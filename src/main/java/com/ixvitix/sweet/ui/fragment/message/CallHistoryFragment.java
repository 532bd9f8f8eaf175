/*
 * Shows a vertical list of call-history entries with pull-to-refresh and load-more, backed by
 * CallHistoryViewModel. The refresh and load-more listeners set mRefreshing and then ask the view
 * model for data. The one call-history LiveData observer reads that flag to decide whether the
 * delivered list replaces or extends the adapter contents, and which indicator to close. Tapping
 * an avatar requests that user's details; the user LiveData observer then hides the loading state
 * and opens the details screen.
 */
package com.ixvitix.sweet.ui.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.adapter.CallHistoryAdapter;
import com.ixvitix.sweet.bean.CallHistoryBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.FragmentCallHistoryBinding;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.viewmodel.CallHistoryViewModel;

import java.util.List;

/**
 * 历史记录界面，主要为了展示通话记录
 */
public class CallHistoryFragment extends BaseFragment<CallHistoryViewModel> {

    private FragmentCallHistoryBinding mBinding;

    private CallHistoryAdapter mCallHistoryAdapter;

    /**
     * True while the pending request is a pull-to-refresh and false for load-more; the observer
     * needs it because both kinds of request report through the same LiveData.
     */
    private boolean mRefreshing;

    public CallHistoryFragment() {
        // Required empty public constructor
    }

    public static CallHistoryFragment newInstance() {
        Bundle args = new Bundle();
        CallHistoryFragment fragment = new CallHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        initRecyclerView();

        // Starts the first load through the refresh layout's own refresh, so the list is filled by
        // the same path as a manual pull.
        mBinding.refreshLayout.autoRefresh();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentCallHistoryBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    /**
     * 初始化控制器
     */
    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getCallHistoryLiveData().observe(getViewLifecycleOwner(), new Observer<List<CallHistoryBean>>() {
            @Override
            public void onChanged(List<CallHistoryBean> callHistoryBeans) {
                // Example: a refresh delivering 20 items replaces whatever was shown, while a
                // load-more delivering 20 more appends them for 40 in total; the 250 ms argument
                // delays closing the matching indicator.
                if (mRefreshing) {
                    mCallHistoryAdapter.refreshListData(callHistoryBeans);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mCallHistoryAdapter.addListData(callHistoryBeans);
                    mBinding.refreshLayout.finishLoadMore(250);
                }

                // Runs after either branch, so an empty refresh result shows the empty view and
                // any non-empty page hides it.
                showEmptyView();
            }
        });

        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                dismssLoading();
                UserDetailsActivity.startUserDetailsActivity(getActivity(), userDetailsBean);
            }
        });
    }

    private void initRecyclerView() {
        mCallHistoryAdapter = new CallHistoryAdapter();
        mCallHistoryAdapter.setItemClickListener(new CallHistoryAdapter.OnCallHistoryItemClickListener() {
            @Override
            public void OnCallHistoryAvatarClickListener(CallHistoryBean bean, int position) {
                // The numeric id is made a string by concatenation and passed on as the user id.
                getUserDetailsInfo("" + bean.id);
            }
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mCallHistoryAdapter);
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData();
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData();
    }

    /**
     * Uses the adapter's total item count, so the empty view appears only when no page so far has
     * produced any entries.
     */
    protected void showEmptyView() {
        mBinding.normalEmptyView.setVisibility(mCallHistoryAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void getUserDetailsInfo(String userId) {
        mViewModel.showLoading();
        // The id goes in the second argument with an empty first one, the reverse of the order
        // ConversationFragment uses.
        mViewModel.getUserInfo("", userId, 1);
    }
}
