/*
 * Fetches a list of anchor tags and submits a rating for a call. Each result goes to the UI
 * through its own LiveData rather than as a return value. Both requests go through RequestManager,
 * whose callback writes the LiveData. Failures show the message of the HttpManagerException as a
 * toast.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.AnchorTagBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class CallEndViewModel extends BaseViewModel {
    private MutableLiveData<List<AnchorTagBean>> mAnchorTagsLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mReviewLiveData = new MutableLiveData<>();

    public MutableLiveData<List<AnchorTagBean>> getAnchorTagsLiveData() {
        return mAnchorTagsLiveData;
    }

    public MutableLiveData<String> getReviewLiveData() {
        return mReviewLiveData;
    }

    public void anchorTagList() {
        // The arguments 1 and 6 are fixed, so every call sends the same request, and each result
        // replaces the earlier list.
        RequestManager.anchorTagList(1, 6, new RequestManager.RequestManagerCallback<List<AnchorTagBean>>() {
            @Override
            public void onSuccess(List<AnchorTagBean> data) {
                dismissLoading();
                mAnchorTagsLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                // Posting null on failure lets the observer tell a failed load apart from an empty
                // list.
                mAnchorTagsLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void review(String callId, String typeId, int rating) {
        RequestManager.review(callId, typeId, rating, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                // The posted value is only a completion signal and the server's returned string is
                // dropped; failure posts nothing, so observers hear only about success.
                mReviewLiveData.setValue("");
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }
}
