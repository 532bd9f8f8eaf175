/*
 * Registration step where the user picks profile photos in a three-column grid. Each cell opens an
 * album-or-camera sheet once camera and storage permission is held. The tapped cell's position is
 * kept in mCurPosition so that the picker callbacks know whether to replace one photo or add new
 * ones. Next requires at least one photo and stores the adapter's list in the shared
 * RegisterUtil.sPhotos before handing the step to the callback. Skip sends name, age and a gender
 * code to the view model, and the step moves on only when the update LiveData fires.
 */
package com.ixvitix.sweet.ui.fragment.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.RegisterUserPhotoAdapter;
import com.ixvitix.sweet.databinding.FragmentRegisterPictureBinding;
import com.ixvitix.sweet.imageselector.manager.ImageSelectorManager;
import com.ixvitix.sweet.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.RegisterUtil;
import com.ixvitix.sweet.viewmodel.RegisterViewModel;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class RegisterPictureFragment extends RegisterBaseFragment<RegisterViewModel> implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback {

    private FragmentRegisterPictureBinding mBinding;
    private RegisterUserPhotoAdapter mUserPhotoAdapter;
    /**
     * Passed to the callback so the host knows which step finished.
     */
    private final RegisterStep mStep = RegisterStep.PHOTO_STEP;
    // 当前点击的position
    private int mCurPosition = -1;

    public RegisterPictureFragment() {
    }

    public static RegisterPictureFragment newInstance() {
        Bundle args = new Bundle();
        RegisterPictureFragment fragment = new RegisterPictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentRegisterPictureBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped once the view is gone, so the fragment keeps no reference to the
        // destroyed view tree.
        if (mBinding != null) {
            mBinding = null;
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Fires after the Skip path's user update, and the view lifecycle owner stops delivery
        // once the view is destroyed. A completed update ends in onSkipClick, not onNextClick.
        mViewModel.getUpdateUserLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mCallback != null) {
                    mCallback.onSkipClick(mStep);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.skipTv.setOnClickListener(v -> {
            trackEvent("event_picPage_clickskip");
            updateUserInfo();
        });
        mBinding.nextTv.setOnClickListener(v -> {
            checkPhotos();
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // Seeds the grid from RegisterUtil.sPhotos, so photos saved earlier by checkPhotos are
        // shown again.
        mUserPhotoAdapter.setDatas(RegisterUtil.sPhotos);
        trackEvent("event_arrive_picPage");
    }

    private void initRecyclerView() {
        mUserPhotoAdapter = new RegisterUserPhotoAdapter();
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // The spacing is 10dp converted to pixels, and the decoration's span count of 3 matches
        // the layout manager's column count.
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 10), false));
        mUserPhotoAdapter.setOnUserPhotoItemClickListener(new RegisterUserPhotoAdapter.OnUserPhotoItemClickListener() {
            @Override
            public void onPhotoClick(List<LocalMedia> res, int position) {
                // Remembered for the picker callback, which runs later and gets no position of its
                // own.
                mCurPosition = position;
                showPhotoSelectDialog();
            }
        });
        mBinding.recyclerView.setAdapter(mUserPhotoAdapter);
    }

    private void showPhotoSelectDialog() {
        // Without permission a request is made instead, and on success doCameraSDCardPermission
        // calls back into this method so the sheet opens then.
        if (hasCameraAndSDCardPermission()) {
            NormalActionSheetBottomDialog.showDialogInFragment(this, 1000, "photo_select_dialog", "",
                    getResources().getStringArray(R.array.photo_select_arr), getString(R.string.dialog_normal_sheet_cancel), 1000);
        } else {
            requestCameraAndSDCardPermission();
        }
    }

    @Override
    protected void doCameraSDCardPermission() {
        showPhotoSelectDialog();
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogStyle, int position, String tag) {
        // Item 0 opens the album and item 1 the camera, and any other position does nothing.
        if (position == 0) {
            openAblum(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // Tapping an existing photo swaps only that slot for the first result. For
                    // example, with 3 photos and mCurPosition 1, item 1 is removed and result[0]
                    // is inserted at index 1. A position at or past the end means adding, and the
                    // album result then replaces the whole list.
                    if (mCurPosition < mUserPhotoAdapter.getImageDatas().size()) {
                        mUserPhotoAdapter.getImageDatas().remove(mCurPosition);
                        mUserPhotoAdapter.getImageDatas().add(mCurPosition, result.get(0));
                        mUserPhotoAdapter.notifyDataSetChanged();
                    } else {
                        mUserPhotoAdapter.setDatas(result);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (position == 1) {
            openCamera(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // Same replace rule as the album, but a camera shot taken at or past the end
                    // is appended rather than replacing the list.
                    if (mCurPosition < mUserPhotoAdapter.getImageDatas().size()) {
                        mUserPhotoAdapter.getImageDatas().remove(mCurPosition);
                        mUserPhotoAdapter.getImageDatas().add(mCurPosition, result.get(0));
                    } else {
                        mUserPhotoAdapter.getImageDatas().add(result.get(0));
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
    public void actionSheetBottomDialogCancelClick(int dialogStyle) {

    }

    private void openAblum(ImageSelectorManager.ImageSelectorCallback callback) {
        // Replacing a slot opens the selector with no current list, while adding passes the
        // current photo list along.
        if (mCurPosition < mUserPhotoAdapter.getImageDatas().size()) {
            ImageSelectorManager.openAblumSimple(this, 1, 1, null, callback);
        } else {
            ImageSelectorManager.openAblumSimple(this, 2, 6, mUserPhotoAdapter.getImageDatas(), callback);
        }
    }

    private void openCamera(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openCameraSimple(RegisterPictureFragment.this,  callback);
    }

    private void checkPhotos() {
        // Next is refused with a toast on a missing or empty list, and nothing is saved.
        if (mUserPhotoAdapter.getImageDatas() == null || mUserPhotoAdapter.getImageDatas().size() == 0) {
            toast(getString(R.string.select_your_photo_album));
            return;
        }
        trackEvent("event_picPage_clicknext");
        // RegisterWhereFragment reads this value later and uploads each photo's compressed file.
        RegisterUtil.sPhotos = mUserPhotoAdapter.getImageDatas();
        if (mCallback != null) {
            mCallback.onNextClick(mStep);
        }
    }

    private void updateUserInfo() {
        String gender;
        // Gender text is coded by comparing it with the localized strings: the male string gives
        // "0", the female string "1", and anything else "2".
        if (RegisterUtil.sGender.equals(getString(R.string.male))) {
            gender = "0";
        } else if (RegisterUtil.sGender.equals(getString(R.string.female))) {
            gender = "1";
        } else {
            gender = "2";
        }
        showLoading();
        // Only name, age and gender are filled in, and the result arrives through
        // getUpdateUserLiveData, which initObserver observes.
        mViewModel.updateUserInfo("", "", RegisterUtil.sName, RegisterUtil.sAge, gender, null, "", "", null);
    }
}
