/*
 * Shows the user's coin transaction history as a paged pull-to-refresh list. The refresh and
 * load-more gestures set mRefreshing before asking the view model for a page, and the record
 * observer reads that flag to decide whether the page replaces or extends the adapter data. After
 * each page, the empty view shows when the adapter has no rows.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.CoinsHistoryAdapter;
import com.ixvitix.sweet.bean.CoinsRecordBean;
import com.ixvitix.sweet.databinding.ActivityCoinsHistoryBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.viewmodel.CoinsHistoryViewModel;

import java.util.List;

/**
 * Coins History Page
 */
public class CoinsHistoryActivity extends BaseActivity<CoinsHistoryViewModel> {

    private ActivityCoinsHistoryBinding mBinding;
    private CoinsHistoryAdapter mCoinsHistoryAdapter;

    /**
     * True when the latest page request came from a refresh, false after a load-more; read when
     * the records arrive.
     */
    private boolean mRefreshing = false;

    public static void startCoinsHistoryActivity(Context context) {
        Intent intent = new Intent(context, CoinsHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityCoinsHistoryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout ->
                refreshData());

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout ->
                loadMoreData());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getCoinsRecordLiveData().observe(this, new Observer<List<CoinsRecordBean>>() {
            @Override
            public void onChanged(List<CoinsRecordBean> coinsRecordBeans) {
                // A refresh replaces the shown records and a load-more appends them, and each
                // branch closes the gesture that started the request.
                if (mRefreshing) {
                    mCoinsHistoryAdapter.refreshIncomeData(coinsRecordBeans);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mCoinsHistoryAdapter.addIncomeData(coinsRecordBeans);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                showEmptyView();
            }
        });
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.ohayoo_coins_history));
        initRecycleView();
        // Fires the refresh listener, so the first page loads through refreshData and replaces any
        // rows.
        mBinding.refreshLayout.autoRefresh();
    }

    private void initRecycleView() {
        mCoinsHistoryAdapter = new CoinsHistoryAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mCoinsHistoryAdapter);
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData();
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData();
    }

    protected void showEmptyView() {
        // The empty view appears only when the adapter holds no items after a page arrives.
        mBinding.normalEmptyView.setVisibility(mCoinsHistoryAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
