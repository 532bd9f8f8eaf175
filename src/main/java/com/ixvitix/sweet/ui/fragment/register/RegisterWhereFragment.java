/*
 * Registration step that collects spoken languages from a tag list and, on request, the user's
 * city from the device location. Next saves the chosen languages into RegisterUtil and hands the
 * step to the callback. Skip finishes the account in stages, each run by a LiveData observer set
 * up in initObserver: it uploads the photos stored in RegisterUtil.sPhotos, then either updates a
 * third-party user or registers by email with the uploaded paths, and when languages exist it logs
 * in and sends them in a second update. Location picks a low-power provider, uses the last known
 * fix or waits for updates, and geocodes on a background thread before posting the city name back
 * to the main thread.
 */
package com.ixvitix.sweet.ui.fragment.register;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.RegisterTagAdapter;
import com.ixvitix.sweet.bean.UploadFileBean;
import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.databinding.FragmentRegisterWhereBinding;
import com.ixvitix.sweet.utils.RegisterUtil;
import com.ixvitix.sweet.viewmodel.FileUploadViewModel;
import com.ixvitix.sweet.viewmodel.RegisterViewModel;
import com.ixvitix.sweet.viewmodel.SignInViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RegisterWhereFragment extends RegisterBaseFragment<RegisterViewModel> {

    private FragmentRegisterWhereBinding mBinding;
    private final RegisterStep mStep = RegisterStep.WHERE_STEP;
    private RegisterTagAdapter mLanguageAdapter;
    /**
     * Null until the first location request, which is why both destroy callbacks check it before
     * removing updates.
     */
    private LocationManager locationManager;
    /**
     * Created in initObserver with this fragment as owner, as is mSignInViewModel.
     */
    private FileUploadViewModel mUploadViewModel;
    private SignInViewModel mSignInViewModel;
    /**
     * Registered only when no cached fix exists; each fix is geocoded, and updates are removed
     * once an address is found.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            log("onLocationChanged");
            getLocationAddress(location);
        }
    };

    public RegisterWhereFragment() {
    }

    public static RegisterWhereFragment newInstance() {
        Bundle args = new Bundle();
        RegisterWhereFragment fragment = new RegisterWhereFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentRegisterWhereBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location updates together with the view, since the geocoding result writes into
        // mBinding.
        if (locationManager != null) {
            locationManager.removeUpdates(mLocationListener);
        }
        if (mBinding != null) {
            mBinding = null;
        }
    }

    @Override
    protected void initListener() {
        mBinding.nextTv.setOnClickListener(v -> {
            checkInfomation();
        });
        mBinding.skipTv.setOnClickListener(v -> {
            trackEvent("event_whereareyoupage_clickskip");
            emailRegister();
        });
        mBinding.locationLayout.setOnClickListener(v -> {
            if (!hasLocationPermission()) {
                requestLocationPermission();
            } else {
                startLocation();
            }
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Login happens only after an email registration when languages exist, and its result
        // sends those languages in a separate update with every other field blank.
        mSignInViewModel = new ViewModelProvider(this).get(SignInViewModel.class);
        mSignInViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                mViewModel.updateUserInfo("", "", "", "", "", RegisterUtil.sLanguages, "", "", null);
            }
        });
        mViewModel.getEmailRegister().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // With no languages the flow ends here; otherwise the new account logs in with the
                // stored account and password so that the languages can be saved.
                if (RegisterUtil.sLanguages == null || RegisterUtil.sLanguages.size() <= 0) {
                    dismssLoading();
                    if (mCallback != null) {
                        mCallback.onSkipClick(mStep);
                    }
                } else {
                    mSignInViewModel.login(RegisterUtil.sAccount, RegisterUtil.sPassword);
                }

            }
        });
        mUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Second stage of Skip, reached after uploadMultiFile in emailRegister.
        mUploadViewModel.getUploadMultiFileData().observe(getViewLifecycleOwner(), new Observer<List<UploadFileBean>>() {
            @Override
            public void onChanged(List<UploadFileBean> files) {
                System.out.println("文件上传完成");
                if (files != null && files.size() > 0) {

                    System.out.println("文件上传成功");

                    String prodPhotoPath = "";
                    String prodPhotoPaths = "";

                    StringBuilder builder = new StringBuilder();
                    // Builds a comma-joined string of all paths and keeps the first as the main
                    // photo. For paths a and b the builder holds "a,b," and the trailing comma is
                    // deleted below, giving "a,b" with main path "a"; the size check above means
                    // the deletion never runs on an empty builder.
                    for (int i = 0; i < files.size(); i++) {
                        // 记录第一张照片的路径
                        if (i == 0) {
                            prodPhotoPath = files.get(i).accessPath;
                        }
                        builder.append(files.get(i).accessPath).append(",");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    prodPhotoPaths = builder.toString();
                    String gender;
                    // Same gender coding as RegisterPictureFragment: the male string gives "0",
                    // the female string "1", and anything else "2".
                    if (RegisterUtil.sGender.equals(getString(R.string.male))) {
                        gender = "0";
                    } else if (RegisterUtil.sGender.equals(getString(R.string.female))) {
                        gender = "1";
                    } else {
                        gender = "2";
                    }
                    // A third-party sign-up is updated in place and finishes through the update
                    // observer without the language login. An email sign-up is registered and
                    // continues in the getEmailRegister observer.
                    if (RegisterUtil.sThirdLogin) {
                        mViewModel.updateUserInfo(prodPhotoPath, prodPhotoPaths, RegisterUtil.sName, RegisterUtil.sAge, gender, null, "", "", null);
                    } else {
                        mViewModel.emailRegister(RegisterUtil.sAccount, RegisterUtil.sPassword, prodPhotoPath, prodPhotoPaths, RegisterUtil.sName, RegisterUtil.sAge, gender, "");
                    }

                } else {
                    // A null or empty upload result counts as failure; loading is dismissed and
                    // the user stays on this step.
                    dismssLoading();
                    toast(getString(R.string.photo_upload_failed));
                }

            }
        });
        // Final stage for both the third-party update and the language update made after login.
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
    protected void initData() {
        this.mLanguageAdapter = getTagAdapter(getContext().getResources().getStringArray(R.array.register_language_arr));
        // The first language is preselected, so the selection is non-empty unless the user clears
        // it.
        mLanguageAdapter.setSelectedList(new int[]{0});
        mBinding.languageFlowLayout.setAdapter(mLanguageAdapter);
        trackEvent("event_arrive_whereareyoupage");
    }

    private RegisterTagAdapter getTagAdapter(String[] data) {
        return new RegisterTagAdapter(getContext(), Arrays.asList(data));
    }

    private void checkInfomation() {
        // Selected indexes are turned into language strings through the adapter. With nothing
        // selected, any earlier RegisterUtil.sLanguages value is left unchanged.
        if (mBinding.languageFlowLayout.getSelectedList() != null && mBinding.languageFlowLayout.getSelectedList().size() > 0) {
            List<String> languages = new ArrayList<>();
            for (Integer index : mBinding.languageFlowLayout.getSelectedList()) {
                languages.add(mLanguageAdapter.getItem(index));
            }
            RegisterUtil.sLanguages = languages;
        }
        trackEvent("event_whereareyoupage_clicknext");
        if (mCallback != null) {
            mCallback.onNextClick(mStep);
        }
    }

    private void emailRegister() {
        List<File> files = new ArrayList<>();
        // Each photo is uploaded from its compressed path, not its original file.
        for (LocalMedia media : RegisterUtil.sPhotos) {
            files.add(new File(media.getCompressPath()));
        }
        // Within this class, loading is dismissed only on upload failure or when there are no
        // languages left to save.
        showLoading();
        mUploadViewModel.uploadMultiFile(files);
    }


    @Override
    protected void doLocationPermissionSuccess() {
        startLocation();
    }

    private void startLocation() {
        log("startLocation");
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Asks for coarse accuracy at low power without altitude, bearing or speed.
        // getBestProvider with true considers only enabled providers, and an empty result ends the
        // attempt with a toast.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(provider)) {
            toast(getString(R.string.get_location_failure));
            return;
        }
        // Checked again because both getLastKnownLocation and requestLocationUpdates need the
        // location permission.
        if (!hasLocationPermission()) {
            toast(getString(R.string.location_denied_tip));
            return;
        }
        // A cached fix is geocoded at once; the code waits for updates only when there is none.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            getLocationAddress(location);
        } else {
            log("requestLocationUpdates");
            // This asks for updates at most every 10000 ms with no minimum distance. The listener
            // stays registered until an address is shown or the view is destroyed, and each update
            // starts a new geocoding thread.
            locationManager.requestLocationUpdates(provider, 10000, 0, mLocationListener);
        }
    }

    private void getLocationAddress(Location location) {
        if (location == null) {
            return;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // Geocoder.getFromLocation blocks, so the lookup runs on a new thread and its outcome is
        // posted back to the main thread.
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        log("getLocationAddress");
        new Thread() {
            public void run() {
                try {
                    List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
                    ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                        // The view may be destroyed while geocoding runs, and a null binding means
                        // there is nothing left to update.
                        if (mBinding == null) {
                            return;
                        }
                        if (list != null && list.size() > 0) {
                            // Only the first address's locality is shown, and updates stop as soon
                            // as one address is found.
                            locationManager.removeUpdates(mLocationListener);
                            mBinding.locationTv.setText(list.get(0).getLocality());
                        } else {
                            toast(getString(R.string.get_location_failure));
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Geocoder I/O errors end in the same failure toast, posted to the main
                    // thread.
                    ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                        toast(getString(R.string.get_location_failure));
                    });
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener when the fragment itself is destroyed as well as when its view
        // is.
        if (locationManager != null) {
            locationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }
}
