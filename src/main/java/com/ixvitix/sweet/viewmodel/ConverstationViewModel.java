/*
 * Loads one list of matched users with no paging state and publishes it through a single LiveData,
 * or null on failure.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class ConverstationViewModel extends BaseViewModel {
    private MutableLiveData<List<UserDetailsBean>> mMatchUserLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserDetailsBean>> getMatchUserLiveData() {
        return mMatchUserLiveData;
    }

    public void getAnchorMatchedList() {
        // The two zero arguments are fixed, so every call sends the same request; LiveData
        // notifies on each setValue, so repeating the call re-emits even an unchanged list.
        RequestManager.getAnchorMatchedList(0, 0, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> data) {
                mMatchUserLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Null lets observers tell failure apart from an empty list.
                mMatchUserLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }
}
