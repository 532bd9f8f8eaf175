/*
 * Signs a user in with Google or Facebook, or sends them to the email sign-up or sign-in screens.
 * Both third-party paths end in thirdLogin, which stores the login type, shows loading and sends
 * the provider's token and account id to the view model. The thirdLogin answer either starts
 * profile completion for a first login or requests user info, and the user-info observer opens the
 * main screen and finishes. The activity also finishes when a FirstActivityFinishEvent arrives on
 * EventBus, so it registers in initData and unregisters in onDestroy.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.ThirdLoginBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityFirstBinding;
import com.ixvitix.sweet.event.FirstActivityFinishEvent;
import com.ixvitix.sweet.net.Api;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.utils.DeviceIdFactory;
import com.ixvitix.sweet.viewmodel.VisitorLoginViewModel;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Welcome screen for a signed-out user: Google or Facebook sign-in, email sign-up, email sign-in,
 * and the terms / privacy links. It closes on FirstActivityFinishEvent, which the sign-in and
 * register-success screens post once the user is in.
 */
public class FirstActivity extends BaseActivity<VisitorLoginViewModel> {

    /**
     * Request code for the Google picker; onActivityResult matches it to route the result to
     * handleGoogleSignInResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    // 创建渠道: 3 Android (RequestManager.thirdLogin)
    private static final int CREATE_TYPE_ANDROID = 3;
    // 登录类型: 1 Facebook, 2 Google
    private static final int LOGIN_TYPE_FACEBOOK = 1;
    private static final int LOGIN_TYPE_GOOGLE = 2;

    private ActivityFirstBinding mBinding;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager mCallbackManager;
    /**
     * The third-party login in flight, LOGIN_TYPE_FACEBOOK or LOGIN_TYPE_GOOGLE, for the success event.
     */
    private int mLoginType;

