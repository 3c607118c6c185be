/*
 * Single-method listener that passes on one boolean state value.
 */
package com.landelia.doulan.callback;

public interface BooleanCallback {
    void onToggle(boolean state);
}
