/*
 * Five no-argument hooks: create, pause, resume, destroy and detach.
 */
package com.landelia.doulan.callback;

public interface LifecycleCallback {
    void onCreate();

    void onPause();

    void onResume();

    void onDestroy();

    void onDetach();
}
