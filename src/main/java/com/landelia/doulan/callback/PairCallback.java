package com.landelia.doulan.callback;

/**
 * Delivers a text together with its type.
 */
public interface PairCallback {
    void onPairResult(@j.b.a.d_2 String text,@j.b.a.d_2 String type);
}
