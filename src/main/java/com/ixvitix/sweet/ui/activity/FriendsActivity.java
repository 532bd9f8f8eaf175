package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.sweet.adapter.FriendsAdapter;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityFriendsBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.viewmodel.FriendsListViewModel;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

/**
 * My friends. The avatar opens the user's details; the more button opens the report / block
 * sheet, as the more buttons of the chat and details screens do, and a blocked friend leaves the
 * list.
 */
public class FriendsActivity extends BaseActivity<FriendsListViewModel> {

    private ActivityFriendsBinding mBinding;
    private FriendsAdapter mFriendsAdapter;
    /**
     * True means the next list emission replaces the adapter data, false appends it. It is set
     * just before each request.
     */
    private boolean mRefreshing = false;
    /**
     * The friend whose more button was tapped; the report and block actions apply to it.
     */
    private UserDetailsBean mSelectedFriend;
    /**
     * The friend whose block is in flight. Null means none is pending, and the block observer then
     * leaves the list alone.
     */
    private UserDetailsBean mBlockingFriend;

    public static void startFriendsActivity(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityFriendsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getFriendListLiveData().observe(this, new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> beanList) {
                updateDatas(beanList);
            }
        });

        // The base class already toasts the result; here the blocked friend leaves the list.
        mViewModel.getSubmitBlackLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mBlockingFriend == null) {
                    return;
                }
                mFriendsAdapter.deleteFriend(mBlockingFriend);
                mBlockingFriend = null;
                showEmptyView();
            }
        });
    }

    private void updateDatas(List<UserDetailsBean> beanList) {
        if (mRefreshing) {
            if (beanList != null && beanList.isEmpty()) {
                // refreshFriendData ignores an empty page, so an emptied list gets a fresh adapter
                initFriendsAdapter();
            } else {
                mFriendsAdapter.refreshFriendData(beanList);
            }
            mBinding.refreshLayout.finishRefresh(200);
        } else {
            mFriendsAdapter.addFriendData(beanList);
            mBinding.refreshLayout.finishLoadMore(200);
        }
        showEmptyView();
    }

    @Override
    protected void initData() {
        // No string resource exists for this title; the Me tab row reads "Friends" as well.
        mBinding.titlebar.setTitlebarTitle("Friends");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        initFriendsAdapter();
        mBinding.refreshLayout.autoRefresh(100);
    }

    private void initFriendsAdapter() {
        mFriendsAdapter = new FriendsAdapter();
        mFriendsAdapter.setFriendItemClickListener(new FriendsAdapter.OnFriendItemClickListener() {
            @Override
            public void onFriendAvatarClick(UserDetailsBean bean, int pos) {
                UserDetailsActivity.startUserDetailsActivity(FriendsActivity.this, bean);
            }

            @Override
            public void onFriendButtonClick(UserDetailsBean bean, int pos) {
                mSelectedFriend = bean;
                showReportDialog();
            }
        });
        mBinding.recyclerView.setAdapter(mFriendsAdapter);
    }

    @Override
    protected void reportUser(String content) {
        submitReport(content, mSelectedFriend.id + "");
    }

    @Override
    protected void blockUser() {
        mBlockingFriend = mSelectedFriend;
        submitBlack(mSelectedFriend.id + "");
        // Like the details screen: also drop the local conversation and add the IM user to the
        // IM blacklist. The blacklist result is not acted on.
        ConversationManagerKit.getInstance().deleteConversation(mSelectedFriend.imUserMark, false);
        List<String> blackUserIDList = new ArrayList<>();
        blackUserIDList.add(mSelectedFriend.imUserMark);
        V2TIMManager.getFriendshipManager().addToBlackList(blackUserIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> data) {

            }
        });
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
        mBinding.normalEmptyView.setVisibility(mFriendsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
