/*
 * Loads call history a page at a time into one LiveData, with mPage as the shared cursor.
 * refreshData restarts at page 1, and loadMoreData asks for the page after the last one that
 * loaded. Each emission holds only that page's list, so the observer has to append or replace
 * items itself.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.CallHistoryBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class CallHistoryViewModel extends BaseViewModel {
    private MutableLiveData<List<CallHistoryBean>> mCallHistoryLiveData = new MutableLiveData<>();
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<List<CallHistoryBean>> getCallHistoryLiveData() {
        return mCallHistoryLiveData;
    }

    public void getCallHistory(int page, int row, int type) {
        RequestManager.getCallHistory(page, row, type, new RequestManager.RequestManagerCallback<List<CallHistoryBean>>() {
            @Override
            public void onSuccess(List<CallHistoryBean> data) {
                // The cursor only moves forward, and only on success, so a failed load-more is
                // retried with the same number; e.g. after pages 1 and 2 load, mPage is 2 and the
                // next loadMoreData asks for 3.
                if (mPage < page) {
                    mPage = page;
                }
                mCallHistoryLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mCallHistoryLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void refreshData() {
        mPage = 1;
        // The type value -1 is passed through unchanged to the request.
        getCallHistory(mPage, mRow, -1);
    }

    public void loadMoreData() {
        getCallHistory(mPage + 1, mRow, -1);
    }
}
