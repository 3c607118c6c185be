/*
 * Callbacks for sending one Message: a start notice, then success or an LIVError.
 * CloseChattingModule leaves onSendMessageStart empty.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.error.LIVError;

public interface LIVSendMessageListener extends LIVListener {
    void onSendMessageStart(Message message);
    void onSendMessageSuccess(Message message);
    void onSendMessageError(Message sendMessage, LIVError error);
}
