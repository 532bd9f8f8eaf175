/*
 * Pages through the follow list into one LiveData, using mPage as the cursor shared by refreshData
 * and loadMoreData. Each emission is just the latest page's list, or null on failure, so the
 * observer handles accumulation.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class FriendsListViewModel extends BaseViewModel {
    private MutableLiveData<List<UserDetailsBean>> mFriendListLiveData = new MutableLiveData<>();
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<List<UserDetailsBean>> getFriendListLiveData() {
        return mFriendListLiveData;
    }

    public void getFriendsList(int page, int row) {
        // The leading 0 is a fixed argument; only page and row vary.
        RequestManager.getFollowList(0, page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> data) {
                // The cursor rises only after success, so loadMoreData after a failure asks for
                // the same page again; from mPage 4 it keeps requesting 5.
                if (mPage < page) {
                    mPage = page;
                }
                mFriendListLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Null marks failure, distinct from an empty page.
                mFriendListLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void refreshData() {
        mPage = 1;
        getFriendsList(mPage, mRow);
    }

    public void loadMoreData() {
        getFriendsList(mPage + 1, mRow);
    }
}
