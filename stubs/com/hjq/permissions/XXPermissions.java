/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves here: asks for
 * runtime permissions. Here the answer is what the system already holds for the app (on
 * Robolectric, what its shadow application grants); no system prompt is shown.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext());
    }

    /** Whether the system holds every one of them for the app. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Whether one of them is denied and the system would not ask again (no rationale to show). */
    public static boolean isPermanentDenied(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) return true;
        }
        return false;
    }

    public XXPermissions permission(String first, String... more) {
        mPermissions.add(first);
        mPermissions.addAll(Arrays.asList(more));
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Tells the callback which permissions are granted and which are denied. */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, false);
        }
    }

    /** XXPermissions' request code for the settings page: the caller's onActivityResult sees it on return. */
    public static final int REQUEST_CODE = 1024 + 1;

    /** Opens the app's page of the system settings, where the user grants them by hand. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startPermissionActivity(Fragment fragment, String permission) {
        startPermissionActivity(fragment, new String[]{permission});
    }

    public static void startPermissionActivity(Fragment fragment, String first, String... more) {
        List<String> all = new ArrayList<>(Arrays.asList(more));
        all.add(0, first);
        startPermissionActivity(fragment, all.toArray(new String[0]));
    }

    /** The same from a fragment: the page opens over the fragment's activity. */
    public static void startPermissionActivity(Fragment fragment, String[] permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}
