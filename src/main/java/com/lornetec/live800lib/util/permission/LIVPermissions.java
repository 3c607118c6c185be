package com.lornetec.live800lib.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.lornetec.live800lib.util.ObjectHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Apply permissions and query the permissions on the running phone
 */
public class LIVPermissions {
    /**
     * A set, so adding the same permission twice requests it only once; iteration order is not the
     * order of addition.
     */
    private Set<String> permissionSet = new HashSet<>(4);
    private Activity mActivity;

    /**
     * Instances are made only through with(); a null activity fails here instead of later in
     * request().
     */
    private LIVPermissions(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null.");
        }
        mActivity = activity;
    }

    /**
     * Fails fast when a permission is not declared in the manifest, since such a permission can
     * never be granted at runtime.
     */
    private static void checkPermissions(@NonNull Context context, String requestPermissions) {
        ObjectHelper.requireArgumentNonNullMsg("requestPermissions is empty.", requestPermissions);
        List<String> value = getManifestPermissionList(context);
        if (value == null || value.size() == 0) {
            throw new RuntimeException("No permissions are registered in the manifest file.");
        }
        if (!value.contains(requestPermissions)) {
            throw new RuntimeException(requestPermissions + ": Permissions are not registered in the manifest file.");
        }
    }

    /**
     * Every entry must be declared; an empty or null list is rejected instead of treated as "all
     * granted".
     */
    private static void checkPermissions(@NonNull Context context, List<String> requestPermissions) {
        if (requestPermissions == null || requestPermissions.size() <= 0) {
            throw new RuntimeException("requestPermissions is empty.");
        }
        List<String> manifestPermissionList = getManifestPermissionList(context);
        if (manifestPermissionList == null || manifestPermissionList.size() == 0) {
            throw new RuntimeException("No permissions are registered in the manifest file.");
        }

        for (String permission : requestPermissions) {
            if (!manifestPermissionList.contains(permission)) {
                throw new RuntimeException(permission + ": Permissions are not registered in the manifest file.");
            }
        }
    }

    @SuppressWarnings("unused")
    private void demo() {
    }

    /**
     * Returns null, not an empty list, when the manifest requests no permissions; callers treat
     * both alike.
     */
    private static List<String> getManifestPermissionList(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null && permissions.length != 0) {
                return Arrays.asList(permissions);
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("getPackageInfo failed.", e);
        }
    }

    /**
     * Check permissions
     *
     * @param context          context
     * @param requestPermissions Re-checked permissions
     * @return true if all permissions are granted, otherwise false; below Android 6.0 always returns true
     */
    public static boolean isAllPermissionsGranted(Context context, List<String> requestPermissions) {
        // The manifest check runs before the version check, so an undeclared permission throws
        // even below Android 6.0.
        ObjectHelper.requireArgumentNonNullMsg("context is null.", context);

        checkPermissions(context, requestPermissions);

        // Below Android 6.0 permissions are granted at install, so no runtime check applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : requestPermissions) {
            int result = context.checkSelfPermission(permission);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check permissions
     *
     * @param context          context
     * @param requestPermissions Re-checked permissions
     * @return true if all permissions are granted, otherwise false; below Android 6.0 always returns true
     */
    public static boolean isAllPermissionsGranted(Context context, String[] requestPermissions) {
        // A null or empty array is rejected here before it reaches the list overload.
        if (requestPermissions == null || requestPermissions.length <= 0) {
            throw new IllegalArgumentException("permissions is null.");
        }
        return isAllPermissionsGranted(context, Arrays.asList(requestPermissions));
    }

    /**
     * Check permissions
     *
     * @param context          context
     * @param requestPermission Re-checked permissions
     * @return true if the permission is granted, otherwise false; below Android 6.0 always returns true
     */
    public static boolean isPermissionGranted(Context context, String requestPermission) {
        ObjectHelper.requireArgumentNonNullMsg("context is null.", context);
        ObjectHelper.requireArgumentNonNullMsg("permission is null.", requestPermission);
        // Throws if the permission is not declared in the manifest, on every Android version.
        checkPermissions(context, requestPermission);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(requestPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Determine if the user checks "Do not ask again"
     *
     * @param activity         A new Activity or an existing Activity
     * @param requestPermission Re-checked permissions
     * @return true if the permission is denied and no rationale should be shown, otherwise false;
     * below Android 6.0 always returns false
     */
    public static boolean isPermissionPermanentDenied(Activity activity, String requestPermission) {
        ObjectHelper.requireArgumentNonNullMsg("activity is null.", activity);
        ObjectHelper.requireArgumentNonNullMsg("permission is null.", requestPermission);
        // The manifest check runs first, so an undeclared permission throws even below Android
        // 6.0.
        checkPermissions(activity, requestPermission);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // True only when the permission is denied and no rationale should be shown; a granted
        // permission always gives false.
        return !(PackageManager.PERMISSION_DENIED != activity.checkSelfPermission(requestPermission) || activity.shouldShowRequestPermissionRationale(requestPermission));
    }

    public static LIVPermissions with(@NonNull Activity activity) {
        return new LIVPermissions(activity);
    }

    /**
     * Add permission requests
     *
     * @param permission the permissions is used as parameters when requesting from Activity
     * @return Return current object to facilitate subsequent function calls.
     */
    public LIVPermissions permission(String permission) {
        // Null and "" are both rejected, so the set never holds an empty name.
        if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("permission is empty.");
        }
        permissionSet.add(permission);
        return this;
    }

    /**
     * Add permission requests for authorization
     *
     * @param permissions the permissions are used as parameters for Activity requests
     * @return Return current object to facilitate subsequent function calls
     */
    public LIVPermissions permissions(String permissions[]) {
        if (permissions == null || permissions.length <= 0) {
            throw new IllegalArgumentException("permissions is empty.");
        }
        // Duplicates within the array or with earlier calls collapse into one entry.
        permissionSet.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Request permission
     * <p>
     * If you already have all permissions, the callback will be notified of the permission you currently have,
     * and the callback isAllGranted=true, otherwise the permissions are requested through a PermissionFragment
     *
     * @param callback Request a callback for callback permission result
     */
    public void request(@NonNull final RequestPermissionsCallback callback) {
        /*
        Check parameters:
         */
        try {
            /*
            Check the input parameters
             */
            if (callback == null) {
                throw new IllegalArgumentException("callback is null.");
            }
            /*
            Check if Activity has been recycled
             */
            if (mActivity == null) {
                // The finally block nulls the activity, so a second request() on the same object
                // always lands here.
                throw new RuntimeException("The LIVPermissions class is not reusable. Do not use LIVPermissions as member variables.");
            }
            /*
            Check permission
             */
            checkPermissions(mActivity, new ArrayList<>(permissionSet));
            /*
            Processing permissions request:
             */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below Android 6.0 the callback always reports every requested permission as
                // granted.
                callback.hasPermission(new ArrayList<>(permissionSet), true);
            } else {
                final List<String> requestList = new ArrayList<>(permissionSet);
                boolean isAllGranted = isAllPermissionsGranted(mActivity, requestList);
                if (isAllGranted) {
                    callback.hasPermission(new ArrayList<>(permissionSet), true);
                } else {
                    // Only the missing case goes through the fragment; the result then arrives
                    // later through the callback.
                    final String[] permissions = permissionSet.toArray(new String[permissionSet.size()]);
                    PermissionFragment
                            .newInstance()
                            .prepareRequest(permissions, callback)
                            .injectActivity(mActivity);
                }
            }
        } finally {
            // Runs even when a check throws, so every instance serves at most one request.
            mActivity = null;
            permissionSet.clear();
        }
    }
}
