/*
 * Loads a paged ranking for a country and type, and separately updates a ranking state. The
 * ranking path keeps only mPage between calls; country and type are not stored. The caller
 * therefore has to pass the same values to refreshData and loadMoreData to keep paging one list.
 * Each ranking emission is a whole RankingBean for one page, or null on failure.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.RankingBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

public class RankingListViewModel extends BaseViewModel {
    private MutableLiveData<RankingBean> mRankingLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mUpdateRankingStateLiveData = new MutableLiveData<>();
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<RankingBean> getRankingLiveData() {
        return mRankingLiveData;
    }

    public MutableLiveData<String> getUpdateRankingStateLiveData() {
        return mUpdateRankingStateLiveData;
    }


    /**
     * The cursor resets before the request, so page 1 is sent even if the earlier paging failed.
     */
    public void refreshData(String country, String type) {
        mPage = 1;
        // The order is size, then page, matching getRankingList's parameters; swapping them would
        // send 20 as the page.
        getRankingList(country, type, mRow, mPage);
    }

    public void loadMoreData(String country, String type) {
        // This reads mPage + 1 without storing it, so mPage changes only when the response
        // succeeds.
        getRankingList(country, type, mRow, mPage + 1);
    }

    public void getRankingList(String country, String type, int size, int page) {
        RequestManager.getRankingList(country, type, size, page, new RequestManager.RequestManagerCallback<RankingBean>() {
            @Override
            public void onSuccess(RankingBean rankingBean) {
                // A page moves the cursor only if it is higher, so after pages 1 and 2 load, the
                // next loadMoreData asks for 3.
                if (mPage < page) {
                    mPage = page;
                }
                // Each success replaces the whole bean; combining pages is left to the observer.
                mRankingLiveData.setValue(rankingBean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mRankingLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void updateRankingState(int state) {
        // The integer state is forwarded unchanged; the server's returned string is not used.
        RequestManager.updateRankingState(state, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // Success posts a localized text loaded from resources through the application
                // context, so observers get non-null text on success and null on failure.
                mUpdateRankingStateLiveData.setValue(SweetApplication.getApp().getString(R.string.success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mUpdateRankingStateLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }
}
