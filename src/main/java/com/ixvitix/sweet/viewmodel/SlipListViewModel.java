/*
 * Loads a paged list of user cards and submits likes, publishing results through LiveData.
 * refreshData and loadMoreData both call getAnchorCardList, which hits the paged endpoint in
 * normal mode and a fixed unpaged endpoint when Constants.GOOGLE_PLAY_APPROVE is set. mPage is
 * shared state between them. It resets to 1 on refresh and only moves forward when a page request
 * succeeds.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class SlipListViewModel extends BaseViewModel {
    /**
     * Highest page loaded so far in normal mode; loadMoreData asks for mPage + 1.
     */
    private int mPage = 1;
    /**
     * Page size sent with every paged request.
     */
    private int mRow = 20;
    private MutableLiveData<List<UserDetailsBean>> mSilpListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mLikeLiveDate = new MutableLiveData<>();

    public MutableLiveData<List<UserDetailsBean>> getSilpListLiveData() {
        return mSilpListLiveData;
    }

    public MutableLiveData<String> getLikeLiveDate() {
        return mLikeLiveDate;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * 刷新
     */
    public void refreshData(int userType) {
        // Reset before the request, so if loading page 1 fails, the next load-more still asks for
        // page 2.
        mPage = 1;
        getAnchorCardList(userType, 1, mRow);
    }

    /**
     * 加载更多
     */
    public void loadMoreData(int userType) {
        // mPage is not changed here; if this request fails, the next call asks for the same page
        // again.
        getAnchorCardList(userType, mPage + 1, mRow);
    }

    /**
     * 获取在线主播/普通用户
     *
     * @param userType 用户类型
     * @param page 第几页
     * @param row 每页显示数目
     */
    public void getAnchorCardList(int userType, int page, int row) {
        // In this mode page and row are ignored and getBackUsers is called with the fixed type 4,
        // so mPage never changes.
        if (Constants.GOOGLE_PLAY_APPROVE) {
            //Google商店审核，审核人员登录画面获取主播列表接口调用getBackUsers接口。
            RequestManager.getBackUsers(4, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
                @Override
                public void onSuccess(List<UserDetailsBean> userDetailsBeans) {
                    dismissLoading();
                    mSilpListLiveData.setValue(userDetailsBeans);
                }

                @Override
                public void onFailure(HttpManagerException e) {
                    dismissLoading();
                    // Null tells the observer the load failed, as opposed to an empty list.
                    mSilpListLiveData.setValue(null);
                    showToast(e.getMessage());
                }
            });
        } else {
            RequestManager.getAnchorCardList(userType, page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
                @Override
                public void onSuccess(List<UserDetailsBean> userDetailsBeans) {
                    dismissLoading();
                    // Only moves forward: with mPage = 3, a late page-2 success leaves it at 3,
                    // while a page-4 success sets it to 4.
                    if (mPage < page) {
                        mPage = page;
                    }
                    mSilpListLiveData.setValue(userDetailsBeans);
                }
                @Override
                public void onFailure(HttpManagerException e) {
                    dismissLoading();
                    mSilpListLiveData.setValue(null);
                    showToast(e.getMessage());
                }
            });
        }
    }

    /**
     * 点赞
     * @param anchorId 主播ID
     * @param likes 点赞数
     */
    public void submitLikes(long anchorId, int likes) {
        RequestManager.submitLikes(anchorId, likes, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                // Posts the localized success string rather than the server's response body.
                mLikeLiveDate.setValue(SweetApplication.getApp().getString(R.string.success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }
}
