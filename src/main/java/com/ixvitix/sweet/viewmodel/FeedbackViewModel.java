/*
 * Handles two independent requests: loading the list of feedback types and submitting a feedback
 * entry. Each request has its own LiveData. Both requests call dismissLoading on success and on
 * failure. On failure they show the error as a toast and post nothing, so a LiveData only ever
 * changes on success.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.FeedBackTypeBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class FeedbackViewModel extends BaseViewModel {
    private MutableLiveData<String> mSubmitFeedbackLiveData = new MutableLiveData<>();
    private MutableLiveData<List<FeedBackTypeBean>> mFeedbackTypeDataLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getSubmitFeedbackLiveData() {
        return mSubmitFeedbackLiveData;
    }

    public MutableLiveData<List<FeedBackTypeBean>> getFeedbackTypeDataLiveData() {
        return mFeedbackTypeDataLiveData;
    }

    public void getFeedbackTypeList() {
        RequestManager.getFeedBackTypeList(new RequestManager.RequestManagerCallback<List<FeedBackTypeBean>>() {
            @Override
            public void onSuccess(List<FeedBackTypeBean> data) {
                dismissLoading();
                // Each successful load replaces the whole list held by the LiveData.
                mFeedbackTypeDataLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                // The list from any earlier load stays in place, because failure leaves the
                // LiveData untouched.
                showToast(e.getMessage());
            }
        });
    }

    public void submitFeedBack(String typeId, String content, List<String> fileIds) {
        // The type id, text and file id list go to RequestManager unchanged; nothing is checked
        // here.
        RequestManager.submitFeedBack(typeId, content, fileIds, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                // A fixed text is posted instead of the server's string; every submit that
                // succeeds notifies, even with the same value.
                mSubmitFeedbackLiveData.setValue("Success");
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }
}
