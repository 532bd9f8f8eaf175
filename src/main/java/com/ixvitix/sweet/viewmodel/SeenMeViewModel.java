/*
 * Pages through the visitors list into one LiveData, using mPage as the cursor shared by
 * refreshData and loadMoreData. A constant flag can skip the request entirely. Each emission is
 * one page's list or null, and merging pages is left to the observer.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class SeenMeViewModel extends BaseViewModel {
    private MutableLiveData<List<UserDetailsBean>> mSeenMeLiveData = new MutableLiveData<>();
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<List<UserDetailsBean>> getSeenMeLiveData() {
        return mSeenMeLiveData;
    }

    public void getVisitors(int page, int row) {
        // When Constants.GOOGLE_PLAY_APPROVE is true, null is posted with no request and no toast.
        // mPage never advances, so loadMoreData keeps asking for page 2.
        if (Constants.GOOGLE_PLAY_APPROVE) {
            mSeenMeLiveData.setValue(null);
            return;
        }
        RequestManager.getVisitors(page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> data) {
                // Only a success for a higher page raises the cursor; e.g. with mPage 1, a
                // successful page 2 sets it to 2.
                if (mPage < page) {
                    mPage = page;
                }
                mSeenMeLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // The null here matches the flag path above, so the observer cannot tell the two
                // apart except by the toast.
                mSeenMeLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void refreshData() {
        mPage = 1;
        getVisitors(mPage, mRow);
    }

    public void loadMoreData() {
        getVisitors(mPage + 1, mRow);
    }
}
