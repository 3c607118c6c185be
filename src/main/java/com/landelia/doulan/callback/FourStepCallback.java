/*
 * Four no-argument hooks, one for each step from one to four.
 */
package com.landelia.doulan.callback;

public interface FourStepCallback {
    void onStepOne();

    void onStepTwo();

    void onStepThree();

    void onStepFour();
}
