/*
 * Requests the visitor count through RequestManager and publishes it on its own LiveData, reusing
 * the loading and toast channels from BaseViewModel. The request never shows the loading state
 * itself; it only clears it, whether the request succeeds or fails.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

public class AccountViewModel extends BaseViewModel {

    private MutableLiveData<Integer> mVisitorsNumLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getVisitorsNumLiveData() {
        return mVisitorsNumLiveData;
    }

    /**
     * On failure nothing is posted to the count channel, so observers keep whatever value they
     * last received.
     */
    public void getVisitorsNum() {
        RequestManager.getVisitorsNum(new RequestManager.RequestManagerCallback<Integer>() {
            @Override
            public void onSuccess(Integer bean) {
                dismissLoading();
                mVisitorsNumLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }
}
