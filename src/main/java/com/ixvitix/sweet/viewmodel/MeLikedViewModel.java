/*
 * Pages through the liked-users list into one LiveData, using mPage as the cursor. Each emission
 * holds one page's list or null, so the observer has to merge pages.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class MeLikedViewModel extends BaseViewModel {
    private MutableLiveData<List<UserDetailsBean>> mMeLikedLiveData = new MutableLiveData<>();
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<List<UserDetailsBean>> getMeLikedLiveData() {
        return mMeLikedLiveData;
    }

    public void getMeLikesList(int page, int row) {
        // The first argument is fixed at 0; page and row come from refreshData or loadMoreData.
        RequestManager.getLikesList(0, page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> data) {
                // A late response for a lower page cannot move the cursor back, and a failure
                // leaves it alone; e.g. with mPage 2, loadMoreData asks for 3 and success sets 3.
                if (mPage < page) {
                    mPage = page;
                }
                mMeLikedLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Null marks a failed load, not an empty page.
                mMeLikedLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void refreshData() {
        mPage = 1;
        getMeLikesList(mPage, mRow);
    }

    public void loadMoreData() {
        getMeLikesList(mPage + 1, mRow);
    }
}
