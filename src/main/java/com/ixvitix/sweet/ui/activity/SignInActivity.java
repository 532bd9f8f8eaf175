/*
 * Email and password sign-in screen that is prefilled from credentials saved in MMKV. Tapping
 * sign-in checks both fields, shows a loading indicator and calls login. The login LiveData then
 * triggers getUserInfo, and the user-details LiveData stores the entered account, password and
 * login time. On a normal launch it opens MainActivity, posts FirstActivityFinishEvent and closes.
 * On a launch for an expired login it first logs into Tencent IM and sets the online state to 1,
 * and mLoginExpired, read from the intent in initData, picks between these two paths.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.lifecycle.Observer;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivitySignInBinding;
import com.ixvitix.sweet.event.FirstActivityFinishEvent;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.viewmodel.SignInViewModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseActivity<SignInViewModel>{

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, and the expired flag
     * makes a successful login reconnect IM instead of opening MainActivity.
     */
    public static void startSignInActivityExpired(Context context){
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("intent_login_expired", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startSignInActivity(Context context){
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    private ActivitySignInBinding mBinding;
    /**
     * Current password visibility, toggled by the eye icon; the field starts hidden.
     */
    private boolean mShowPwd = false;
    private boolean mLoginExpired;

    @Override
    protected void initView() {
        mBinding = ActivitySignInBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        mViewModel.getLoginLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // The returned User is not read; a successful login simply chains to fetching the
                // user details with empty strings and 0.
                mViewModel.getUserInfo("","", 0);
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // local save account and password
                MMKVManager.getInstance().putString("user_account", mBinding.emailEt.getText().toString());
                MMKVManager.getInstance().putString("user_password", mBinding.passwordEt.getText().toString());
                MMKVManager.getInstance().putLong("user_last_login_time", new Date().getTime());

                // On the expired path the loading indicator stays up until the IM login callback
                // dismisses it.
                if(mLoginExpired){
                    loginIM(userDetailsBean.imUserMark, userDetailsBean.userSign);
                }else{
                    dismssLoading();
                    MainActivity.startMainActivity(mContext);
                    EventBus.getDefault().post(new FirstActivityFinishEvent());
                    finish();
                }
            }
        });
    }

    private void loginIM(String userId, String userSign){
        // On success it marks the user online, sets the global IM flag and closes the screen; on
        // error it clears the flag and leaves the screen open so the user can try again.
        TUIKit.login(userId, userSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                dismssLoading();
                mViewModel.changeAnchorOnlineState(1);
                Constants.IMInfo.sIMLogined = true;
                LoggerManager.getInstance().d("IM \u767b\u5f55\u6210\u529f");
                EventBus.getDefault().post(new FirstActivityFinishEvent());
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dismssLoading();
                Constants.IMInfo.sIMLogined = false;
                toast("IM login failed, try again");
                LoggerManager.getInstance().d("IM \u767b\u5f55\u5931\u8d25- errCode = " + errCode + ", errMsg = " + errMsg);
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());

        mBinding.hideShowIv.setOnClickListener(v -> {
            mShowPwd = !mShowPwd;
            changePwdHideShow(mShowPwd);
        });

        mBinding.signInTv.setOnClickListener(v -> checkSignIn());
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle("");

        FileUtil.initPath();

        // Prefills the last credentials saved by the user-details observer.
        String account = MMKVManager.getInstance().getString("user_account");
        String password = MMKVManager.getInstance().getString("user_password");

        mBinding.emailEt.setText(account);
        mBinding.passwordEt.setText(password);

        Intent intent = getIntent();
        // Only startSignInActivityExpired sets this extra, so every other launch reads false.
        if (intent != null) {
            mLoginExpired = intent.getBooleanExtra("intent_login_expired", false);
        }
    }

    private void changePwdHideShow(boolean showPwd){
        if(showPwd){
            mBinding.passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.hideShowIv.setImageResource(R.drawable.sign_in_show_pwd);
        }else{
            mBinding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.hideShowIv.setImageResource(R.drawable.sign_in_hide_pwd);
        }

        // Moves the cursor to the end of the text after the transformation changes.
        mBinding.passwordEt.setSelection(mBinding.passwordEt.getText().toString().length());
    }

    /**
     * Checks the email first, then the password; an empty field shows its own toast and returns
     * before loading starts. The email's format is not checked.
     */
    private void checkSignIn() {
        String emailAddress = mBinding.emailEt.getText().toString();
        if (TextUtils.isEmpty(emailAddress)) {
            toast(getString(R.string.enter_account_tip));
            return;
        }
        String password = mBinding.passwordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toast(getString(R.string.enter_password_tip));
            return;
        }

        showLoading();
        mViewModel.login(emailAddress, password);
    }
}
