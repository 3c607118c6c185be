/*
 * The default onResend does nothing; subclasses override it to resend the given message.
 */
package com.landelia.doulan.module.message.chat.adapter;

import com.landelia.smack.db.table.ChatTable;

/**
 * Told when the user asks to send a failed message again.
 */
public class ChatItemListener {

    public void onResend(ChatTable info) {
    }
}
