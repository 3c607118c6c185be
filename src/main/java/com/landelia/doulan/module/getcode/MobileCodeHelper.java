/*
 * Wraps SendCodeManager in lifecycle style calls: init resumes a countdown that is still running,
 * release cancels this instance's timer, and requestCode sends with the purpose fixed to regist.
 */
package com.landelia.doulan.module.getcode;

import android.app.Application;

/**
 * Verification code for registering: the same requests and countdown as SendCodeManager.
 */
public class MobileCodeHelper extends SendCodeManager {

    public MobileCodeHelper(Application application) {
        super(application);
    }

    public void init() {
        restoreCountdown();
    }

    public void release() {
        // Stopping leaves the shared countdown end untouched, so a later init picks up the
        // remaining seconds.
        stop();
    }

    public void requestCode(String mobile) {
        requestCode(mobile, "regist");
    }
}
