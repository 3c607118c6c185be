// Stand-in for RxPermissions 0.10 (rxpermissions2, RxJava 2) (not served): only the members the app calls.
// Requests through the Activity and emits the grant state the platform reports after the request.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return false;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            boolean all = true;
            for (String p : permissions) all &= isGranted(p);
            if (all) return true;
            // Returns before the user answers, so the next check sees the earlier state; the
            // library waits for the answer. Empty input emits true here, where the library throws.
            ActivityCompat.requestPermissions(activity(), permissions, 42);
            for (String p : permissions) if (!isGranted(p)) return false;
            return true;
        });
    }
}
