/*
 * Shows the installed version name under a titled bar and opens the terms of use and privacy
 * policy pages outside the app. The binding created in initView must exist before initListener and
 * initData use it.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvitix.sweet.databinding.ActivityAboutBinding;
import com.ixvitix.sweet.net.Api;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.vector.update_app.utils.AppUpdateUtils;

/**
 * About: app version and the links to the terms of use and the privacy policy.
 */
public class AboutActivity extends BaseActivity<BaseViewModel> {

    private ActivityAboutBinding mBinding;

    public static void startAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());

        mBinding.termsOfUseLayout.setOnClickListener(v -> openBrowserWithUrl(Api.URL_TERMS_OF_USE));

        mBinding.privacyPolicyLayout.setOnClickListener(v -> openBrowserWithUrl(Api.URL_PRIVACY_POLICY));
    }

    @Override
    protected void initData() {
        // No string resource exists for this title; the Settings row reads "About" as well.
        mBinding.titlebar.setTitlebarTitle("About");
        // The version name is read from the installed package through AppUpdateUtils.
        mBinding.versionTv.setText(AppUpdateUtils.getVersionName(mContext));
    }

    private void openBrowserWithUrl(String url) {
        // ACTION_VIEW on the parsed URL lets the system choose an app, normally a browser, to open
        // the page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
