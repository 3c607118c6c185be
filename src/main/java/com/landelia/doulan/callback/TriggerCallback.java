/*
 * Single no-argument hook, onTrigger, that passes no data.
 */
package com.landelia.doulan.callback;

public interface TriggerCallback {
    void onTrigger();
}
