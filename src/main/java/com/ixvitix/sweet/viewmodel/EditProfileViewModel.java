/*
 * Sends edited profile fields to the server and reports completion through one LiveData.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class EditProfileViewModel extends BaseViewModel {
    private MutableLiveData<String> mUpdateUserLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getUpdateUserLiveData() {
        return mUpdateUserLiveData;
    }

    public void updateUserInfo(String nickName, String gender, String birthday, String interestedSexual,
                               String lifeStyle, List<String> photos,
                               String countryCode, String rating, List<String> labels) {
        // All nine arguments, including both lists, are forwarded exactly as received; no checks
        // happen here.
        RequestManager.updateUserInfo(nickName, gender, birthday, interestedSexual, lifeStyle, photos, countryCode, rating, labels,
                new RequestManager.RequestManagerCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        // A fixed text is posted instead of the server's string. LiveData notifies
                        // on every setValue even when the value is equal, so each successful save
                        // reaches the observer.
                        mUpdateUserLiveData.setValue("Success");
                    }

                    @Override
                    public void onFailure(HttpManagerException e) {
                        dismissLoading();
                        // Failure posts nothing, so the observer sees only successes and the toast
                        // carries the error.
                        showToast(e.getMessage());
                    }
                });
    }
}
