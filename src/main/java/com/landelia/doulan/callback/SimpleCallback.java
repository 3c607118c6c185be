/*
 * Single no-argument hook, onComplete, that carries no data.
 */
package com.landelia.doulan.callback;

public interface SimpleCallback {
    void onComplete();
}
