/*
 * Shows the accounts the current user has blocked in a paged pull-to-refresh list and lets the
 * user unblock any of them. The refresh and load-more gestures set mRefreshing before asking the
 * view model for a page. The list observer reads that flag to decide whether the page replaces or
 * extends the adapter's rows. An unblock removes the account from the IM SDK's blacklist and then
 * from the server, and the server reply's observer drops the row saved in mUnBlockPosition.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.BlockListAdapter;
import com.ixvitix.sweet.bean.BlockListBean;
import com.ixvitix.sweet.databinding.ActivityBlockListBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.viewmodel.BlackListViewModel;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Block List
 */
public class BlockListActivity extends BaseActivity<BlackListViewModel> {

    private ActivityBlockListBinding mBinding;
    /**
     * True while the latest page request came from a pull-down refresh, false after a load-more;
     * set just before each request and read when the page arrives.
     */
    private boolean mRefreshing = false;
    private BlockListAdapter mAdapter;
    /**
     * Adapter position of the row whose unblock is waiting for the server reply, or -1 when no
     * unblock is pending.
     */
    private int mUnBlockPosition = -1;

    public static void startBlockListActivty(Context context) {
        Intent intent = new Intent(context, BlockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityBlockListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getBlockListLiveData().observe(this, new Observer<List<BlockListBean>>() {
            @Override
            public void onChanged(List<BlockListBean> blockListBeans) {
                // A refresh replaces every row with the new page, while a load-more appends it, so
                // each page is shown once.
                if (mRefreshing) {
                    mAdapter.refreshData(blockListBeans);
                    // Closes whichever gesture started the request, passing 250 to the layout.
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mAdapter.addDatas(blockListBeans);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                showEmptyView();
            }
        });

        mViewModel.getSubmitBlackLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A submit result with no pending unblock is ignored, so no row is removed.
                if (mUnBlockPosition == -1) {
                    return;
                }
                toast(s);
                // Removes the row by its saved index and redraws the whole list, then resets the
                // index so a repeated emission cannot remove a second row.
                mAdapter.getBlockLists().remove(mUnBlockPosition);
                mAdapter.notifyDataSetChanged();
                mUnBlockPosition = -1;

                // Shows the empty view once the last blocked account is gone.
                showEmptyView();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.block_list_title));
        mAdapter = new BlockListAdapter();
        mAdapter.setBlockListItemClickListener(new BlockListAdapter.OnBlockListItemClickListener() {
            @Override
            public void onRemoveClick(BlockListBean blockListBean, int position) {
                // Saved before the asynchronous call, because only the later server observer
                // removes the row.
                mUnBlockPosition = position;
                List<String> friendUserIDList = new ArrayList<>();
                friendUserIDList.add(blockListBean.imUserMark);

                // The server request is sent only once this succeeds; the row is removed on the server reply.
                V2TIMManager.getFriendshipManager().deleteFromBlackList(friendUserIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // Clears the pending position so a later submit emission cannot remove
                        // this row.
                        mUnBlockPosition = -1;
                        toast(desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> data) {
                        showLoading();
                        // Sends the current user's locally stored id and the unblocked user's id
                        // as strings, with the fixed first argument "1".
                        mViewModel.submitBlack(
                                "1",
                                "" + UserManager.getUserFormLocal().id,
                                blockListBean.userId + ""
                        );
                    }
                });
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
        // Fires the refresh listener, so the first page goes through refreshData and is shown as a
        // refresh.
        mBinding.refreshLayout.autoRefresh();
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
        // The empty view is visible exactly when the adapter has no items, whether after a load or
        // after an unblock.
        mBinding.normalEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
