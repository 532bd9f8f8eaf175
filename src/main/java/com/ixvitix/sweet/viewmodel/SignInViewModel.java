/*
 * Signs a user in with account and password through RequestManager and publishes the returned User
 * on mLoginLiveData for the screen to observe. On success it first stores "third_login" as false
 * in MMKV, then posts the user. On failure it posts nothing, dismisses loading and toasts the
 * error message.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.exception.HttpManagerException;

public class SignInViewModel extends BaseViewModel {
    //用户登录
    private MutableLiveData<User> mLoginLiveData = new MutableLiveData<>();

    public MutableLiveData<User> getLoginLiveData() {
        return mLoginLiveData;
    }

    /**
     * 登录
     * @param account
     * @param password
     */
    public void login(String account, String password) {
        RequestManager.login(account, password, new RequestManager.RequestManagerCallback<User>() {
            @Override
            public void onSuccess(User user) {
                MMKVManager.getInstance().putBoolean("third_login", false);
                mLoginLiveData.setValue(user);
            }
            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }
}
