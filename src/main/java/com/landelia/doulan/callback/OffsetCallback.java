/*
 * Single-method listener that receives one int offset.
 */
package com.landelia.doulan.callback;

public interface OffsetCallback {
    void onOffset(int offset);
}
