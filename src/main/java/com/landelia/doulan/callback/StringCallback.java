/*
 * Single hook that receives one message string annotated non-null.
 */
package com.landelia.doulan.callback;

public interface StringCallback {
    void onStringResult(@org.jetbrains.annotations.NotNull String message);
}
