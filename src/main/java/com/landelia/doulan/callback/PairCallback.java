/*
 * Single hook that passes two non-null strings, a text and its type.
 */
package com.landelia.doulan.callback;

public interface PairCallback {
    void onPairResult(@org.jetbrains.annotations.NotNull String text,@org.jetbrains.annotations.NotNull String type);
}
