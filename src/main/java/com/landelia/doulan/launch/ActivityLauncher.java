/*
 * Defines one abstract launch action that takes the current Activity and an Intent. Every default
 * method here forwards to launch, so a lambda or a single override serves all of the other names.
 */
package com.landelia.doulan.launch;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLauncher {
    void launch(Activity activity,Intent data);

    default void start(Activity activity, Intent data) {
        launch(activity, data);
    }

    default void navigate(Activity activity, Intent data) {
        launch(activity, data);
    }

    default void navigation(Activity activity, Intent data) {
        launch(activity, data);
    }

    default void open(Activity activity, Intent data) {
        launch(activity, data);
    }

    default void startActivity(Activity activity, Intent data) {
        launch(activity, data);
    }
}
