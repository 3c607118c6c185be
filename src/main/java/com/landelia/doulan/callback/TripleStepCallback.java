/*
 * Three no-argument hooks marking begin, progress and end.
 */
package com.landelia.doulan.callback;

public interface TripleStepCallback {
    void onBegin();

    void onProgress();

    void onEnd();
}
