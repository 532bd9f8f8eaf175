/*
 * Loads a paged list of users through refreshData and loadMoreData, which both go through
 * getAnchorList and publish to mUserListLiveData. In normal mode mPage tracks the last page that
 * loaded successfully. When Constants.GOOGLE_PLAY_APPROVE is set, the list comes unpaged from
 * getBackUsers, and load-more posts null without sending a request.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class UserListViewModel extends BaseViewModel {
    private MutableLiveData<List<UserDetailsBean>> mUserListLiveData = new MutableLiveData<>();//用户列表
    /**
     * Starts at 1 and moves forward only after a successful paged load.
     */
    private int mPage = 1;
    private int mRow = 20;

    public MutableLiveData<List<UserDetailsBean>> getUserListLiveData() {
        return mUserListLiveData;
    }

    /**
     * 刷新
     */
    public void refreshData(int userType) {
        mPage = 1;
        getAnchorList(userType, 1, mRow);
    }

    /**
     * 加载更多
     */
    public void loadMoreData(int userType) {
        // The approval list has no further pages, so posting null ends load-more right away.
        if (Constants.GOOGLE_PLAY_APPROVE) {
            dismissLoading();
            mUserListLiveData.setValue(null);
            return;
        }
        // Asks for the page after the last loaded one: with mPage = 2 this requests page 3.
        getAnchorList(userType, mPage + 1, mRow);//加载更多主播
    }

    /**
     * 获取在线主播/普通用户
     *
     * @param userType 用户类型
     * @param page     第几页
     * @param row      每页显示数目
     */
    public void getAnchorList(int userType, int page, int row) {
        if (Constants.GOOGLE_PLAY_APPROVE) {
            //Google商店审核，审核人员登录画面获取主播列表接口调用getBackUsers接口。
            RequestManager.getBackUsers(userType, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
                @Override
                public void onSuccess(List<UserDetailsBean> userDetailsBeans) {
                    dismissLoading();
                    mUserListLiveData.setValue(userDetailsBeans);
                }

                @Override
                public void onFailure(HttpManagerException e) {
                    dismissLoading();
                    mUserListLiveData.setValue(null);
                    showToast(e.getMessage());
                }
            });
        } else {
            RequestManager.getAnchorList(userType, page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
                @Override
                public void onSuccess(List<UserDetailsBean> userDetailsBeans) {
                    // A failed or out-of-order earlier page cannot move mPage backwards.
                    if (mPage < page) {
                        mPage = page;
                    }
                    mUserListLiveData.setValue(userDetailsBeans);
                }
                @Override
                public void onFailure(HttpManagerException e) {
                    // Null marks failure for the observer, so it can stop its refresh or load-more
                    // state.
                    mUserListLiveData.setValue(null);
                    showToast(e.getMessage());
                }
            });
        }
    }
}
