/*
 * Single-method listener that receives one int count.
 */
package com.landelia.doulan.callback;

public interface CountCallback {
    void onCount(int count);
}
