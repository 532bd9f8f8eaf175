/*
 * Fetches the clicked-user list page by page, twenty rows per page, and publishes each reply
 * through one LiveData. refreshData resets mPage to 1, loadMoreData asks for mPage plus one, and
 * the success callback raises mPage to the page it asked for.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class BeckonedViewModel extends BaseViewModel {
    private MutableLiveData<List<UserDetailsBean>> mBeckonedLiveData = new MutableLiveData<>();
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<List<UserDetailsBean>> getBeckonedLiveData() {
        return mBeckonedLiveData;
    }

    public void getClickUserList(int page,int row){
        RequestManager.getClickUserList(page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> list) {
                // Any successful reply advances mPage, even an empty one. For example, with mPage
                // at 3, load-more requests page 4; an empty list sets mPage to 4, and the next
                // call asks for page 5.
                if (mPage < page) {
                    mPage = page;
                }
                mBeckonedLiveData.setValue(list);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Failure posts null and leaves mPage alone, so retrying load-more asks for the
                // same page again.
                mBeckonedLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        mPage = 1;
        getClickUserList(mPage, mRow);
    }

    public void loadMoreData() {
        getClickUserList(mPage + 1, mRow);
    }
}
