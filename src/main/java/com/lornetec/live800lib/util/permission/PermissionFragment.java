/*
 * Runs one runtime-permission request from a headless fragment and reports the outcome to a
 * RequestPermissionsCallback. Callers must call prepareRequest and then injectActivity, which adds
 * the fragment to the activity. Once attached, onActivityCreated asks for the permissions under a
 * code taken from a counter shared by all instances. onRequestPermissionsResult ignores other
 * codes, reports granted permissions before denied ones, and then removes the fragment.
 */
package com.lornetec.live800lib.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornetec.live800lib.util.ObjectHelper;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Used to apply for required dynamic permissions
 */
public class PermissionFragment extends Fragment {
    private static final int MAX_REQUEST_CODE = 65535;
    /**
     * Static, so successive fragments get different codes from one counter.
     */
    private static int requestCode = 1;
    /**
     * nextRequestCode never returns -1, so no result delivered before the request matches.
     */
    private int currentRequestCode = -1;
    private String[] permissions;
    private RequestPermissionsCallback callback;

    private void handleDeniedPermissions(@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (callback == null) {
            throw new RuntimeException("callback is null.");
        }
        List<String> deniedList = new LinkedList<>();
        List<String> deniedEverList = new LinkedList<>();
        boolean everNoPermission = false;

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permissions[i]);
            }
        }
        // Returns without a callback when nothing was denied.
        if (deniedList.size() <= 0) {
            return;
        }
        for (String permission : deniedList) {
            // A denied permission for which no rationale should be shown counts as permanently
            // denied.
            if (LIVPermissions.isPermissionPermanentDenied(getActivity(), permission)) {
                deniedEverList.add(permission);
                everNoPermission = true;
            }
        }
        callback.noPermission(deniedList, deniedEverList, everNoPermission);
    }

    private void handleGrantedPermissions(@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (callback == null) {
            throw new RuntimeException("callback is null.");
        }
        List<String> grantedList = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permissions[i]);
            }
        }
        // hasPermission is not called when every permission was denied.
        if (grantedList.size() <= 0) {
            return;
        }
        // If three permissions were asked for and two granted, hasPermission gets those two with
        // false.
        if (grantedList.size() == permissions.length) {
            callback.hasPermission(grantedList, true);
        } else {
            callback.hasPermission(grantedList, false);
        }
    }

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    /**
     * The counter is incremented before use, so the first code is 2; after 65535 it wraps to 1.
     */
    private static int nextRequestCode() {
        requestCode++;
        if (requestCode > MAX_REQUEST_CODE) {
            requestCode = 1;
        }
        return requestCode;
    }

    public void injectActivity(Activity activity) {
        // Below Android 6.0 all permissions are reported as granted without the fragment being
        // added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.hasPermission(Arrays.asList(permissions), true);
            return;
        }

        ObjectHelper.requireArgumentNonNullMsg("activity is null.", activity);

        if (callback == null || (permissions == null || permissions.length <= 0)) {
            throw new RuntimeException("please call prepareRequest before injectActivity method.");
        }

        // The activity's class name is the fragment's tag.
        activity.getFragmentManager().beginTransaction().add(this, activity.getClass().getName()).commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With nothing to request, the fragment removes itself and no callback is made.
            if (permissions == null || permissions.length <= 0) {
                getFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            currentRequestCode = PermissionFragment.nextRequestCode();
            /*
            Processing permissions request
             */
            requestPermissions(permissions, currentRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes belong to other requests and are skipped.
        if (requestCode != currentRequestCode) {
            return;
        }

        /*
        Abnormal permission area:
         */
        if (permissions.length <= 0 || grantResults.length <= 0) {
            callback.noPermission(Arrays.asList(this.permissions), new LinkedList<String>(), false);
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        /*
        Check the authorized permissions and notify the callback
         */
        handleGrantedPermissions(permissions, grantResults);
        /*
        Check the permissions that the user has rejected and notify the callback
         */
        handleDeniedPermissions(permissions, grantResults);
        Activity activity = getActivity();
        /*
        Delete Fragment after all completed:
         */
        activity.getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Prepare to request permissions
     *
     * @param permissions permission array
     * @param callback    Callback
     * @return Return PermissionFragment instance
     */
    public PermissionFragment prepareRequest(String permissions[], RequestPermissionsCallback callback) {
        // Both values are required, because injectActivity refuses to run without them.
        if (permissions == null || permissions.length <= 0) {
            throw new IllegalArgumentException("permissions is empty.");
        }
        ObjectHelper.requireArgumentNonNullMsg("callback is null.", callback);
        this.callback = callback;
        this.permissions = permissions;
        return this;
    }

}
