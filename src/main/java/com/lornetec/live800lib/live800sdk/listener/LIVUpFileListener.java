/*
 * File upload callbacks: integer progress, the server reply as a JSON string, or an LIVError.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

public interface LIVUpFileListener extends LIVListener {
    void onSendMessageProgress(int progress);

    void onSendMessageSuccess(String jsonStr);

    void onSendMessageError(LIVError error);
}
