/*
 * Builds the permission sets for each feature, checks them, asks the system for them, and turns
 * the system's answer into a single success-or-failure call on a RequestResult. The flow is: a
 * caller stores its listener with setRequestResult, then calls a requestPermissions overload. When
 * the activity or fragment receives onRequestPermissionsResult, it forwards the grant array here.
 * dispatch then calls exactly one of the two listener methods. The permission lists are chosen at
 * run time from the device's API level.
 */
package com.vallelia.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions: the groups the app asks for, the check, the request, and the result handed
 * to a {@link RequestResult}.
 */
public class PermissionUtil {

    /**
     * Told whether every permission of a request was granted.
     */
    public interface RequestResult {
        /**
         * Called only when the result array is non-empty and every entry is granted.
         */
        void requestPermissionsSuccess(int requestCode);

        /**
         * Called when any entry was denied, and also for an empty or null result array.
         */
        void requestPermissionsFail(int requestCode);
    }

    /**
     * Holds one listener per instance; setting another replaces it, so only the latest request's
     * listener receives its answer.
     */
    private RequestResult mRequestResult;

    public void setRequestResult(RequestResult requestResult) {
        mRequestResult = requestResult;
    }

    /**
     * Hands the result of a request to the listener set with setRequestResult.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // A null listener is allowed; the result is then dropped inside dispatch.
        dispatch(mRequestResult, requestCode, grantResults);
    }

    /**
     * Static so that a caller holding its own listener can route a result without keeping a
     * PermissionUtil instance.
     */
    public static void dispatch(RequestResult result, int requestCode, int[] grantResults) {
        if (result == null) {
            return;
        }
        if (allGranted(grantResults)) {
            result.requestPermissionsSuccess(requestCode);
        } else {
            result.requestPermissionsFail(requestCode);
        }
    }

    private static boolean allGranted(int[] grantResults) {
        // An empty or missing result counts as not granted, so requestPermissionsFail is called
        // rather than success.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only if every permission passed is already granted; with no permissions passed, the
     * loop never runs and the result is true.
     */
    public static boolean checkSelfPermission(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer arrives later in the activity's onRequestPermissionsResult, which must pass it on
     * to reach a listener.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Goes through the fragment, so the answer arrives in the fragment's
     * onRequestPermissionsResult, not the activity's.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Every getter returns a new array on each call, so a caller may change the array it gets.
     */
    public static String[] getLocationPermission() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static String[] getCameraPermission() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public static String[] getStoragePermission() {
        // From API 33 (TIRAMISU), image reading has its own permission; older devices get the
        // external-storage read and write pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Calls, their state and the call log, for incoming and missed call reminders.
     */
    public static String[] getPhonePermission() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS};
    }

    public static String[] getOnlyPhonePermission() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    public static String[] getOnlySmsPermission() {
        return new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
    }

    public static String[] getOnlyBluetoothPermission() {
        // From API 31 (S), scanning and connecting are separate runtime permissions; older devices
        // get the legacy BLUETOOTH and BLUETOOTH_ADMIN pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    }
}
