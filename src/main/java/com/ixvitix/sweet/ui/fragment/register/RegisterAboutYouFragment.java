/*
 * Collects the profession, a short self-description and interests as the last registration step,
 * then uploads the chosen photos and completes sign-up. Registration data lives in static
 * RegisterUtil fields, filled by the earlier steps and by this one. After the upload, third-party
 * accounts go straight to updateUserInfo. Email accounts call emailRegister first, and only when
 * languages, interests or a profession are set do they log in and then call updateUserInfo. The
 * skip and done buttons start the same chain, and mSkip records which one did, so the host
 * callback reports skip or next when the chain ends.
 */
package com.ixvitix.sweet.ui.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.RegisterTagAdapter;
import com.ixvitix.sweet.bean.UploadFileBean;
import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.databinding.FragmentRegisterAboutYouBinding;
import com.ixvitix.sweet.ui.dialog.ProfessionSelectDialog;
import com.ixvitix.sweet.utils.RegisterUtil;
import com.ixvitix.sweet.viewmodel.FileUploadViewModel;
import com.ixvitix.sweet.viewmodel.RegisterViewModel;
import com.ixvitix.sweet.viewmodel.SignInViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profession dialog reports the user's choice back through onConfirmClick, which this fragment
 * implements.
 */
public class RegisterAboutYouFragment extends RegisterBaseFragment<RegisterViewModel>  implements ProfessionSelectDialog.OnProfrssionDialogCallback{
    private FragmentRegisterAboutYouBinding mBinding;
    private RegisterTagAdapter mLanguageAdapter;
    /**
     * Passed to the host callback so it knows which registration step has finished.
     */
    private final RegisterStep mStep = RegisterStep.ABOUT_YOU_STEP;
    private SignInViewModel mSignInViewModel;
    private FileUploadViewModel mUploadViewModel;
    /**
     * Set by whichever button started the upload chain, and read by the observers when the chain
     * ends; it is true only for skip.
     */
    private boolean mSkip;

    public static RegisterAboutYouFragment newInstance() {
        Bundle args = new Bundle();
        RegisterAboutYouFragment fragment = new RegisterAboutYouFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRegisterAboutYouBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared once the view is destroyed so the fragment does not keep the old
        // view hierarchy alive.
        if (mBinding != null) {
            mBinding = null;
        }
    }

