/*
 * Welcome screen after sign-up that logs the new user in and hands off to the main screen. Tapping
 * start either logs in with the account and password held in RegisterUtil or, for a third-party
 * sign-up, goes straight to fetching the user; a login result also leads to that fetch. The
 * fetched user triggers saving credentials and login time, clearing RegisterUtil, opening
 * MainActivity, posting FirstActivityFinishEvent and closing.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityRegisterSuccessBinding;
import com.ixvitix.sweet.event.FirstActivityFinishEvent;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.utils.RegisterUtil;
import com.ixvitix.sweet.viewmodel.SignInViewModel;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RegisterSuccessActivity extends BaseActivity<SignInViewModel> {

    private ActivityRegisterSuccessBinding mBinding;

    public static void startRegisterSuccessActivity(Context context) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityRegisterSuccessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.startTv.setOnClickListener(v -> login());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getLoginLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                mViewModel.getUserInfo("", "", 0);
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Credentials are saved only for account/password sign-ups, and they are read
                // before RegisterUtil.clearAll runs.
                if (!RegisterUtil.sThirdLogin) {
                    MMKVManager.getInstance().putString("user_account", RegisterUtil.sAccount);
                    MMKVManager.getInstance().putString("user_password", RegisterUtil.sPassword);
                }

                // Stored as epoch milliseconds.
                MMKVManager.getInstance().putLong("user_last_login_time", new Date().getTime());
                RegisterUtil.clearAll();
                dismssLoading();
                MainActivity.startMainActivity(mContext);
                // The event is posted after MainActivity starts, so any subscriber can react once
                // the main screen is on its way.
                EventBus.getDefault().post(new FirstActivityFinishEvent());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        trackEvent("event_arrive_welcomepage");
    }

    @Override
    public void onBackPressed() {
    }

    private void login() {
        trackEvent("event_welcompage_clickstart");
        // A third-party sign-up is already logged in, so it skips login and fetches the user
        // directly.
        if (RegisterUtil.sThirdLogin) {
            showLoading();
            mViewModel.getUserInfo("", "", 0);
        } else {
            showLoading();
            mViewModel.login(RegisterUtil.sAccount, RegisterUtil.sPassword);
        }
    }
}
