/*
 * Runs the account-and-password step of registration. It prefills the fields from RegisterUtil so
 * that returning to the step restores earlier input. On next it validates the input, stores the
 * account and password in RegisterUtil, and asks the host to advance.
 */
package com.ixvitix.sweet.ui.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.FragmentRegisterAccountPasswordBinding;
import com.ixvitix.sweet.utils.RegisterUtil;
import com.ixvitix.sweet.viewmodel.BaseViewModel;

public class RegisterAccountPasswordFragment extends RegisterBaseFragment<BaseViewModel> {
    private FragmentRegisterAccountPasswordBinding mBinding;
    private final RegisterStep mStep = RegisterStep.EMAIL_PASSWORD_STEP;

    public static RegisterAccountPasswordFragment newInstance() {
        Bundle args = new Bundle();
        RegisterAccountPasswordFragment fragment = new RegisterAccountPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRegisterAccountPasswordBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) {
            mBinding = null;
        }
    }

    @Override
    protected void initListener() {
        mBinding.nextTv.setOnClickListener(v -> {
            checkEmailAndPwd();
        });
    }

    @Override
    protected void initData() {
        // The confirm field is filled with the stored password, so an already-validated pair
        // passes the match check again unchanged.
        mBinding.accountEt.setText(RegisterUtil.sAccount);
        mBinding.passwordEt.setText(RegisterUtil.sPassword);
        mBinding.confirmEt.setText(RegisterUtil.sPassword);
        trackEvent("event_arrvive_signuppage");
    }

    /**
     * The checks run in order and stop at the first failure with its own toast: empty account,
     * empty password, password shorter than six characters, then a missing or mismatched
     * confirmation.
     */
    private void checkEmailAndPwd() {
        String account = mBinding.accountEt.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast(getString(R.string.enter_account_tip));
            return ;
        }
        String pwd = mBinding.passwordEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.enter_password_tip));
            return ;
        }
        // For example, a five-character password such as abc12 is rejected here, while abc123
        // passes this check.
        if (pwd.length() < 6) {
            toast(getString(R.string.pwd_length_hint));
            return ;
        }
        String confirm = mBinding.confirmEt.getText().toString();
        if (TextUtils.isEmpty(confirm) || !pwd.equals(confirm)) {
            toast(getString(R.string.pwd_again_hint));
            return ;
        }
        trackEvent("event_signuppage_clicknext");
        // The values are saved only after every check passes, so RegisterUtil never holds a
        // rejected pair from this screen.
        RegisterUtil.sAccount = account;
        RegisterUtil.sPassword = pwd;
        if (mCallback != null) {
            mCallback.onNextClick(mStep);
        }
    }

}
