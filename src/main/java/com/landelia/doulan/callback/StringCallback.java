package com.landelia.doulan.callback;

/**
 * Delivers one string result.
 */
public interface StringCallback {
    void onStringResult(@j.b.a.d_2 String message);
}