    public static void startFirstActivity(Context context) {
        Intent intent = new Intent(context, FirstActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called with the application context on a 401, so it needs a new task. Clearing the task
     * drops the signed-in screens, so back cannot return to them.
     */
    public static void startFristActivityExpired(Context context) {
        Intent intent = new Intent(context, FirstActivity.class);
        intent.putExtra("intent_login_expired", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityFirstBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getThirdLogin().observe(this, new Observer<ThirdLoginBean>() {
            @Override
            public void onChanged(ThirdLoginBean thirdLoginBean) {
                // Code 0 is success. On failure the view model has already hidden the loading
                // dialog and shown the error.
                if (thirdLoginBean == null || thirdLoginBean.code != 0 || thirdLoginBean.user == null) {
                    return;
                }
                if (mLoginType == LOGIN_TYPE_FACEBOOK) {
                    trackEvent("event_sign_signfacebook_success");
                } else {
                    trackEvent("event_sign_signgoogle_success");
                }

                if (thirdLoginBean.user.firstLogin == 1) {
                    // New account: complete the profile. RegisterSuccessActivity posts the finish event.
                    dismssLoading();
                    SignUpActivity.startSignUpActivity(mContext, true);
                } else {
                    // A returning account loads its user info, and the user-info observer below
                    // completes the sign-in.
                    mViewModel.getUserInfo("", "", 0);
                }
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // The last login time is stored in epoch milliseconds before the main screen
                // opens.
                MMKVManager.getInstance().putLong("user_last_login_time", new Date().getTime());

                dismssLoading();
                MainActivity.startMainActivity(mContext);
                // This screen is finished so back from the main screen cannot return to it.
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.googleSignInLayout.setOnClickListener(v -> googleSignIn());

        mBinding.facebookSignInLayout.setOnClickListener(v -> facebookSignIn());

        mBinding.signUpTv.setOnClickListener(v -> {
            trackEvent("event_sign_signup");
            SignUpActivity.startSignUpActivity(mContext, false);
        });

        mBinding.loginVisitorTv.setOnClickListener(v -> signIn());

        mBinding.bottomTipTv.setOnClickListener(v -> signIn());
    }

    @Override
    protected void initData() {
        // Registering here pairs with the isRegistered check in onDestroy, so the unregister never
        // runs for an object that was not registered.
        EventBus.getDefault().register(this);

        // res/raw holds no background clip, so the video view stays hidden and iv_bg shows.
        mBinding.videoView.setVisibility(View.GONE);

        initTermsAndPrivacy();
        initGoogleClient();
        initFacebookCallback();

        if (getIntent().getBooleanExtra("intent_login_expired", false)) {
            toast(getString(R.string.login_expired));
        }
    }

    private void initGoogleClient() {
        // requestIdToken makes account.getIdToken available later, and that token is what
        // thirdLogin sends as identityToken for Google.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void initFacebookCallback() {
        mCallbackManager = CallbackManager.Factory.create();
        // The Facebook SDK delivers this callback only when its activity result is passed to
        // mCallbackManager, which onActivityResult does for every request code.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                thirdLogin(LOGIN_TYPE_FACEBOOK, accessToken.getToken(), accessToken.getUserId());
            }

            @Override
            public void onCancel() {
                LoggerManager.getInstance().d("facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                LoggerManager.getInstance().e("facebook login error: " + error.getMessage());
                toast(error.getMessage());
            }
        });
    }

    /**
     * Links "Terms of Use" and "Privacy Policy" inside the layout's sentence to their pages.
     */
    private void initTermsAndPrivacy() {
        String text = mBinding.termsAndPrivacy.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        setUrlSpan(spannableString, text, "Terms of Use", Api.URL_TERMS_OF_USE);
        setUrlSpan(spannableString, text, "Privacy Policy", Api.URL_PRIVACY_POLICY);
        mBinding.termsAndPrivacy.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mBinding.termsAndPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setUrlSpan(SpannableString spannableString, String text, String label, String url) {
        // Only the first occurrence of the label is linked, and a label missing from the text
        // leaves the sentence unlinked. For example, "Terms of Use" found at index 10 spans
        // characters 10 to 22, since the label is 12 characters long.
        int start = text.indexOf(label);
        if (start < 0) {
            return;
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openBrowserWithUrl(url);
            }
        }, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void openBrowserWithUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL is opened by whatever app handles ACTION_VIEW, normally the browser.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void signIn() {
        trackEvent("event_sign_signIn");
        SignInActivity.startSignInActivity(mContext);
    }

    private void googleSignIn() {
        trackEvent("event_sign_signgoogle");
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
    }

    private void facebookSignIn() {
        trackEvent("event_sign_signfacebook");
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager, which acts only on its own
        // request codes, before the Google code is checked.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_GOOGLE_SIGN_IN) {
            handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch block instead of thirdLogin.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            thirdLogin(LOGIN_TYPE_GOOGLE, account.getIdToken(), account.getId());
        } catch (ApiException e) {
            // 12501: the user closed the account picker
            LoggerManager.getInstance().e("google sign in failed, code = " + e.getStatusCode());
            if (e.getStatusCode() != 12501) {
                toast(e.getMessage());
            }
        }
    }

    /**
     * Hands the third-party account to the server. The result arrives through getThirdLogin.
     */
    private void thirdLogin(int loginType, String identityToken, String thirdAccount) {
        mLoginType = loginType;
        showLoading();
        // The device UUID is sent with each third-party login, alongside the provider's token and
        // account id.
        String deviceToken = DeviceIdFactory.getInstance(mContext).getDeviceUuid();
        mViewModel.thirdLogin(CREATE_TYPE_ANDROID, loginType, identityToken, thirdAccount, deviceToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstActivityFinishEvent(FirstActivityFinishEvent event) {
        // Posted by the sign-in and register-success screens once the user is in, so this welcome
        // screen leaves the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on a path where register was never
        // reached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
