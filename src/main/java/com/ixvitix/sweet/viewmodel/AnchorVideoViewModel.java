/*
 * Loads one user's video list page by page, and also likes and unlocks single videos, publishing
 * each result through its own LiveData. refreshData and loadMoreData both go through getVideoList,
 * which shares mPage with them: refresh resets it to 1, load-more asks for the page after it, and
 * the success callback moves it forward. Both outcomes of a list request are wrapped in
 * WrapperAnchorDataBean, whose needUnlock flag lets the observer tell a locked list from an
 * ordinary failure.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.AnchorVideoBean;
import com.ixvitix.sweet.bean.WrapperAnchorDataBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.List;
import java.util.Map;

public class AnchorVideoViewModel extends BaseViewModel {
    private MutableLiveData<WrapperAnchorDataBean> mAnchorVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mDeleteVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mLikeVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<Map<String,String>>> mUnlockVideoLiveData = new MutableLiveData<>();
    /**
     * Last page known to hold data; only refreshData and a non-empty reply for a higher page
     * change it.
     */
    private int mPage = 1;
    /**
     * Page size sent with every list request.
     */
    private int mRow = 10;

    public MutableLiveData<WrapperAnchorDataBean> getAnchorVideoLiveData() {
        return mAnchorVideoLiveData;
    }

    public MutableLiveData<String> getDeleteVideoLiveData() {
        return mDeleteVideoLiveData;
    }

    public MutableLiveData<String> getLikeVideoLiveData() {
        return mLikeVideoLiveData;
    }

    public MutableLiveData<BaseResponse<Map<String,String>>> getUnlockVideoLiveData() {
        return mUnlockVideoLiveData;
    }

    /**
     * 刷新数据
     *
     * @param userId
     */
    public void refreshData(String userId, String token) {
        mPage = 1;
        getVideoList(userId, token, mPage, mRow);
    }

    public void loadMoreData(String userId, String token) {
        // Does not touch mPage itself. For example, with mPage at 2 this asks for page 3; an empty
        // reply leaves mPage at 2, so the next call asks for page 3 again.
        getVideoList(userId, token, mPage + 1, mRow);
    }

    public void getVideoList(String userId, String token, int page, int row) {
        RequestManager.getVideoList(userId, token, page, row, new RequestManager.RequestManagerCallback<List<AnchorVideoBean>>() {
            @Override
            public void onSuccess(List<AnchorVideoBean> anchorVideoBeanList) {
                // Only a non-empty page beyond the current one moves mPage, so a refresh reply
                // (page 1) and empty tail pages leave it unchanged. Success does not clear
                // loading.
                if (mPage < page && anchorVideoBeanList != null && anchorVideoBeanList.size() > 0) {
                    mPage = page;
                }
                WrapperAnchorDataBean data = new WrapperAnchorDataBean();
                data.datas = anchorVideoBeanList;
                data.needUnlock = false;
                mAnchorVideoLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                int errCode = exception.getCode();
                WrapperAnchorDataBean data = new WrapperAnchorDataBean();
                data.datas = null;
                // Code 500 is treated as a locked list: datas stays null, needUnlock is set and no
                // toast is shown. Any other code shows the server message instead.
                if(errCode == 500){
                    data.needUnlock = true;
                } else {
                    data.needUnlock = false;
                    showToast(exception.getMessage());
                }
                mAnchorVideoLiveData.setValue(data);
            }
        });
    }

    public void likeVideo(String videoId) {
        RequestManager.likeVideo(videoId, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                // Publishes the app's own success string rather than the server reply held in s.
                mLikeVideoLiveData.setValue(SweetApplication.getApp().getString(R.string.success));
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    public void unlockVideo(String videoId) {
        RequestManager.unlockVideo(videoId, new RequestManager.RequestManagerCallback<BaseResponse<Map<String,String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String,String>> data) {
                dismissLoading();
                // The response is forwarded as received, leaving its interpretation to the
                // observer.
                mUnlockVideoLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }
}
