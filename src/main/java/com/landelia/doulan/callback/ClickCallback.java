/*
 * Single-method click listener that also passes an int state.
 */
package com.landelia.doulan.callback;

public interface ClickCallback {
    void onClick(int state);
}
