/*
 * Reports whether the device has a connected active network, read from the shared app context
 * through ConnectivityManager.
 */
package app.beauty.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sdk.core.common.context.AppContextHolder;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable() {
        Context context = AppContextHolder.getContext();
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing context, a missing connectivity service or no active network all count as
        // offline, so callers get false instead of an exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
