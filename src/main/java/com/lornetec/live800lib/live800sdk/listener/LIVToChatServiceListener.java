/*
 * Result callbacks for moving to a chat service; a failure carries an LIVError.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

public interface LIVToChatServiceListener extends LIVListener{

    void onToChatServiceErorr(LIVError error);
    void onToChatServiceSuccess();
}