    @Override
    protected void initListener() {
        // Skip bypasses checkDatas, so the profession, about-me text and interests on this screen
        // are not stored. Whatever RegisterUtil already holds is sent instead.
        mBinding.skipTv.setOnClickListener(v -> {
            trackEvent("event_aboutyoupage_clickskip");
            mSkip = true;
            emailRegister();
        });

        mBinding.doneTv.setOnClickListener(v -> {
            mSkip = false;
            checkDatas();
        });

        mBinding.professionLayout.setOnClickListener(v -> {
            // Request code 100 and the tag are handed to the dialog, and the picked value returns
            // through onConfirmClick.
            ProfessionSelectDialog.showDialogInFragment(RegisterAboutYouFragment.this,100,"profession_select_dialog");
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Both view models are scoped to this fragment, and every observer is bound to the view
        // lifecycle, so results are delivered only while the view exists.
        mSignInViewModel = new ViewModelProvider(this).get(SignInViewModel.class);
        mSignInViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // Runs only after email registration, when languages, interests or a profession were
                // chosen. Those two lists and the profession are sent; every other field goes as an empty string.
                mViewModel.updateUserInfo("","","","","",RegisterUtil.sLanguages,RegisterUtil.sProfession,"",RegisterUtil.sInterests);
            }
        });
        mViewModel.getEmailRegister().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String userString) {
                // Email registration does not carry languages, interests or the profession. When any
                // were chosen, the stored account and password are used to log in, and they are sent
                // through updateUserInfo. The callback then fires from the update observer, not
                // here.
                if ((RegisterUtil.sLanguages != null && RegisterUtil.sLanguages.size() > 0) || (RegisterUtil.sInterests != null && RegisterUtil.sInterests.size() > 0)
                        || !TextUtils.isEmpty(RegisterUtil.sProfession)) {
                     mSignInViewModel.login(RegisterUtil.sAccount, RegisterUtil.sPassword);
                } else {
                    dismssLoading();
                    if (mCallback != null) {
                        if (mSkip) {
                            mCallback.onSkipClick(mStep);
                        } else {
                            mCallback.onNextClick(mStep);
                        }
                    }
                }
            }
        });

        mUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Runs when the photo upload started by emailRegister finishes. A null or empty result is
        // treated as a failed upload.
        mUploadViewModel.getUploadMultiFileData().observe(getViewLifecycleOwner(), new Observer<List<UploadFileBean>>() {
            @Override
            public void onChanged(List<UploadFileBean> datas) {
                System.out.println("文件上传完成");
                if (datas != null && datas.size() > 0) {
                    System.out.println("文件上传成功");
                    StringBuilder accessPathBuilder = new StringBuilder();
                    String avatar = "";
                    for (int i = 0; i < datas.size(); i++) {
                        if (i == 0) {
                            avatar = datas.get(i).accessPath;
                        }
                        accessPathBuilder.append(datas.get(i).accessPath).append(",");
                    }
                    // Each path is followed by a comma, so removing the last character leaves a
                    // comma-separated list. For uploaded paths a and b, photos becomes a,b and the
                    // avatar is a. The list is non-empty here, so there is always a comma to
                    // remove.
                    String photos = accessPathBuilder.deleteCharAt(accessPathBuilder.length() - 1).toString();
                    // Gender is stored as the localized text picked on the information step, so it
                    // is compared with the same string resources. Male gives 0, female gives 1,
                    // and anything else, such as the third option, gives 2.
                    String gender = "2";
                    if (RegisterUtil.sGender.equals(getString(R.string.male))) {
                        gender = "0";
                    } else if (RegisterUtil.sGender.equals(getString(R.string.female))) {
                        gender = "1";
                    }
                    // Third-party accounts already exist, so they only need their profile updated.
                    // Email accounts are created here with the photos and basic details.
                    if (RegisterUtil.sThirdLogin) {
                        mViewModel.updateUserInfo(avatar,photos,RegisterUtil.sName,RegisterUtil.sAge,gender,RegisterUtil.sLanguages,RegisterUtil.sProfession,RegisterUtil.sAboutMe,RegisterUtil.sInterests);
                    } else {
                        mViewModel.emailRegister(RegisterUtil.sAccount, RegisterUtil.sPassword, avatar, photos, RegisterUtil.sName, RegisterUtil.sAge, gender, RegisterUtil.sAboutMe);
                    }
                } else {
                    dismssLoading();
                    toast(getString(R.string.photo_upload_failed));
                }
            }
        });

        // This is the last link of both update paths. It hands control to the host as a skip or a
        // next, depending on mSkip.
        mViewModel.getUpdateUserLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String userString) {
                if (mCallback != null) {
                    if (mSkip) {
                        mCallback.onSkipClick(mStep);
                    } else {
                        mCallback.onNextClick(mStep);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The tag list is filled from the interests array, and its first item is preselected.
        mLanguageAdapter = getTagAdapter(getContext().getResources().getStringArray(R.array.register_interests_arr));
        mLanguageAdapter.setSelectedList(0);
        mBinding.interestsFlowLayout.setAdapter(mLanguageAdapter);
        trackEvent("event_arrive_aboutyoupage");
    }

    private RegisterTagAdapter getTagAdapter(String[] datas) {
        return new RegisterTagAdapter(getContext(), Arrays.asList(datas));
    }

    private void checkDatas() {
        // The profession is required, but the about-me text may be empty. The value checked is the
        // text shown in the view, which onConfirmClick sets.
        String profession = mBinding.professionTv.getText().toString();
        if (TextUtils.isEmpty(profession)) {
            toast(getString(R.string.register_about_you_profession_hint));
            return;
        }
        String aboutMe = mBinding.signatureEt.getText().toString();
        // The stored interests are replaced only when at least one tag is selected. Otherwise the
        // previous list in RegisterUtil is kept.
        if (mBinding.interestsFlowLayout.getSelectedList() != null && mBinding.interestsFlowLayout.getSelectedList().size() > 0) {
            List<String> list = new ArrayList<>();
            // Selected positions are turned back into their tag strings through the adapter.
            for (Integer selected : mBinding.interestsFlowLayout.getSelectedList()) {
                list.add(mLanguageAdapter.getItem(selected));
            }
            RegisterUtil.sInterests = list;
        }
        trackEvent("event_aboutyoupage_clicknext");
        RegisterUtil.sProfession = profession;
        RegisterUtil.sAboutMe = aboutMe;

        emailRegister();
    }

    private void emailRegister() {
        // Both buttons funnel into this method. Each stored photo is sent using its compressed
        // file path, and loading stays visible until an observer dismisses it or the step ends.
        List<File> files = new ArrayList<>();
        for (LocalMedia localMedia : RegisterUtil.sPhotos) {
            files.add(new File(localMedia.getCompressPath()));
        }
        showLoading();
        mUploadViewModel.uploadMultiFile(files);
    }

    @Override
    public void onConfirmClick(String profession) {
        // The chosen profession is shown in the view, which is where checkDatas later reads it.
        mBinding.professionTv.setText(profession);
    }
}
