package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

/**
 * Registers an account by email and updates profile fields. Each result goes to its own LiveData,
 * and the two flows share no state. Both failure paths call dismissLoading, show the error as a
 * toast and post nothing. As a result, each LiveData changes only on success.
 */
public class RegisterViewModel extends BaseViewModel {
    private MutableLiveData<String> mEmailRegister = new MutableLiveData<>();
    private MutableLiveData<String> mUpdateUserLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getEmailRegister() {
        return mEmailRegister;
    }

    public void emailRegister(String email, String pwd, String name, String gender, String birthday,
                              String countryId, String code, String platform) {
        // All eight arguments go to RequestManager unchanged.
        RequestManager.emailRegister(email, pwd, name, gender, birthday, countryId, code, platform, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The server's string is posted as is, unlike updateUserInfo, which posts a fixed
                // text; observers receive whatever the server returned.
                mEmailRegister.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                // Nothing is posted, so observers of getEmailRegister see successes only.
                showToast(e.getMessage());
            }
        });
    }

    public MutableLiveData<String> getUpdateUserLiveData() {
        return mUpdateUserLiveData;
    }

    public void updateUserInfo(String nickName, String gender, String birthday, String interestedSexual,
                               String lifeStyle, List<String> photos,
                               String countryCode, String rating, List<String> labels) {
        // The same nine-argument update as the edit-profile flow, with the arguments forwarded
        // unchanged.
        RequestManager.updateUserInfo(nickName, gender, birthday, interestedSexual, lifeStyle, photos, countryCode, rating, labels,
                new RequestManager.RequestManagerCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        // A fixed text is posted on success; repeated successes still notify,
                        // because LiveData emits on every setValue.
                        mUpdateUserLiveData.setValue("Success");
                    }

                    @Override
                    public void onFailure(HttpManagerException e) {
                        dismissLoading();
                        // Failure leaves mUpdateUserLiveData untouched, so only the toast shows
                        // the error.
                        showToast(e.getMessage());
                    }
                });
    }
}
