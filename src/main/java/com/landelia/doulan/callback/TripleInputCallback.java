/*
 * Delivers three input strings together, or signals a reset or a cancel.
 */
package com.landelia.doulan.callback;

public interface TripleInputCallback {
    void onInputComplete(String firstInput, String secondInput, String thirdInput);
    void onInputReset();
    void onCancel();
}
