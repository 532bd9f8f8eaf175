/*
 * Base class for the app's fragments. It resolves each fragment's view model from its generic type
 * argument, wires the loading, toast and recharge streams to the UI, and shares helpers for
 * permissions, gifts, calls and the coin shop. Setup runs in a fixed order: init in onCreate,
 * initView in onCreateView, then view model, observers, listeners and data in onViewCreated. So
 * subclasses can use mViewModel from initObserver on, but not in init or initView. The recharge
 * flow keeps state across calls: getChargeData records the source and bus key, and the fetched
 * CoinsStoreBean is cached so later calls skip the request.
 */
package com.ixvitix.sweet.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.CoinsShopActivity;
import com.ixvitix.sweet.ui.activity.JoinClubActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.dialog.GiftListDialog;
import com.ixvitix.sweet.ui.dialog.LastStepDialog;
import com.ixvitix.sweet.utils.AppFlyerUtils;
import com.ixvitix.sweet.utils.DialogLoadingUtils;
import com.ixvitix.sweet.utils.TUIKitUtils;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_toast.manager.ToastManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<T extends BaseViewModel> extends Fragment implements LastStepDialog.LastSetpDialogCallback {
    protected final String TAG = getClass().getSimpleName();
    /**
     * An instance field, so it stays false when the view is recreated, and onFirstLoad fires once
     * per fragment object on its first resume.
     */
    private boolean mFirstLoad = true;
    protected T mViewModel;
    protected ArrayList<GiftDataBean> mGiftDataBeans;
    protected CoinsStoreBean mCoinsStoreBean;
    /**
     * Set from the value videoCallUser returns and read inside that call's success callback.
     */
    private String mInviteID;
    protected String mSource;
    /**
     * Recorded by getChargeData only when the special-offer screen is not shown.
     */
    private boolean mVideoCall;
    private boolean mLoadingShow;
    private Dialog mZLoadingDialog;
    /**
     * Kept so checkNewUserSpecialDialog can pass the bus key on to the special-offer screen.
     */
    private String mLiveDataKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model must exist before initObserver, which observes its streams, and before
        // initData, which normally starts requests through it.
        genericViewModel();
        initObserver();
        initListener();
        initData();
    }

    protected void initObserver() {
        initLoadingAndToastObserver();
    }

    private void initLoadingAndToastObserver() {
        if (mViewModel == null) {
            return;
        }

        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed. A recreated view registers fresh ones.
        mViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    showLoading();
                } else {
                    dismssLoading();
                }
            }
        });

        mViewModel.getToastLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                toast(msg);
            }
        });

        mViewModel.getRechargeLiveData().observe(getViewLifecycleOwner(), new Observer<CoinsStoreBean>() {
            @Override
            public void onChanged(CoinsStoreBean coinsStoreBean) {
                // Caching the bean lets the next getChargeData call open the shop without another
                // request.
                mCoinsStoreBean = coinsStoreBean;
                handleRechargeData(coinsStoreBean);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void genericViewModel() {
        // Works only when the concrete class extends BaseFragment directly with a concrete view
        // model class, as in VoiceAnchorFragment extends BaseFragment<VoiceAnchorViewModel>. The
        // first type argument is then that class. A generic class in between would break the casts
        // here.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type type = parameterizedType.getActualTypeArguments()[0];
        Class cls = ((Class) type).asSubclass(BaseViewModel.class);
        // The provider is scoped to this fragment, so the view model belongs to this fragment
        // rather than to its activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mViewModel = (T) viewModelProvider.get(cls);
    }

    protected void toast(String message) {
        ToastManager.getInstance().show(message);
    }

    protected void log(String msg) {
        LoggerManager.getInstance().d(msg);
    }

    protected Dialog getLoadingDialog() {
        // Created once from the current context and reused for every later show and dismiss.
        if (mZLoadingDialog == null) {
            mZLoadingDialog = DialogLoadingUtils.createLoadingDialog(getContext());
        }
        return mZLoadingDialog;
    }

    protected void showLoading() {
        // The flag records that the dialog is up, so onStop dismisses it only when needed.
        mLoadingShow = true;
        Dialog dialog = getLoadingDialog();
        dialog.show();
    }

    protected void dismssLoading() {
        mLoadingShow = false;
        Dialog dialog = getLoadingDialog();
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstLoad) {
            mFirstLoad = false;
            onFirstLoad();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps a loading dialog from staying on screen after the fragment stops. It also clears
        // the flag.
        if (mLoadingShow) {
            dismssLoading();
        }
    }

    protected void onFirstLoad() {

    }

    protected boolean hasPermission(@NonNull String... permissions) {
        return XXPermissions.hasPermission(getContext(), permissions);
    }

    protected boolean hasAppAllPermission() {
        return hasPermission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.RECORD_AUDIO, Permission.READ_PHONE_STATE);
    }

    protected boolean hasCameraAndSDCardPermission() {
        return hasPermission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
    }

    protected void requestCameraAndSDCardPermission() {
        XXPermissions.with(getActivity()).permission(Permission.WRITE_EXTERNAL_STORAGE).permission(Permission.READ_EXTERNAL_STORAGE).permission(Permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // The hook runs only when all three permissions are granted. A partial grant does
                // nothing here.
                if (all) {
                    doCameraSDCardPermission();
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                toast(BaseFragment.this.getString(R.string.camera_and_permission_denied_tip));
            }
        });
    }

    /**
     * 是否有位置权限
     */
    protected boolean hasLocationPermission() {
        return hasPermission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);
    }

    protected void requestLocationPermission() {
        XXPermissions.with(getActivity()).permission(Permission.ACCESS_COARSE_LOCATION).permission(Permission.ACCESS_FINE_LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // Unlike the other requests, this one has no all-granted check. The hook runs
                // whenever this callback fires, even if only one of the two location permissions
                // was granted.
                doLocationPermissionSuccess();
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                toast(BaseFragment.this.getString(R.string.location_denied_tip));
            }
        });
    }

    protected void requestAppAllPermission() {
        XXPermissions.with(getActivity()).permission(Permission.WRITE_EXTERNAL_STORAGE).permission(Permission.READ_EXTERNAL_STORAGE).permission(Permission.CAMERA).permission(Permission.RECORD_AUDIO).permission(Permission.READ_PHONE_STATE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // A partial grant gets the same toast as a denial, but only a denial reaches
                // deniedAppAllPermission.
                if (all) {
                    doAppAllPermission();
                } else {
                    toast(BaseFragment.this.getString(R.string.app_all_permission_denied_tip));
                    log("permission some");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                toast(BaseFragment.this.getString(R.string.app_all_permission_denied_tip));
                deniedAppAllPermission(denied);
            }
        });
    }

    protected void deniedAppAllPermission(List<String> denied) {

    }

    protected void doAppAllPermission() {

    }

    protected void doCameraSDCardPermission() {

    }

    protected void getGiftData() {
        showLoading();
        mViewModel.getGiftList();
    }

    protected void showGiftDialog() {
        // Cached gifts open the dialog with 100 and the tag "gift_dialog". Otherwise the list is
        // requested with loading shown, and this call does not open the dialog itself.
        if (mGiftDataBeans != null && mGiftDataBeans.size() > 0) {
            GiftListDialog.showDialogInFragment(BaseFragment.this, 100, "gift_dialog", mGiftDataBeans);
        } else {
            getGiftData();
        }
    }

    protected void doLocationPermissionSuccess() {
    }

    protected void inviteUser(String userID, String roomName, UserDetailsBean toUserInfo) {
        // The returned invite id is kept in a field so the callback can read it. Both callbacks
        // dismiss loading first. On success, an empty id shows a failure toast, and otherwise
        // startVideo opens the call screen.
        mInviteID = TUIKitUtils.videoCallUser(userID, roomName, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                dismssLoading();
                toast(desc);
            }

            @Override
            public void onSuccess() {
                dismssLoading();
                if (TextUtils.isEmpty(mInviteID)) {
                    toast("邀请用户失败");
                } else {
                    startVideo(getActivity(), mInviteID, roomName, toUserInfo);
                }
            }
        });
    }

    public void startMJCall(Context context, UserDetailsBean bean) {
        // Passes 0 and the literal "MJ" as both invite id and room name, whereas startVideo passes
        // 1 with the real invite id and room.
        VideoCallActivity.startVideoCallActivity(context, 0, "MJ", "MJ", bean);
    }

    public void startVideo(Activity activity, String inviteID, String roomName, UserDetailsBean bean) {
        VideoCallActivity.startVideoCallActivity(activity, 1, inviteID, roomName, bean);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void init() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void getChargeData(boolean skipNewUserDialog, boolean videoCall, String liveDataKey) {
        // Same as the four-argument form with an empty source.
        getChargeData(skipNewUserDialog, videoCall, "", liveDataKey);
    }

    protected void getChargeData(boolean skipNewUserDialog, boolean videoCall, String source, String liveDataKey) {
        // Stored before the new-user check so checkNewUserSpecialDialog can forward both values to
        // the special-offer screen.
        mSource = source;
        mLiveDataKey = liveDataKey;

        // Example: a user with isNewOne 1 and skipNewUserDialog false goes to the special-offer
        // screen, and the method returns. With true, or for any other user, the coin-shop path
        // below runs.
        if (!skipNewUserDialog && checkNewUserSpecialDialog()) {
            return;
        }

        mVideoCall = videoCall;
        // With no cache, the first call shows loading and fetches the page. The recharge observer
        // then caches the bean and calls handleRechargeData, so a second call opens the shop at
        // once from mCoinsStoreBean.
        if (mCoinsStoreBean != null) {
            handleRechargeData(mCoinsStoreBean);
        } else {
            showLoading();
            mViewModel.getChargePageInfo();
        }
    }

    protected void handleRechargeData(CoinsStoreBean bean) {
        // The default opens the coin shop with the source recorded by getChargeData. Subclasses
        // may override it to use the bean another way.
        CoinsShopActivity.startCoinsShopActivity(getContext(), bean, mSource);
    }

    protected boolean checkNewUserSpecialDialog() {
        if (UserManager.getUserFormLocal().isNewOne == 1) {
            SpecialPurchaseActivity.startSpecialPurchaseActvitity(getContext(), mSource, mLiveDataKey);
            // Returning true tells getChargeData to stop, since this screen replaces the coin
            // shop.
            return true;
        }

        return false;
    }

    protected boolean checkUserVip() {
        return UserManager.getUserFormLocal().isVip == 1;
    }

    protected void showLastStepDialog(FragmentManager manager, Fragment targetFragment) {
        // A join click comes back through onLastSetpDialogJoinClick, which opens the club screen.
        // A close click does nothing unless overridden.
        LastStepDialog.showDialogInFragment("last_step_dialog", manager, targetFragment, 1009);
    }

    @Override
    public void onLastSetpDialogCloseClick() {

    }

    @Override
    public void onLastSetpDialogJoinClick() {
        JoinClubActivity.startJoinClubActivity(getContext());
    }

    protected void trackEvent(String eventName) {
        AppFlyerUtils.trackEvent(eventName);
    }

    protected void getMJUserInfo() {
        // The persisted "mj_video_called" flag picks the request. When set, getMJUserV2 is called;
        // otherwise getUserInfo runs for Constants.MJ_USER_ID with an empty second argument and 1.
        if (MMKVManager.getInstance().getBoolean("mj_video_called")) {
            mViewModel.getMJUserV2();
        } else {
            mViewModel.getUserInfo(Constants.MJ_USER_ID + "", "", 1);
        }
    }
}
