// Stand-in for XXPermissions (old OnPermission API, not served here): checks permissions with ContextCompat and asks for the missing ones through a headless androidx Fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    private final FragmentActivity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("The activity is null");
        }
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Reports at once when everything is granted; otherwise asks for the missing ones and reports the answer. */
    public void request(OnPermission callback) {
        List<String> all = new ArrayList<>(permissions);
        if (hasPermission(activity, all.toArray(new String[0]))) {
            callback.hasPermission(all, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = all;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            // Every name goes through checkSelfPermission in this stub, MANAGE_EXTERNAL_STORAGE
            // included, whereas XXPermissions checks such special permissions through their own
            // system calls.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permission list is ignored and the app details page always opens, while
        // XXPermissions picks a settings page that matches special permissions such as
        // MANAGE_EXTERNAL_STORAGE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks for the ungranted permissions once, reports to the callback, then removes itself. */
    public static final class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5850;
        List<String> permissions;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the FragmentManager: the request it belonged to is gone.
                remove();
                return;
            }
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!hasPermission(requireContext(), permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                // Granted in the meantime: an empty request is not allowed, so report directly.
                onRequestPermissionsResult(REQUEST_CODE, new String[0], new int[0]);
            } else {
                // Special permissions are asked for here like any other, whereas XXPermissions
                // sends them to their own settings pages.
                requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> askedList = Arrays.asList(asked);
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                int i = askedList.indexOf(permission);
                boolean ok = i >= 0 && i < results.length
                        ? results[i] == PackageManager.PERMISSION_GRANTED
                        : hasPermission(requireContext(), permission);
                if (ok) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission);
                }
            }
            OnPermission cb = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) {
                cb.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                cb.noPermission(denied, never);
            }
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
