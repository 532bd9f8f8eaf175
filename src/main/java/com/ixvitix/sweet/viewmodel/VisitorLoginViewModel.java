/*
 * Handles third-party login and device checking, publishing each result on its own LiveData.
 * Third-party login stores "third_login" as true in MMKV before posting. Its results are wrapped
 * in ThirdLoginBean, with the user and code 0 on success, or a null user and the exception code on
 * failure. Device check posts the server string, or null on failure.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.ThirdLoginBean;
import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.exception.HttpManagerException;

public class VisitorLoginViewModel extends BaseViewModel {
    /**
     * Exposed through getVisitorLoginLiveData; nothing in this class posts to it.
     */
    private MutableLiveData<User> mVisitorLoginLiveData = new MutableLiveData<>();
    /**
     * Carries both success and failure, so observers read the code to tell them apart.
     */
    private MutableLiveData<ThirdLoginBean> mThirdLogin = new MutableLiveData<>();
    /**
     * Null means the device check request failed.
     */
    private MutableLiveData<String> mCheckDevice = new MutableLiveData<>();

    public MutableLiveData<User> getVisitorLoginLiveData() {
        return mVisitorLoginLiveData;
    }//游客登录

    public MutableLiveData<ThirdLoginBean> getThirdLogin() {
        return mThirdLogin;
    }//第三方登陆

    public MutableLiveData<String> getCheckDevice() {
        return mCheckDevice;
    }//检查设备

    /**
     * 游客登录
     */
    public void visitorLogin(String uuid) {
    }

    /**
     * 第三方登录
     *
     * @param type      登录类型
     * @param sexType   性别
     * @param thirdId   第三方帐号ID
     * @param nickname  用户昵称
     * @param yourPhoto 用户头像地址
     */
    public void thirdLogin(int type, int sexType, String thirdId, String nickname, String yourPhoto) {
        RequestManager.thirdLogin(type, sexType, thirdId, nickname, yourPhoto, new RequestManager.RequestManagerCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Stored as true here, while password sign-in stores it as false, so the flag
                // reflects the most recent login method.
                MMKVManager.getInstance().putBoolean("third_login", true);
                // Code 0 marks success; loading is not dismissed on this path.
                mThirdLogin.setValue(new ThirdLoginBean(user, 0));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                // Posted after the toast so the observer can act on the server error code.
                mThirdLogin.setValue(new ThirdLoginBean(null, e.getCode()));
            }
        });
    }

    /**
     * 检查设备
     */
    public void checkDevice() {
        RequestManager.checkDevice(new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mCheckDevice.setValue(s);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Failure is reported only through this null; no toast or loading dismissal.
                mCheckDevice.setValue(null);
            }
        });
    }
}
