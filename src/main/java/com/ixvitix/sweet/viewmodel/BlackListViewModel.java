/*
 * Pages through the block list twenty entries at a time and publishes each page through one
 * LiveData. refreshData restarts at page 1, loadMoreData requests the page after mPage, and a
 * successful reply raises mPage to the page just loaded.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.BlockListBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class BlackListViewModel extends BaseViewModel {
    /**
     * Highest page that has returned successfully; only refreshData lowers it.
     */
    private int mPage = 1;
    private int mRow = 20;
    private MutableLiveData<List<BlockListBean>> mBlockListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<BlockListBean>> getBlockListLiveData() {
        return mBlockListLiveData;
    }

    /**
     * 获取黑名单列表
     *
     * @param page
     */
    public void getBlackList(int page, int row) {
        RequestManager.getBlackList(page, row, new RequestManager.RequestManagerCallback<List<BlockListBean>>() {

            @Override
            public void onSuccess(List<BlockListBean> blockListBeanList) {
                // The check only ever raises mPage. The page-1 reply after a refresh leaves it at
                // 1, while an empty later page still counts as loaded.
                if (mPage < page) {
                    mPage = page;
                }
                mBlockListLiveData.setValue(blockListBeanList);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Null tells observers the request failed, as distinct from an empty list, and
                // mPage is left unchanged so the next load-more retries that page.
                mBlockListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        mPage = 1;
        getBlackList(mPage, mRow);
    }

    public void loadMoreData() {
        getBlackList(mPage + 1, mRow);
    }
}
