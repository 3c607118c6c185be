package com.landelia.doulan.launch;

import android.app.Activity;
import android.content.Intent;

/**
 * Implementations decide how to start a target screen, given the calling activity and an intent
 * carrying its extras.
 */
public interface ActivityLauncher {
    void launch(Activity activity,Intent data);
}
