/*
 * Listener with two no-argument hooks, onStart and onStop, for implementers to supply.
 */
package com.landelia.doulan.callback;

public interface ActionCallback {
    void onStart();

    void onStop();
}
