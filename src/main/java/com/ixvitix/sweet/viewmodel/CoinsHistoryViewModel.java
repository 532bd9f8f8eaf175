/*
 * Pages through the coin record list, keeping the highest page that loaded in mPage. Both
 * refreshData and loadMoreData route through getCoinsRecord. Each emission carries one page's list
 * on success or null on failure, so merging pages is left to the observer.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.CoinsRecordBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class CoinsHistoryViewModel extends BaseViewModel {
    private MutableLiveData<List<CoinsRecordBean>> mCoinsRecordLiveData = new MutableLiveData<>();
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<List<CoinsRecordBean>> getCoinsRecordLiveData() {
        return mCoinsRecordLiveData;
    }

    public void getCoinsRecord(int page, int row) {
        RequestManager.getCoinsRecord(page, row, new RequestManager.RequestManagerCallback<List<CoinsRecordBean>>() {
            @Override
            public void onSuccess(List<CoinsRecordBean> data) {
                // Only a successful response for a higher page moves the cursor; after a failed
                // request for page 3, mPage stays 2 and loadMoreData asks for 3 again.
                if (mPage < page) {
                    mPage = page;
                }
                mCoinsRecordLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Null marks failure, separate from an empty page.
                mCoinsRecordLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void refreshData() {
        mPage = 1;
        getCoinsRecord(mPage, mRow);
    }

    public void loadMoreData() {
        getCoinsRecord(mPage + 1, mRow);
    }
}
