/*
 * Delivers a single true-or-false outcome to the caller.
 */
package com.galravan.beauty.callback;

public interface BooleanCallback {

    void onResult(boolean result);
}
