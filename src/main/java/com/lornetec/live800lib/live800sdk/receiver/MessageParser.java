/*
 * Base of the per-type parsers built by MessageParserFactory. handle turns one polled JSON item
 * into content, stamps it with a time, a status and the operator id, saves it, and then passes it
 * to LIVReceiver.
 */
package com.lornetec.live800lib.live800sdk.receiver;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.util.MessageConversionUtil;

import org.json.JSONObject;

/**
 * 轮询到的一条消息的解析器：生成消息内容，存库后交给接收器
 */
public abstract class MessageParser {

    /**
     * Returns null for an item that carries nothing to show.
     */
    abstract LIVMessageContent parseContent(JSONObject object);

    /**
     * Media messages start as not yet downloaded (0); others are received (2).
     */
    int status(LIVMessageContent content) {
        return 2;
    }

    public void handle(JSONObject object) {
        LIVMessageContent content = parseContent(object);
        if (content == null) {
            return;
        }
        long time;
        try {
            // A missing, blank or non-numeric msgTime falls back to the current time; the value is
            // trimmed first, so " 1700 " parses to 1700.
            time = Long.parseLong(object.optString("msgTime", "").trim());
        } catch (NumberFormatException e) {
            time = System.currentTimeMillis();
        }
        // A missing operatorId becomes an empty string.
        Message message = MessageConversionUtil.messageContent2Message(content, status(content), time, object.optString("operatorId", ""));
        // Saved first, so the message is already in the database when the receiver gets it.
        SQLModule.getInstance().getMessageSQLModule().saveData(message);
        LIVReceiver.getInstance().setMessage(message);
    }
}
