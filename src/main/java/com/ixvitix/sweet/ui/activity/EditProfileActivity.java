/*
 * Runs the profile editing screen. It fills a photo grid, the text fields and two tag flow layouts
 * from the user record cached by UserManager, and on save it checks the form. Any photos picked on
 * the device are uploaded first through FileUploadViewModel, whose observer swaps in the returned
 * paths before calling updateUserInfo; with nothing to upload, updateUserInfo is called at once.
 * An update result triggers getUserInfo, and the user-data result hides the loading view and
 * closes the screen. The picked grid slot (mCurPosition) and the form values (mNickname and the
 * rest) are kept in fields, because the picker and upload callbacks arrive later and read them
 * from there.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.ProfileUserPhotoAdapter;
import com.ixvitix.sweet.adapter.RegisterTagAdapter;
import com.ixvitix.sweet.bean.ProfilePhotoBean;
import com.ixvitix.sweet.bean.UploadFileBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityEditProfileBinding;
import com.ixvitix.sweet.imageselector.manager.ImageSelectorManager;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.sweet.ui.dialog.ProfessionSelectDialog;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.viewmodel.EditProfileViewModel;
import com.ixvitix.sweet.viewmodel.FileUploadViewModel;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditProfileActivity extends BaseActivity<EditProfileViewModel>
        implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback, ProfessionSelectDialog.OnProfrssionDialogCallback {

    private ActivityEditProfileBinding mBinding;

    // 当前选择的位置
    private int mCurPosition = -1;
    /**
     * Created in initObserver and used by saveUserProfile to upload photos picked on the device.
     */
    private FileUploadViewModel mUploadViewModel;

    private ProfileUserPhotoAdapter mUserPhotoAdapter;

    /**
     * These form values are captured by saveUserProfile and read again by the upload observer once
     * the asynchronous upload finishes.
     */
    private String mProfession;
    private String mNickname;
    private String mSignature;
    private List<String> mCheckedLanguages;
    private List<String> mCheckedInterests;
    private RegisterTagAdapter mLanguageAdapter;
    private RegisterTagAdapter mInterestsAdapter;
    /**
     * Holds the grid beans flagged local at save time. The upload observer rewrites them in place,
     * then reads getImageDatas() to build the album string.
     */
    private List<ProfilePhotoBean> mUploadPhotos;
    /**
     * Built from the cached photo URLs, with every bean marked non-local so that saving does not
     * upload them again.
     */
    private List<ProfilePhotoBean> mPhotoBeanList;

    /**
     * Cached user record, read once in loadUserInfoFromLocal. It supplies the initial form values,
     * and its avatar is kept when no new photo is uploaded.
     */
    private UserDetailsBean mUserInfo;

    /**
     * Passes no extras, because the screen takes all of its data from the local user cache.
     */
    public static void startEditProfileActivity(Context mContext) {
        Intent intent = new Intent(mContext,EditProfileActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
        // Saving runs validation and may start an upload before any profile update is sent.
        mBinding.titlebar.setRightTvClickListener(v -> {
            saveUserProfile();
        });

        // The chosen profession comes back through onConfirmClick, which writes it into
        // professionTv.
        mBinding.professionLayout.setOnClickListener(v -> ProfessionSelectDialog.showDialogInActivity(getSupportFragmentManager(), "profession_select_dialog"));
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // 上传图片多张图片
        mUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // A null or empty list means the upload failed. Otherwise there is one result per file
        // sent from saveUserProfile.
        mUploadViewModel.getUploadMultiFileData().observe(this,new Observer<List<UploadFileBean>>() {
            @Override
            public void onChanged(List<UploadFileBean> fileBeans) {
                System.out.println("文件上传完成");
                // On failure the loading view is hidden and the form is left unchanged, so the
                // user can press save again.
                if (fileBeans == null || fileBeans.size() <= 0) {
                    dismssLoading();
                    toast(getString(R.string.photo_upload_failed));
                } else {
                    System.out.println("文件上传成功");
                    // Pairs the i-th upload result with the i-th local bean, which relies on the
                    // results keeping the order of the files list built from mUploadPhotos.
                    for (int i = 0; i < mUploadPhotos.size(); i++) {
                        ProfilePhotoBean photoBean = mUploadPhotos.get(i);
                        UploadFileBean fileBean = fileBeans.get(i);
                        photoBean.local = false;
                        photoBean.path = fileBean.accessPath;
                    }
                    List<ProfilePhotoBean> imageDatas = mUserPhotoAdapter.getImageDatas();
                    // After an upload, the avatar is whatever path is now in the first grid slot.
                    String avatar = imageDatas.get(0).path;
                    // Joins every grid path with commas. For example, paths a, b and c give
                    // "a,b,c".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < imageDatas.size(); i++) {
                        ProfilePhotoBean profilePhotoBean = imageDatas.get(i);
                        builder.append(profilePhotoBean.path);
                        builder.append(",");
                    }
                    // Drops the trailing comma. The builder is never empty here, because
                    // saveUserProfile returns early when the grid has no photos.
                    builder.deleteCharAt(builder.length() - 1);
                    String albums = builder.toString();
                    updateUserInfo(avatar, albums, mNickname, mCheckedLanguages, mProfession, mSignature, mCheckedInterests);
                }
            }
        });

        // A successful update only triggers a fresh fetch of the user; the string value itself is
        // ignored.
        mViewModel.getUpdateUserLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                getUserInfo();
            }
        });

        // Last step of the save chain: the loading view shown in saveUserProfile is hidden and the
        // screen closes.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean data) {
                dismssLoading();
                toast(getString(R.string.success));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Order matters here. initRecyclerView creates the adapter that loadUserInfoFromLocal
        // fills, and loadUserInfoFromLocal sets the mUserInfo that the two tag initialisers read.
        initTitlebar();
        initRecyclerView();

        loadUserInfoFromLocal();

        initLanguageData();
        initInterestsData();
    }

    private void initTitlebar() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.edit_profile));
        mBinding.titlebar.setRightText(getString(R.string.save_profile));
        mBinding.titlebar.setRightTextColor(mContext.getResources().getColor(R.color.color_white));
        mBinding.titlebar.showRightTextView();
    }

    private void initRecyclerView() {
        mUserPhotoAdapter = new ProfileUserPhotoAdapter();
        // A three-column grid, with 10dp, converted to pixels, between cells.
        RecyclerView.LayoutManager manger = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(manger);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, DensityUtil.dip2px(mContext, 10), false);
        mBinding.recyclerView.addItemDecoration(decoration);
        mUserPhotoAdapter.setOnUserPhotoItemClickListener(new ProfileUserPhotoAdapter.OnUserPhotoItemClickListener() {
            @Override
            public void onPhotoClick(List<ProfilePhotoBean> imageDatas, int position) {
                // The tapped slot is saved before the dialog opens so the picker callback knows
                // where the new photo goes. A position at or beyond the list size means append.
                mCurPosition = position;
                showPhotoSelectDialog();
            }
        });
        mBinding.recyclerView.setAdapter(mUserPhotoAdapter);
    }

    private void loadUserInfoFromLocal() {
        mUserInfo = UserManager.getUserFormLocal();
        mPhotoBeanList = new ArrayList<>();
        // Each cached photo URL becomes a non-local bean shown in the grid.
        for (int i = 0; i < mUserInfo.photos.size(); i++) {
            String url = mUserInfo.photos.get(i);
            ProfilePhotoBean photoBean = new ProfilePhotoBean(url, false);
            mPhotoBeanList.add(photoBean);
        }
        mUserPhotoAdapter.setDatas(mPhotoBeanList);

        mBinding.nicknameEt.setText(mUserInfo.name);
        mBinding.professionTv.setText(mUserInfo.profession);
        mBinding.signatureEt.setText(mUserInfo.intro);
    }

    private void initLanguageData() {
        String[] languages = mContext.getResources().getStringArray(R.array.register_language_arr);
        List<String> list = Arrays.asList(languages);
        mLanguageAdapter = new RegisterTagAdapter(mContext, list);

        // Maps the saved language strings to indices in the resource array by exact match. For
        // example, with the array [A, B, C] and saved values [C, X], the selection is {2}; X
        // matches nothing and is dropped.
        List<String> userInfoLanguages = mUserInfo.languages;
        if (userInfoLanguages != null && userInfoLanguages.size() > 0) {
            Set<Integer> checkedSet = new HashSet<>();
            for (String curStr : userInfoLanguages) {
                for (int i = 0; i < languages.length; i++) {
                    String languageStr = languages[i];
                    if (curStr.equals(languageStr)) {
                        checkedSet.add(i);
                    }
                }
            }
            mLanguageAdapter.setSelectedList(checkedSet);
        }
        mBinding.languageFlowLayout.setAdapter(mLanguageAdapter);
    }

    private void initInterestsData() {
        String[] interests = mContext.getResources().getStringArray(R.array.register_interests_arr);
        List<String> list = Arrays.asList(interests);
        mInterestsAdapter = new RegisterTagAdapter(mContext, list);

        // Same mapping as for languages. A set is used, so a value saved twice preselects its
        // index only once.
        List<String> userInfoInterests = mUserInfo.interests;
        if (userInfoInterests != null && userInfoInterests.size() > 0) {
            Set<Integer> checkedSet = new HashSet<>();
            for (String curStr : userInfoInterests) {
                for (int i = 0; i < interests.length; i++) {
                    String languageStr = interests[i];
                    if (curStr.equals(languageStr)) {
                        checkedSet.add(i);
                    }
                }
            }
            mInterestsAdapter.setSelectedList(checkedSet);
        }
        mBinding.interestsFlowLayout.setAdapter(mInterestsAdapter);
    }

    /**
     * 相册打开
     */
    private void openAblum(ImageSelectorManager.ImageSelectorCallback listener) {
        // Either way, the album opens for a single image with no preselected media.
        if (mCurPosition < mUserPhotoAdapter.getImageDatas().size()) {
            ImageSelectorManager.openAblumSimple(this, 1, 1, null, listener);
        } else {
            ImageSelectorManager.openAblumSimple(this, 1, 1, null, listener);
        }
    }

    private void openCamera(ImageSelectorManager.ImageSelectorCallback listener) {
        ImageSelectorManager.openCameraSimple(this, listener);
    }

    /**
     * show Add Photo
     */
    private void showPhotoSelectDialog() {
        // Without the permissions, a request is made instead, and doCameraSDCardPermission brings
        // the flow back here.
        if (hasCameraAndSDCardPermission()) {
            String[] itemArr = getResources().getStringArray(R.array.photo_select_arr);
            String cancelStr = getString(R.string.dialog_normal_sheet_cancel);
            // The tag 1000 comes back as dialogTag in the callbacks, which do not read it.
            NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(),
                    "photo_select_dialog", "", itemArr, cancelStr, 1000);
        } else {
            requestCameraAndSDCardPermission();
        }
    }

    @Override
    protected void doCameraSDCardPermission() {
        showPhotoSelectDialog();
    }

    /**
     * 照片选择接口
     *
     * @param dialogTag 操作码
     * @param position 选择的位置, 0 为相册, 1 为相机
     * @param itemName 选择的内容
     */
    @Override
    public void actionSheetBottomDialogItemClick(int dialogTag, int position, String itemName) {
        // The positions follow photo_select_arr, where 0 is the album and 1 is the camera.
        if (position == 0) {
            openAblum(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> ablumData) {
                    // A slot inside the list is replaced in place, otherwise the photo is
                    // appended. For example, with three photos, tapping index 1 replaces it and
                    // index 3 adds a fourth. The new bean is marked local, so saveUserProfile
                    // uploads its compressed file.
                    if (mCurPosition < mUserPhotoAdapter.getImageDatas().size()) {
                        // 删除
                        mUserPhotoAdapter.getImageDatas().remove(mCurPosition);
                        mUserPhotoAdapter.getImageDatas().add(mCurPosition, new ProfilePhotoBean(ablumData.get(0).getCompressPath(), true));
                    } else {
                        mUserPhotoAdapter.getImageDatas().add(new ProfilePhotoBean(ablumData.get(0).getCompressPath(), true));
                    }
                    mUserPhotoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });

        } else if (position == 1) {
            openCamera(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> cameraData) {
                    // Same replace-or-append rule as the album branch, using the camera's
                    // compressed output.
                    if (mCurPosition < mUserPhotoAdapter.getImageDatas().size()) {
                        // 删除
                        mUserPhotoAdapter.getImageDatas().remove(mCurPosition);
                        mUserPhotoAdapter.getImageDatas().add(mCurPosition, new ProfilePhotoBean(cameraData.get(0).getCompressPath(), true));
                    } else {
                        mUserPhotoAdapter.getImageDatas().add(new ProfilePhotoBean(cameraData.get(0).getCompressPath(), true));
                    }
                    mUserPhotoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    @Override
    public void actionSheetBottomDialogCancelClick(int dialogTag) {

    }

    private void saveUserProfile() {
        // Checks run in order: photos, then nickname, then signature. The profession and the tags
        // may be left empty.
        List<ProfilePhotoBean> imageDatas = mUserPhotoAdapter.getImageDatas();
        if (imageDatas == null || imageDatas.size() == 0) {
            toast(getString(R.string.select_your_photo_album));
            return;
        }
        // 昵称
        mNickname = mBinding.nicknameEt.getText().toString();
        if (TextUtils.isEmpty(mNickname)) {
            toast(getString(R.string.input_your_name));
            return;
        }
        // 语言
        mCheckedLanguages = new ArrayList<>();
        // The selected indices are turned back into labels through the adapter. The list order
        // follows the iteration order of the returned set.
        Set<Integer> languageSet = mBinding.languageFlowLayout.getSelectedList();
        for (int position : languageSet) {
            String language = mLanguageAdapter.getItem(position);
            mCheckedLanguages.add(language);
        }
        // 职业
        mProfession = mBinding.professionTv.getText().toString();
        // The "------" placeholder is treated as no profession and sent as an empty string.
        if ("------".equals(mProfession)) {
            mProfession = "";
        }
        // 签名
        mSignature = mBinding.signatureEt.getText().toString();
        if (TextUtils.isEmpty(mSignature)) {
            toast(getString(R.string.input_your_signature));
            return;
        }
        // 兴趣
        mCheckedInterests = new ArrayList<>();
        Set<Integer> interestSet = mBinding.interestsFlowLayout.getSelectedList();
        for (int position : interestSet) {
            String interest = mInterestsAdapter.getItem(position);
            mCheckedInterests.add(interest);
        }

        // 先图片上传
        mUploadPhotos = new ArrayList<>();
        // Only beans flagged local are uploaded; remote ones keep their existing URLs.
        for (ProfilePhotoBean photoBean : imageDatas) {
            if (photoBean.isLocal()) {
                mUploadPhotos.add(photoBean);
            }
        }
        // The loading view stays until the user data arrives or the upload observer reports a
        // failure.
        showLoading();
        if (mUploadPhotos.size() > 0) {
            List<File> files = new ArrayList<>();
            for (ProfilePhotoBean photoBean : mUploadPhotos) {
                String path = photoBean.path;
                files.add(new File(path));
            }
            mUploadViewModel.uploadMultiFile(files);
        } else {
            // With no new photos, the avatar stays the cached one rather than the first grid
            // entry.
            String avatar = mUserInfo.avatar;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < imageDatas.size(); i++) {
                ProfilePhotoBean profilePhotoBean = imageDatas.get(i);
                builder.append(profilePhotoBean.path);
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            String albums = builder.toString();
            // 直接更新个人信息
            updateUserInfo(avatar, albums, mNickname, mCheckedLanguages, mProfession, mSignature, mCheckedInterests);
        }
    }

    public void updateUserInfo(String avatar, String albums, String name, List<String> languages, String profession, String intro, List<String> interests) {
        // Fills the two extra view-model arguments with empty strings.
        mViewModel.updateUserInfo(avatar, albums, name, "", "", languages, profession, intro, interests);
    }

    public void getUserInfo() {
        mViewModel.getUserInfo("", "", 0);
    }

    @Override
    public void onConfirmClick(String content) {
        // The chosen text goes into professionTv, where saveUserProfile reads it back.
        mBinding.professionTv.setText(content);
    }
}
