/*
 * Shows a full-screen, non-cancelable dialog with rows for camera, microphone and album access,
 * and highlights the rows whose permissions were reported denied. The denied permission names pass
 * through newInstance into the arguments bundle and back into mDeinedDatas in onCreate. initData
 * then raises the matching rows to full opacity. The close icon and the permission button both
 * dismiss the dialog and notify a callback taken from the target fragment or the activity. The
 * permission button also opens the XXPermissions settings screen for a fixed set of permissions.
 */
package com.ixvitix.sweet.ui.dialog;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.DialogPermissionRequiredBinding;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequiredDialog extends DialogFragment
        implements View.OnClickListener {

    private PermissionRequiredDialogCallback mCallback;
    private DialogPermissionRequiredBinding mBinding;
    /**
     * Permission name strings read back from the arguments. initData iterates over them, so the
     * dialog needs to be created through newInstance.
     */
    private List<String> mDeinedDatas;

    private static final String PERMISSION_DEINED_KEY = "permission_deined_key";

    public PermissionRequiredDialog() {}

    /**
     * 在 Activity 顯示 Dialog
     *
     * @param supportFragmentManager
     * @param tag
     * @param deniedPermissions      未取得的權限
     */
    public static void showDialogInActivity(FragmentManager supportFragmentManager,
                                            String tag,
                                            List<String> deniedPermissions) {
        PermissionRequiredDialog dialog = PermissionRequiredDialog
                .newInstance(deniedPermissions);
        // Non-cancelable: back presses and outside touches are ignored, so the dialog closes only
        // through its two controls.
        dialog.setCancelable(false);
        dialog.show(supportFragmentManager, tag);
    }

    /**
     * 在 Fragment 顯示 Dialog
     *
     * @param tag
     * @param supportFragmentManager
     * @param fragment
     * @param requestCode
     * @param deniedPermissions      未取得的權限
     */
    public static void showDialogInFragment(String tag,
                                            FragmentManager supportFragmentManager,
                                            Fragment fragment,
                                            int requestCode,
                                            List<String> deniedPermissions) {
        PermissionRequiredDialog dialog = PermissionRequiredDialog
                .newInstance(deniedPermissions);
        dialog.setTargetFragment(fragment, requestCode);
        dialog.setCancelable(false);
        // Unlike the other show methods, this one uses the caller-supplied manager rather than the
        // fragment's activity.
        dialog.show(supportFragmentManager, tag);
    }

    public static PermissionRequiredDialog newInstance(List<String> deniedPermissions) {
        Bundle args = new Bundle();
        // Copies into an ArrayList because Bundle.putStringArrayList takes that type;
        // deniedPermissions must be non-null, since addAll reads it.
        ArrayList<String> newDeniedList = new ArrayList<>();
        newDeniedList.addAll(deniedPermissions);
        args.putStringArrayList(PERMISSION_DEINED_KEY, newDeniedList);
        PermissionRequiredDialog dialog = new PermissionRequiredDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mDeinedDatas = args.getStringArrayList(PERMISSION_DEINED_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height also matches the parent, so with full width the dialog covers the whole screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogPermissionRequiredBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.permissionTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // Each denied name lights one row: CAMERA the camera row, RECORD_AUDIO the mic row, and
        // any of the three storage permissions the album row. For [CAMERA, READ_EXTERNAL_STORAGE],
        // the camera and album rows go to alpha 1 and the mic row keeps its layout alpha.
        // Unmatched names and duplicates change nothing more.
        for (String permission : mDeinedDatas) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                mBinding.cameraLayout.setAlpha(1f);
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                mBinding.micLayout.setAlpha(1f);
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) ||
                       Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) ||
                       Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                mBinding.albumLayout.setAlpha(1f);
            }
        }
    }

    /**
     * The target fragment takes precedence when set; the activity is consulted only when no target
     * exists.
     */
    private void initCallbackListener() {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof PermissionRequiredDialogCallback)   {
                mCallback = (PermissionRequiredDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof PermissionRequiredDialogCallback)  {
            mCallback = (PermissionRequiredDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss lets the dismissal commit even after the host has saved its
        // state, where plain dismiss would throw.
        dismissAllowingStateLoss();
        switch (v.getId()) {
            case R.id.close_iv:
                if (mCallback != null) {
                    mCallback.onPermissionRequiredDialogCloseClick();
                }
                break;

            case R.id.permission_tv:
                // The list sent to the settings screen is fixed and does not depend on
                // mDeinedDatas; READ_PHONE_STATE is included even though initData has no row for
                // it.
                List<String> deniedList = new ArrayList<>();
                deniedList.add(Permission.CAMERA);
                deniedList.add(Permission.WRITE_EXTERNAL_STORAGE);
                deniedList.add(Permission.READ_EXTERNAL_STORAGE);
                deniedList.add(Permission.RECORD_AUDIO);
                deniedList.add(Permission.READ_PHONE_STATE);
                // Opens the XXPermissions permission settings screen for these entries before the
                // callback is told.
                XXPermissions.startPermissionActivity(getContext(), deniedList);
                if (mCallback != null) {
                    mCallback.onPermissionRequiredDialogOpenPermissionClick();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Implemented by the host to learn whether the user closed the dialog or went to permission
     * settings.
     */
    public interface PermissionRequiredDialogCallback {
        void onPermissionRequiredDialogCloseClick();

        void onPermissionRequiredDialogOpenPermissionClick();
    }
}
