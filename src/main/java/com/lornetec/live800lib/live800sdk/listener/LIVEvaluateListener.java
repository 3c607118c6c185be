/*
 * Evaluation result callbacks; a failure carries an LIVError with code and text.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

public interface LIVEvaluateListener extends LIVListener{
    void onEvaluateError(LIVError error);

    void onEvaluateSuccess();
}
