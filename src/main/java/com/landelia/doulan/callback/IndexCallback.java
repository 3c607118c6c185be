/*
 * Single-method listener that reports a changed int index.
 */
package com.landelia.doulan.callback;

public interface IndexCallback {
    void onIndexChanged(int index);
}
