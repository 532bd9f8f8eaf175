/*
 * Settings screen that shows the signed-in account, user number and app version, and links to the
 * block list, feedback, about, version check, account deletion and sign-out. Sign-out is
 * two-phase: confirming the dialog shows a loading indicator and asks the view model to set the
 * online state to 0, and only when getChangeAnchorState emits does the observer end the Google,
 * Facebook and local sessions. The version check runs through AppUpdateUtil, turns the JSON reply
 * into an UpdateAppBean, and can show an upgrade dialog whose confirm opens a download page in the
 * browser. The sign-out observer uses the Google client built in initData, so that client must
 * exist before a state change arrives.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.CommonDataBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivitySettingBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.NormalCommonDialog;
import com.ixvitix.sweet.update.AppUpdateCallback;
import com.ixvitix.sweet.update.AppUpdateUtil;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.utils.AppUpdateUtils;
import com.nornetor.lib_mmkv.manager.MMKVManager;

public class SettingActivity extends BaseActivity<BaseViewModel> implements NormalCommonDialog.NormalCommonDialogCallback {

    /**
     * Plain launcher with no extras or intent flags.
     */
    public static void startSettingActivity(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built in initGoogleClient and used only by the sign-out observer to end the Google session.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Dialog ids are handed to NormalCommonDialog and come back through onYesClick, which tells
     * the dialogs apart by them, so the two values must stay distinct.
     */
    private int mUpdateDialogId = 1001;
    private int mLogOutDialogId = 1000;
    private ActivitySettingBinding mBinding;

    @Override
    protected void initView() {
        mBinding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Fires once the online-state change requested in onYesClick completes; the emitted
        // Boolean is never read, so any emission signs the user out.
        mViewModel.getChangeAnchorState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismssLoading();

                // Sessions are closed in this order: Google, then Facebook, then the app's own
                // session through UserManager.
                mGoogleSignInClient.signOut();
                LoginManager.getInstance().logOut();
                UserManager.logout();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());

        mBinding.blocklistLayout.setOnClickListener(v -> BlockListActivity.startBlockListActivty(mContext));

        mBinding.feedbackLayout.setOnClickListener(v -> FeedbackActivity.startFeedbackActivity(mContext));

        mBinding.aboutLayout.setOnClickListener(v -> AboutActivity.startAboutActivity(mContext));

        mBinding.checkNewLayout.setOnClickListener(v -> checkNewVersion());

        mBinding.deleteAccountLayout.setOnClickListener(v -> showDeleteAccountDialog());

        mBinding.signOutTv.setOnClickListener(v -> showLogoutDialog());
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.setting_title));

        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Accounts flagged with the MMKV key third_login show the profile name, and all others
        // show the email.
        if (MMKVManager.getInstance().getBoolean("third_login")) {
            mBinding.accountTv.setText(userDetailsBean.name);
        } else {
            mBinding.accountTv.setText(userDetailsBean.email);
        }
        mBinding.userIdTv.setText(userDetailsBean.sysNum);
        mBinding.versionTv.setText(AppUpdateUtils.getVersionName(mContext));

        initGoogleClient();
    }

    private void initGoogleClient(){
        // Builds a client that requests an ID token for the given server client id plus the email;
        // in this screen it is used only to sign out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void showLogoutDialog(){
        NormalCommonDialog.showDialogInActivity(getString(R.string.logout_title), getString(R.string.logout_tip_msg), getString(R.string.logout_exit),
                getString(R.string.logout_cancel), false, mLogOutDialogId, getSupportFragmentManager(), "signout_dialog");
    }

    private void showDeleteAccountDialog() {
        // Reuses mLogOutDialogId and the same tag as the logout dialog, so onYesClick handles a
        // confirm here exactly like a sign-out.
        NormalCommonDialog.showDialogInActivity(getString(R.string.delete_account_title), getString(R.string.delete_account_tip_msg), getString(R.string.account_delete_text),
                getString(R.string.logout_cancel), false, mLogOutDialogId, getSupportFragmentManager(), "signout_dialog");
    }

    @Override
    public void onYesClick(int dialogId) {
        // The logout branch only requests the offline state; the real sign-out waits for
        // getChangeAnchorState in initObserver.
        if(dialogId == mLogOutDialogId){
            showLoading();
            mViewModel.changeAnchorOnlineState(0);
        }else if(dialogId == mUpdateDialogId) {
            // Open the upgrade page in an external browser
            openBrowserWithUrl("http://download.example/app");
        }
    }

    /**
     * Cancelling either dialog needs no action.
     */
    @Override
    public void onCancelClick() {

    }

    private void openBrowserWithUrl(String url) {
        Intent intent = new Intent();
        // A generic VIEW intent on the parsed URI, so the system picks whichever app handles the
        // link.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    private void checkNewVersion() {
        // The bean returned by parseJson carries the update flag that decides whether hasNewApp or
        // noNewApp runs, while the start and end callbacks bracket the check with the loading
        // indicator.
        AppUpdateUtil.getAppNewVersion(this, "http://abc.com", null, R.mipmap.top_3, new AppUpdateCallback<UpdateAppBean>() {
            @Override
            public UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean = new UpdateAppBean();

                CommonDataBean bean = new Gson().fromJson(json, CommonDataBean.class);
                // Compares the server code with the installed version code: a code of "25" against
                // an installed 24 fills in the update fields, while 24 or lower leaves the bean
                // empty. A null or non-numeric code makes Integer.parseInt throw
                // NumberFormatException.
                if(Integer.parseInt(bean.anchorAndroidCode) > AppUpdateUtils.getVersionCode(mContext)){
                    updateAppBean.setUpdate("Yes")
                            .setNewVersion(bean.anchorAndroidVersion)
                            .setApkFileUrl(bean.anchorAndroidUrl)
                            .setUpdateLog(bean.anchorAndroidUpdate)
                            .setConstraint(true);
                }

                return updateAppBean;
            }

            @Override
            public void onStartCheckNewVersion() {
                showLoading();
            }

            @Override
            public void onEndCheckNewVersion() {
                dismssLoading();
            }

            @Override
            public void noNewApp() {
                toast("Latest Version");
            }

            @Override
            public void hasNewApp(UpdateAppBean updateApp) {
                // Confirming this dialog reaches onYesClick with mUpdateDialogId, which opens the
                // download page.
                NormalCommonDialog.showDialogInActivity("New version " + updateApp.getNewVersion(), updateApp.getUpdateLog(),
                        "upgrade", "cancel", true, mUpdateDialogId, getSupportFragmentManager(), "update_tip_dialog");
            }
        });
    }
}
